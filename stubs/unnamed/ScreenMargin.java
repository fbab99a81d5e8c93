// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's container margin: pixels above and below, and on the left and right.
 */
public class ScreenMargin {
    final int vertical;
    final int horizontal;

    public ScreenMargin(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }
}
