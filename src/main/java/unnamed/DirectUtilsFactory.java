/*
 * Abstract factory for images and fonts whose concrete variant is picked at run time. create
 * returns a NokiaDirectUtilsFactory when the Nokia DirectUtils class can be loaded, and null
 * otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public abstract class DirectUtilsFactory {
	public abstract Image createImage(int width, int height, int color);

	public abstract Font createFont(int face, int style, int size);

	public DirectUtilsFactory() {
		super();
	}

	// Returns null when the Nokia DirectUtils API is not available.
	public static DirectUtilsFactory create() {
		DirectUtilsFactory result = null;

		try {
			// The probe comes first, so a device without the API fails here and the fallback
			// message is printed.
			Class.forName("com.nokia.mid.ui.DirectUtils");
			Class c = Class.forName("unnamed.NokiaDirectUtilsFactory");
			result = (DirectUtilsFactory) c.newInstance();
		} catch (Exception e) {
			System.out.println("directutils class not available");
		}

		return result;
	}
}
