// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's label under another of its names, TextItem.
 */
public class TextLabel extends TextItem {

    public TextLabel(String text) {
        super(text);
    }
}
