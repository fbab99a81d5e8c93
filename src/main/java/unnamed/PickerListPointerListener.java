/*
 * Pointer listener that PickerList attaches to its form. A press outside the list resets it; a
 * press inside sets the selection state from the list's position among its parent's children.
 * PickerList's constructor passes itself as both owner and list.
 */
package unnamed;

final class PickerListPointerListener implements ActionListener {

    /** Outer class instance reference */
    private final PickerList owner;

    /** Picker list instance for listening method calls */
    private PickerList list;

    public PickerListPointerListener(PickerList owner, final PickerList list) {
        this.owner = owner;
        this.list = list;
    }

    public final void actionPerformed(ActionEvent evt) {
        int x = evt.getX();
        int y = evt.getY();

        if(!this.list.contains(x, y)) {
            this.list.resetSelection();
            return;
        }

        // A list that is its parent's only child gets the full state.
        int size = owner.getParent().getComponentCount();

        if(size == 1) {
            PickerList.setSelectionState(owner, PickerList.getFullState());
            return;
        }

        // The first child gets left, the last gets right and any other gets middle; with three
        // children, index 1 is middle. If the list is not found, the state stays unchanged.
        for(int i=0; i < size; i++) {
            if(this.list.equals(owner.getParent().getComponentAt(i))) {
                if(i == 0) {
                    PickerList.setSelectionState(owner, PickerList.getLeftState());
                } else if(i == size - 1) {
                    PickerList.setSelectionState(owner, PickerList.getRightState());
                } else {
                    PickerList.setSelectionState(owner, PickerList.getMiddleState());
                }
            }
        }
    }
}
