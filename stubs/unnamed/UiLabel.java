// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's label under another of its names, TextItem.
 */
public class UiLabel extends TextItem {

    public UiLabel() {
        super();
    }

    public UiLabel(String text) {
        super(text);
    }

    public UiLabel(UiImage icon) {
        super(icon);
    }
}
