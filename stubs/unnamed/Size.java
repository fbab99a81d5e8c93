// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's size under its other name, Dimension.
 */
public class Size extends Dimension {

    public Size(int width, int height) {
        super(width, height);
    }
}
