/*
 * Callback that PickerList.onDragged invokes with the list after each drag step.
 */
package unnamed;

public interface PickerListChangeListener {
    public void onSelectionChanged(final PickerList pickerList);
}
