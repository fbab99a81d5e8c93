/*
 * Shows a Vector as a three-row vertical picker: the selected entry in the middle row and its
 * neighbours above and below, with the linked TextItem mirroring the selected value. Each drag
 * step on the list or its rows moves the selection by one, redraws the rows through updateItems
 * and tells the change listener. With more than two items the list wraps past either end.
 * PickerListPointerListener, attached to the parent form in initStyles and detached in
 * removeListeners, sets selectionState on a press, which picks the style getItemStyle returns.
 * resetSelection brings everything back to idle on release or on a press outside the list.
 */
package unnamed;

import java.util.Vector;

public final class PickerList extends SettingsGroup {

    /** Default style name */
    private static final String CLASS_ID = "PickerList";

    /** Selection states of the list within its parent */
    private static int NONE_STATE = -1;

    private static int LEFT_STATE= 1;

    private static int MIDDLE_STATE = 2;

    private static int RIGHT_STATE = 3;

    private static int FULL_STATE = 4;

    
    /** Linked value text field */
    private TextItem valueField;

    /** Picker items list */
    private Vector items;

    /**
     * The three rows, top to bottom. currentItem always shows the selected entry; the two
     * neighbour rows are made visible by onDragged and hidden again by resetSelection.
     */
    private PickerListItem currentItem;
    private PickerListItem previousItem;
    private PickerListItem nextItem;

    /**
     * Only onDragged calls this; setSelectedIndex and selectValue change the selection without
     * notifying it.
     */
    private PickerListChangeListener changeListener;
    
    private PickerListPointerListener pointerListener;

    /** Pointer drag press location */
    private int pointerY;
    
    /**
     * True only for more than two items. It is set once in the constructor, and setItems does not
     * recompute it.
     */
    private boolean circular;

    private Style itemStyle;

    /** Index of selected item */
    private int selectedIndex;

    /** Current selection state */
    private int selectionState;

    /**
     * Returned by getItemStyle for the matching selection state. Like every style field here, it
     * stays null until initStyles runs.
     */
    private Style selectedLeftStyle;

    private Style selectedRightStyle;

    private Style selectedMiddleStyle;

    private Style selectedFullStyle;

    /**
     * Foreground colors for the linked value field: the drag color while stepping, the idle color
     * after resetSelection.
     */
    private Style idleStyle;

    private Style dragStyle;

    /**
     * During a drag, currentItem takes the selected color and the neighbour rows the half-selected
     * color; when idle, all three take itemStyle's color.
     */
    private Style itemSelectedStyle;

    private Style itemHalfSelectedStyle;

    /**
     * Constructor
     * @param items picker items
     * @param valueField linked value field
     */
    public PickerList(final Vector items,
                      TextItem valueField) {
        super();
       
        this.valueField = valueField;
        
        GridLayout gridLayout = new GridLayout(3, 1);
        setLayout(gridLayout);
        
        setTitle(CLASS_ID);
        this.items = items;
        this.selectionState = NONE_STATE;

        LayoutConstraint constraint = LayoutConstraint.create(0, 1, 30);
        
        previousItem = new PickerListItem(this, this);
        previousItem.setFocusable(false);

        currentItem = new PickerListItem(this,this);
        currentItem.setFocusable(false);

        nextItem = new PickerListItem(this, this);
        nextItem.setFocusable(false);

        // All three rows get the same constraint and one style for every state, so a row looks the
        // same when selected, pressed or disabled.
        this.setItemLayout(previousItem, constraint);
        this.setItemLayout(currentItem, constraint);
        this.setItemLayout(nextItem, constraint);

        // The neighbour rows start hidden; only a drag shows them.
        previousItem.setVisible(false);
        nextItem.setVisible(false);
        
        this.addComponent(previousItem);
        this.addComponent(currentItem);
        this.addComponent(nextItem);
        
        // An empty vector makes this throw IllegalArgumentException, because index 0 is greater
        // than size - 1 = -1.
        setSelectedIndex(0);

        if(this.items.size() > 2) {
            this.circular = true;
        } else {
            this.circular = false;
        }

        // Runs again because the updateItems inside setSelectedIndex saw circular still false. For
        // five items this now fills the previous row with item 4.
        this.updateItems();

        this.pointerListener = new PickerListPointerListener(this, this);
    }

    /**
     * Applies the layout constraint to the item's style and sets
     * that style for all of the item's states
     * @param pickerListItem item to lay out
     * @param constraint layout constraint
     */
    private static void setItemLayout(TextItem pickerListItem, LayoutConstraint constraint) {
        Style style = pickerListItem.getItemStyle(); 
        style.setLayoutConstraint(constraint, true);
        pickerListItem.setSelectedStyle(style);
        pickerListItem.setPressedStyle(style);
        pickerListItem.setUnselectedStyle(style);
        pickerListItem.setDisabledStyle(style);
    }
    
    
    /**
     * The idle and drag styles come from the value field's title, so valueField has to be set
     * before this runs. The pointer listener is attached only when the list already sits on a
     * form.
     */
    protected final void initStyles() {
        super.initStyles();

        this.idleStyle = StyleManager.getInstance().getStyle(this.valueField.getTitle());
        this.dragStyle = StyleManager.getInstance().getPressedStyle(this.valueField.getTitle());

        this.selectedLeftStyle = StyleManager.getInstance().getStyle("PickerListSelectedLeft");
        this.selectedMiddleStyle = StyleManager.getInstance().getStyle("PickerListSelectedMiddle");
        this.selectedRightStyle = StyleManager.getInstance().getStyle("PickerListSelectedRight");

        this.selectedFullStyle = StyleManager.getInstance().getStyle("PickerListSelectedFull");

        this.itemStyle = StyleManager.getInstance().getStyle("PickerListItem");

        this.itemSelectedStyle = StyleManager.getInstance().getStyle("PickerListItemSelected");
        this.itemHalfSelectedStyle = StyleManager.getInstance().getStyle("PickerListItemHalfSelected");

        UiForm parentForm = this.getForm();

        if(parentForm != null) {
            parentForm.addPointerListener(this.pointerListener);
        }
    }

    /**
     * Detaches the same listener instance that initStyles attached, before the superclass clears
     * its own listeners.
     */
    protected final void removeListeners() {
        UiForm parentForm = this.getForm();

        if(parentForm != null) {
            parentForm.removePointerListener(this.pointerListener);
        }

        super.removeListeners();
    }

    public final void setChangeListener(final PickerListChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Sets row texts only; previous and next visibility is left to onDragged and resetSelection,
     * except where a row has no item. Example: five circular items at index 0 show 4, 0, 1.
     */
    private void updateItems() {
        if(this.items.size() < 2) {
            this.previousItem.setVisible(false);
            this.currentItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
            this.nextItem.setVisible(false);

            // The styles are there once initStyles has run.
            if(this.itemSelectedStyle != null) {
                this.updateItemStyles(true);
            }
        } else if(this.selectedIndex == 0) {
            if(this.circular) {
                this.previousItem.setText(String.valueOf(this.items.elementAt(this.items.size() - 1)));
                this.currentItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
                this.nextItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex + 1)));
            } else {
                this.previousItem.setVisible(false);
                this.currentItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
                this.nextItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex + 1)));
            }
        } else if(this.selectedIndex == this.items.size() - 1) {
            if(this.circular) {
                this.previousItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex - 1)));
                this.currentItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
                this.nextItem.setText(String.valueOf(this.items.elementAt(0)));
            } else {
                this.previousItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex - 1)));
                this.currentItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
                this.nextItem.setVisible(false);

            }
        } else {
            this.previousItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex - 1)));
            this.currentItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
            this.nextItem.setText(String.valueOf(this.items.elementAt(this.selectedIndex + 1)));
        }
    }

    /**
     * Reads the colors loaded by initStyles, so it needs that method to have run first.
     */
    private void updateItemStyles(boolean highlighted) {
        if(highlighted) {
            this.previousItem.getItemStyle().setFgColor(this.itemHalfSelectedStyle.getFgColor());
            this.currentItem.getItemStyle().setFgColor(this.itemSelectedStyle.getFgColor());
            this.nextItem.getItemStyle().setFgColor(this.itemHalfSelectedStyle.getFgColor());
        } else {
            this.previousItem.getItemStyle().setFgColor(this.itemStyle.getFgColor());
            this.currentItem.getItemStyle().setFgColor(this.itemStyle.getFgColor());
            this.nextItem.getItemStyle().setFgColor(this.itemStyle.getFgColor());
        }
    }

    /* Sets the foreground color of the item's style */
    private static void setItemColor(TextItem item, int colorValue) {
        item.getItemStyle().setFgColor(colorValue);
    }

    public final void refresh() {
        this.updateItems();
    }

    /**
     * Accepts 0 to size - 1, else throws. It redraws the rows and updates the value field but does
     * not call the change listener.
     */
    public final void setSelectedIndex(int index) {
        if(index > this.items.size() -1 || index < 0) {
            throw new IllegalArgumentException("Invalid index value");
        }

        this.selectedIndex = index;

        this.updateItems();

        if(this.valueField != null) {
            this.valueField.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
        }
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Matches by String.valueOf of each element, so the first equal entry wins among duplicates.
     * Returns that index, or -1 with the selection left unchanged when there is no match or the
     * value is null.
     */
    public final int selectValue(String value) {
        int returnValue = -1;

        if(value == null || this.items == null) {
            return returnValue;
        }

        for(int i = 0; i < this.items.size(); i++) {
            if(String.valueOf(this.items.elementAt(i)).equals(value)) {
                this.selectedIndex = i;
                returnValue = i;

                this.updateItems();

                if(this.valueField != null) {
                    this.valueField.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
                }
                
                break;
            }
        }

        return returnValue;
    }

    /**
     * Returns the stored element itself, not the String form used for display and matching.
     */
    public final Object getSelectedItem() {
        return this.items.elementAt(this.selectedIndex);
    }

    public final String getTitle() {
        return super.getTitle();
    }

    public final void setTitle(String title) {
        super.setTitle(title);
    }

    /**
     * NONE_STATE, or any value not listed, falls back to the component's plain style.
     */
    public final Style getItemStyle() {
        if(this.selectionState == LEFT_STATE) {
            return this.selectedLeftStyle;
        } else if(this.selectionState == MIDDLE_STATE) {
            return this.selectedMiddleStyle;
        } else if(this.selectionState == RIGHT_STATE) {
            return this.selectedRightStyle;
        } else if(this.selectionState == FULL_STATE) {
            return this.selectedFullStyle;
        } else {
            return super.getStyle();
        }
    }

    /**
     * Records the anchor that onDragged measures distance from.
     */
    public final void onPressed(int x, int y) {
        this.pointerY = y;
    }

    public final void onReleased(int x, int y) {
        this.resetSelection();
    }

    /**
     * Each call that has moved at least 10 px from the anchor steps exactly one entry and moves
     * the anchor to y. With the anchor at 100, a call at 135 steps once and the anchor becomes
     * 135.
     */
    public final void onDragged(int x, int y) {

        // With fewer than two entries there is nothing to step to, so the drag is ignored.
        if(this.items.size() < 2) {
            return;
        }

        int distance = Math.abs(y - this.pointerY);

        if(distance < 10) {
            return;
        }

        if(!previousItem.isVisible()) {
            previousItem.setVisible(true);
        }

        if(!nextItem.isVisible()) {
            nextItem.setVisible(true);
        }
        
        // A downward move (y grows) selects the previous entry. At index 0 a circular list jumps
        // to the last entry; otherwise the index stays at 0.
        if(y > this.pointerY) {
            
            /* Ascend */
            this.pointerY = y;

            if(this.selectedIndex == 0) {
                if(this.circular) {
                    this.selectedIndex = this.items.size() - 1;
                }
            } else {
                this.selectedIndex--;
            }
        } else if(y < this.pointerY) {

            /* Descend */
            this.pointerY = y;

            if(this.selectedIndex == this.items.size() - 1) {
                if(this.circular) {
                    this.selectedIndex = 0;
                }
            } else {
                this.selectedIndex++;
            }
        }

        // updateItems runs after both neighbour rows were shown, so at the end of a non-circular
        // list it hides the row that has no entry.
        this.updateItemStyles(true);
        this.updateItems();

        if(this.valueField != null) {
            this.valueField.setText(String.valueOf(this.items.elementAt(this.selectedIndex)));
            setItemColor(this.valueField, this.dragStyle.getFgColor());
        }

        if(this.changeListener != null) {
            this.changeListener.onSelectionChanged(this);
        }

        this.revalidate();
    }

    /**
     * Called by onReleased and by the pointer listener for a press outside the list. Setting
     * pointerY to -1 clears the drag anchor.
     */
    public final void resetSelection() {
        this.updateItemStyles(false);
        
        if(this.valueField != null) {
            setItemColor(this.valueField, this.idleStyle.getFgColor());
        }

        this.pointerY = -1;

        this.previousItem.setVisible(false);
        this.nextItem.setVisible(false);

        this.selectionState = NONE_STATE;
        
        this.revalidate();
    }

    /**
     * Only swaps the vector. Call refresh to redraw, with selectedIndex still in range of the new
     * vector; circular keeps its old value.
     */
    public final void setItems(Vector items) {
        this.items = items;
    }

    /**
     * The same radius goes to all three rows.
     */
    final void setRadius(int radius) {
        this.previousItem.getItemStyle().setBorderRadius(0, 0, radius, radius);
        this.currentItem.getItemStyle().setBorderRadius(0, 0, radius, radius);
        this.nextItem.getItemStyle().setBorderRadius(0,0, radius, radius);
    }

    /**
     * Static hook that lets PickerListPointerListener write the private selectionState. It returns
     * the state it set.
     */
    static int setSelectionState(PickerList pickerList, int state) {
        pickerList.selectionState = state;
        return state;
    }

    static int getFullState() {
        return FULL_STATE;
    }

    static int getLeftState() {
        return LEFT_STATE;
    }

    static int getRightState() {
        return RIGHT_STATE;
    }

    static int getMiddleState() {
        return MIDDLE_STATE;
    }
}
