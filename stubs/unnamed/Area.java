// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's clip area handed to an OverlayPainter: the rectangle being painted.
 */
public class Area {
    final int x;
    final int y;
    final int width;
    final int height;

    Area(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
