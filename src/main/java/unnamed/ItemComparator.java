package unnamed;

/**
 * Orders the items of a SortedList.
 */
public interface ItemComparator {
    /** Returns a negative number, zero or a positive number as first sorts before, with or after second. */
    int compare(Object first, Object second);
}
