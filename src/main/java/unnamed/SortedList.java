package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of items kept in the order its comparator gives once sort is called.
 */
public class SortedList {
    private final ItemComparator comparator;
    private final Vector items = new Vector();

    public SortedList(ItemComparator comparator) {
        this.comparator = comparator;
    }

    public final synchronized void add(Object item) {
        this.items.addElement(item);
    }

    /** Sorts the items by the comparator; equal items keep their order. */
    public final synchronized void sort() {
        for (int i = 1; i < this.items.size(); i++) {
            Object item = this.items.elementAt(i);
            int j = i - 1;
            while (j >= 0 && this.comparator.compare(this.items.elementAt(j), item) > 0) {
                j--;
            }
            if (j + 1 != i) {
                this.items.removeElementAt(i);
                this.items.insertElementAt(item, j + 1);
            }
        }
    }

    public final int size() {
        return this.items.size();
    }

    public final Object get(int index) {
        return this.items.elementAt(index);
    }

    public final synchronized void clear() {
        this.items.removeAllElements();
    }

    public final Enumeration elements() {
        return this.items.elements();
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }
}
