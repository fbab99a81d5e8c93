/*
 * Supplies images and fonts by passing each call's arguments unchanged to the Nokia DirectUtils
 * API.
 */
package unnamed;

import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * DirectUtils-backed factory. It is created only by reflection from DirectUtilsFactory.create.
 */
class NokiaDirectUtilsFactory extends DirectUtilsFactory {
    NokiaDirectUtilsFactory() {}

    /**
     * DirectUtils fills the new mutable image with the given ARGB color.
     */
    public final Image createImage(int width, int height, int color) {
        return DirectUtils.createImage(width, height, color);
    }

    public final Font createFont(int face, int style, int size) {
        return DirectUtils.getFont(face, style, size);
    }
}
