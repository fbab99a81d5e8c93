// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's style: colours, background, font, margins and padding (sides 0 top, 1 left, 2
 * bottom, 3 right), border and alignment (1 left, 4 centre, 3 right). The trailing booleans of the
 * setters change nothing.
 */
public class Style {
    int fgColor = 0xFFFFFF;
    int bgColor;
    /** 0 clear to 255 opaque; painted when more than half opaque. */
    int bgTransparency;
    UiImage bgImage;
    private TextFont font;
    final int[] margin = new int[4];
    final int[] padding = new int[4];
    SettingRef border;
    int alignment = 1;

    public Style() {
    }

    /** A copy of the given style. */
    public Style(Style style) {
        this.fgColor = style.fgColor;
        this.bgColor = style.bgColor;
        this.bgTransparency = style.bgTransparency;
        this.bgImage = style.bgImage;
        this.font = style.font;
        System.arraycopy(style.margin, 0, this.margin, 0, 4);
        System.arraycopy(style.padding, 0, this.padding, 0, 4);
        this.border = style.border;
        this.alignment = style.alignment;
    }

    public int getFgColor() {
        return this.fgColor;
    }

    public void setFgColor(int color) {
        this.fgColor = color;
        Display.getInstance().repaint();
    }

    public void setForegroundColor(int color) {
        setFgColor(color);
    }

    public void setBackgroundColor(int color) {
        this.bgColor = color;
        Display.getInstance().repaint();
    }

    public void setBgTransparency(int transparency) {
        this.bgTransparency = transparency;
        Display.getInstance().repaint();
    }

    public void setBgTransparency(int transparency, boolean override) {
        setBgTransparency(transparency);
    }

    public void setBackgroundTransparency(int transparency) {
        setBgTransparency(transparency);
    }

    public UiImage getBgImage() {
        return this.bgImage;
    }

    public TextFont getFont() {
        return this.font != null ? this.font : TextFont.getDefault();
    }

    public void setFont(TextFont font, boolean override) {
        this.font = font;
        Display.getInstance().revalidate();
    }

    public int getMargin(int side) {
        return this.margin[side];
    }

    public int getPadding(int side) {
        return this.padding[side];
    }

    public void setPadding(int side, int pixels) {
        this.padding[side] = pixels;
        Display.getInstance().revalidate();
    }

    public void setBorder(SettingRef border, boolean override) {
        this.border = border;
        Display.getInstance().repaint();
    }

    /** Corners are painted square; the radii change nothing. */
    public void setBorderRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        Display.getInstance().repaint();
    }

    /** No layout reads the constraint (see LayoutConstraint). */
    public void setLayoutConstraint(LayoutConstraint constraint, boolean override) {
    }
}
