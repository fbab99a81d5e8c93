// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's absolute layout: a fixed preferred size, and each child where its own setX/setY put
 * it, at the size it was given (else its preferred size).
 */
public class SizeLayout extends Layout {
    private final int width;
    private final int height;

    public SizeLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void layoutContainer(SettingsGroup parent) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            UiComponent c = parent.getComponentAt(i);
            if (c.getWidth() <= 0 || c.getHeight() <= 0) {
                Dimension size = c.getPreferredSize();
                c.setWidth(size.getWidth());
                c.setHeight(size.getHeight());
            }
        }
    }

    Dimension getPreferredSize(SettingsGroup parent) {
        return new Dimension(this.width, this.height);
    }
}
