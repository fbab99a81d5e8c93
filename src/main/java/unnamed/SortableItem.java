package unnamed;

//////////////////////////////////////////////////////////////////////
/**Sortable item.
 *
 */
public final class SortableItem {
    private String sortKey;

    //////////////////////////////////////////////////////////////////////
    /**Constructor; only the label is kept, as sort key.
     * 
     */
    public SortableItem(int sortKey, int maxSortKeyLength, int minSortKeyLength, String label) {
        this.sortKey = label;
    }

    /**
     * Other objects are compared by their string forms rather than by sort key.
     */
    public final int compareTo(Object other) {
        if (other instanceof SortableItem)
            return sortKey.compareTo(((SortableItem) other).sortKey);
        else
            return toString().compareTo(other.toString());
    }
}
