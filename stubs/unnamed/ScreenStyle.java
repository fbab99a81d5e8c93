// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's screen style, another name of Style: the style a form is given through applyStyle
 * when it is first shown.
 */
public class ScreenStyle extends Style {

    public ScreenStyle(Style style) {
        super(style);
    }
}
