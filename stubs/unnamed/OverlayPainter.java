// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's glass pane: painted over the whole form, last.
 */
public interface OverlayPainter {

    void paintOverlay(GraphicsContext g, Area clip);
}
