// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's text field under another of its names, TextSetting.
 */
public class NumberField extends TextSetting {

    public NumberField() {
        super();
    }
}
