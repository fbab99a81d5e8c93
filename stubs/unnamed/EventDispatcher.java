// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

/**
 * The toolkit's listener list: hands an event to each listener in the order they were added.
 */
final class EventDispatcher {
    private final Vector listeners = new Vector();

    void addListener(ActionListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.addElement(listener);
        }
    }

    void removeListener(ActionListener listener) {
        this.listeners.removeElement(listener);
    }

    /** A listener added or removed meanwhile takes effect from the next event. */
    void dispatch(ActionEvent event) {
        ActionListener[] copy;
        synchronized (this.listeners) {
            copy = new ActionListener[this.listeners.size()];
            this.listeners.copyInto(copy);
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].actionPerformed(event);
        }
    }
}
