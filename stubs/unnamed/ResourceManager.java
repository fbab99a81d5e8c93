// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's style manager under another of its names, StyleManager
 * (ResourceManager.getInstance() gives the one StyleManager).
 */
public class ResourceManager extends StyleManager {

    private ResourceManager() {
    }
}
