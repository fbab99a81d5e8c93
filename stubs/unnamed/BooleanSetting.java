// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's check box: a box before the label, ticked and cleared by the fire key or a tap.
 */
public class BooleanSetting extends TextItem {

    public BooleanSetting(String text) {
        super(text);
        setFocusable(true);
    }

    String defaultUIID() {
        return "CheckBox";
    }

    public boolean isSelected() {
        return this.toggled;
    }

    void fire() {
        setToggled(!this.toggled);
    }

    private int markSize() {
        return getBaseStyle().getFont().getHeight() - 4;
    }

    protected Dimension computeSize() {
        Dimension size = super.computeSize();
        return new Dimension(size.getWidth() + markSize() + 4, size.getHeight());
    }

    protected void paintItem(GraphicsContext g) {
        Style style = paintStyle();
        int size = markSize();
        int x = getX() + style.getPadding(1);
        int y = getY() + (getHeight() - size) / 2;
        g.setColor(style.fgColor);
        paintMark(g, x, y, size);
        g.translate(size + 4, 0);
        super.paintItem(g);
        g.translate(-size - 4, 0);
    }

    /** A square, filled when ticked. */
    void paintMark(GraphicsContext g, int x, int y, int size) {
        g.g.drawRect(x, y, size - 1, size - 1);
        if (this.toggled) {
            g.fillRect(x + 3, y + 3, size - 6, size - 6);
        }
    }
}
