// Stand-in for the Nokia UI extension com.nokia.mid.ui.DirectUtils:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Images of one colour and fonts of a pixel height.
 */
public class DirectUtils {

    private DirectUtils() {
    }

    /**
     * A mutable image filled with the colour. lcdui mutable images cannot be translucent, so a
     * colour with no alpha leaves the image as lcdui makes it (white).
     */
    public static Image createImage(int width, int height, int argb) {
        Image image = Image.createImage(width, height);
        if ((argb >>> 24) != 0) {
            Graphics g = image.getGraphics();
            g.setColor(argb & 0xFFFFFF);
            g.fillRect(0, 0, width, height);
        }
        return image;
    }

    /** The lcdui font of the face and style whose height is nearest the pixels asked for. */
    public static Font getFont(int face, int style, int height) {
        int[] sizes = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
        Font best = null;
        for (int i = 0; i < sizes.length; i++) {
            Font font = Font.getFont(face, style, sizes[i]);
            if (best == null || Math.abs(font.getHeight() - height) < Math.abs(best.getHeight() - height)) {
                best = font;
            }
        }
        return best;
    }
}
