// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The toolkit's graphics, an lcdui Graphics inside. Images and strings are placed by their top-left
 * corner.
 */
public class GraphicsContext {
    final Graphics g;

    GraphicsContext(Graphics g) {
        this.g = g;
    }

    public void translate(int x, int y) {
        this.g.translate(x, y);
    }

    public void drawImage(UiImage image, int x, int y) {
        if (image != null) {
            this.g.drawImage(image.image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void setColor(int rgb) {
        this.g.setColor(rgb);
    }

    public void fillRect(int x, int y, int width, int height) {
        this.g.fillRect(x, y, width, height);
    }

    public void setFont(TextFont font) {
        if (font != null) {
            this.g.setFont(font.font);
        }
    }

    public void drawString(String text, int x, int y) {
        if (text != null) {
            this.g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
