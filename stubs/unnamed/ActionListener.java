// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's action listener. It is called on the toolkit's dispatch thread, never the lcdui
 * event thread, and may block there.
 */
public interface ActionListener {

    void actionPerformed(ActionEvent event);
}
