// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The toolkit's icon, another name of UiImage (ThemeResources.getIcon).
 */
public class Icon extends UiImage {

    Icon(Image image) {
        super(image);
    }
}
