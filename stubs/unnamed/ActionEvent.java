// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's action event: its source (the button, list, menu item or form) and, for pointer
 * events, the screen point.
 */
public class ActionEvent {
    private final Object source;
    private final int x;
    private final int y;

    public ActionEvent(Object source) {
        this(source, -1, -1);
    }

    public ActionEvent(Object source, int x, int y) {
        this.source = source;
        this.x = x;
        this.y = y;
    }

    public Object getSource() {
        return this.source;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }
}
