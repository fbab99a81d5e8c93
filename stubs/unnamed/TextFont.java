// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The toolkit's font, an lcdui Font inside. A font of a pixel size comes from the device's
 * DirectUtils when the phone has it, else from the nearest lcdui size.
 */
public class TextFont {
    private static TextFont defaultFont;
    private static DirectUtilsFactory factory;
    private static boolean factoryLooked;
    final Font font;

    TextFont(Font font) {
        this.font = font;
    }

    /** Face and style are lcdui's (0 system, 1 bold); size in pixels. */
    public static synchronized TextFont create(int face, int style, int pixels) {
        if (!factoryLooked) {
            factoryLooked = true;
            factory = DirectUtilsFactory.create();
        }
        if (factory != null) {
            return new TextFont(factory.createFont(face, style, pixels));
        }
        int size = pixels >= 20 ? Font.SIZE_LARGE : pixels >= 14 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL;
        return new TextFont(Font.getFont(face, style, size));
    }

    public static synchronized TextFont getDefault() {
        if (defaultFont == null) {
            defaultFont = new TextFont(Font.getDefaultFont());
        }
        return defaultFont;
    }

    public int getHeight() {
        return this.font.getHeight();
    }

    public int stringWidth(String text) {
        return text == null ? 0 : this.font.stringWidth(text);
    }
}
