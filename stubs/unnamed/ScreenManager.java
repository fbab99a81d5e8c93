// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's display manager under another of its names, Display (ScreenManager.getInstance()
 * gives the one Display).
 */
public class ScreenManager extends Display {

    private ScreenManager() {
    }
}
