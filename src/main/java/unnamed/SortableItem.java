/*
 * Item ordered by its description string; the three number arguments are discarded.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Sortable item.
 *
 */
public final class SortableItem {
    private String sortKey;

    //////////////////////////////////////////////////////////////////////
    /**Constructor; only the description is kept, as sort key.
     * 
     */
    public SortableItem(int wxxProduct, int product, int brand, String description) {
        this.sortKey = description;
    }

    /**
     * Another SortableItem is compared by description in String order, e.g. "Apple" against
     * "Banana" gives a negative result; any other object is compared by the toString texts of
     * both.
     */
    public final int compareTo(Object other) {
        if (other instanceof SortableItem)
            return sortKey.compareTo(((SortableItem) other).sortKey);
        else
            return toString().compareTo(other.toString());
    }
}
