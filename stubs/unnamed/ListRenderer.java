// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's list cell renderer: gives the component that paints one row, and the one painted
 * for an empty list (null: nothing).
 */
public interface ListRenderer {

    UiComponent getListCell(List list, Object value, int index, boolean selected);

    UiComponent getEmptyCell();
}
