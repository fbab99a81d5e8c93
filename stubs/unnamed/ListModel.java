// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

/**
 * The toolkit's list model: the items of one List, which is laid out again whenever they change.
 */
public class ListModel {
    final Vector items = new Vector();
    List list;

    public ListModel() {
    }

    public void addItem(Object item) {
        synchronized (Display.LOCK) {
            this.items.addElement(item);
        }
        changed();
    }

    public void clear() {
        synchronized (Display.LOCK) {
            this.items.removeAllElements();
        }
        changed();
    }

    public void removeAllItems() {
        clear();
    }

    private void changed() {
        if (this.list != null) {
            this.list.modelChanged();
        }
    }
}
