// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The toolkit's label: one line of text and an icon, the text to the right of the icon or, with
 * text position 2, under it.
 */
public class TextItem extends UiComponent {
    private String text;
    UiImage icon;
    UiImage focusedIcon;
    int textPosition = 3;

    public TextItem() {
        this("");
    }

    public TextItem(String text) {
        this.text = text;
    }

    public TextItem(UiImage icon) {
        this("");
        this.icon = icon;
    }

    String defaultUIID() {
        return "Label";
    }

    public void setText(String text) {
        this.text = text;
        revalidate();
    }

    public String getText() {
        return this.text;
    }

    /** Text that does not fit is cut at the edge; there is no ticker. */
    public void setTickerEnabled(boolean enabled) {
    }

    private UiImage shownIcon() {
        return this.focusedIcon != null && hasFocus() ? this.focusedIcon : this.icon;
    }

    protected Dimension computeSize() {
        Style style = getBaseStyle();
        int[] content = contentSize(style.getFont(), shownIcon());
        return new Dimension(content[0] + style.getPadding(1) + style.getPadding(3),
                content[1] + style.getPadding(0) + style.getPadding(2));
    }

    /** Width, height, and the gap between icon and text. */
    private int[] contentSize(TextFont font, UiImage image) {
        int textWidth = font.stringWidth(this.text);
        int textHeight = this.text != null && this.text.length() > 0 ? font.getHeight() : 0;
        int iconWidth = image == null ? 0 : image.getWidth();
        int iconHeight = image == null ? 0 : image.getHeight();
        int gap = image != null && textHeight > 0 ? 2 : 0;
        if (image == null && textHeight == 0) {
            textHeight = font.getHeight();
        }
        if (this.textPosition == 2) {
            return new int[] {Math.max(iconWidth, textWidth), iconHeight + gap + textHeight, gap};
        }
        return new int[] {iconWidth + gap + textWidth, Math.max(iconHeight, textHeight), gap};
    }

    protected void paintItem(GraphicsContext gc) {
        Style style = paintStyle();
        TextFont font = style.getFont();
        UiImage image = shownIcon();
        int[] content = contentSize(font, image);
        int left = getX() + style.getPadding(1);
        int width = getWidth() - style.getPadding(1) - style.getPadding(3);
        int height = getHeight() - style.getPadding(0) - style.getPadding(2);
        int alignment = this.text == null || this.text.length() == 0 ? 4 : style.alignment;
        int x = left + alignOffset(alignment, width - content[0]);
        int y = getY() + style.getPadding(0) + (height - content[1]) / 2;
        int iconWidth = image == null ? 0 : image.getWidth();
        int iconHeight = image == null ? 0 : image.getHeight();
        Graphics g = gc.g;
        g.setColor(style.fgColor);
        g.setFont(font.font);
        if (this.textPosition == 2) {
            gc.drawImage(image, x + (content[0] - iconWidth) / 2, y);
            gc.drawString(this.text, x + (content[0] - font.stringWidth(this.text)) / 2, y + iconHeight + content[2]);
        } else {
            gc.drawImage(image, x, y + (content[1] - iconHeight) / 2);
            gc.drawString(this.text, x + iconWidth + content[2], y + (content[1] - font.getHeight()) / 2);
        }
    }

    /** Where content of the given spare width starts: left, centred (4) or right (3). */
    static int alignOffset(int alignment, int spare) {
        if (spare <= 0) {
            return 0;
        }
        return alignment == 4 ? spare / 2 : alignment == 3 ? spare : 0;
    }
}
