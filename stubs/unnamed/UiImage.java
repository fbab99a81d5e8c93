// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The toolkit's image, an lcdui Image inside.
 */
public class UiImage {
    final Image image;

    UiImage(Image image) {
        this.image = image;
    }

    public int getWidth() {
        return this.image.getWidth();
    }

    public int getHeight() {
        return this.image.getHeight();
    }

    public Image getImage() {
        return this.image;
    }

    /**
     * An image of one colour. An opaque colour gives a mutable image that getGraphics can draw
     * on; any other gives an immutable one with that alpha (lcdui has no translucent mutable
     * images).
     */
    public static UiImage createImage(int width, int height, int argb) {
        if ((argb >>> 24) == 0xFF) {
            Image image = Image.createImage(width, height);
            Graphics g = image.getGraphics();
            g.setColor(argb & 0xFFFFFF);
            g.fillRect(0, 0, width, height);
            return new UiImage(image);
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = argb;
        }
        return new UiImage(Image.createRGBImage(pixels, width, height, true));
    }

    /** Draws on a mutable image (see createImage). */
    public GraphicsContext getGraphics() {
        return new GraphicsContext(this.image.getGraphics());
    }

    /** Turned clockwise by 90, 180 or 270 degrees; any other angle gives the image unturned. */
    public UiImage rotate(int degrees) {
        int transform;
        switch (degrees) {
            case 90:
                transform = Sprite.TRANS_ROT90;
                break;
            case 180:
                transform = Sprite.TRANS_ROT180;
                break;
            case 270:
                transform = Sprite.TRANS_ROT270;
                break;
            default:
                return new UiImage(this.image);
        }
        return new UiImage(Image.createImage(this.image, 0, 0, getWidth(), getHeight(), transform));
    }
}
