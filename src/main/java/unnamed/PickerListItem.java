/*
 * One row of a PickerList: a non-focusable TextItem that forwards press, release and drag to the
 * owning list, so that dragging on any row steps the picker.
 */
package unnamed;

final class PickerListItem extends TextItem {

    /** Default style name */
    private static final String CLASS_ID = "PickerListItem";

    /** Picker list instance for listening method calls */
    private PickerList owner;

    public PickerListItem(PickerList outer, final PickerList list) {
        /** Initialize class style name */
        super();
        this.setTitle(CLASS_ID);

        this.owner = list;

    }

    /**
     * Height is fixed at 52. Width is the text width plus the paddings at indices 1 and 3, minus
     * the margins at those indices. For example, text 40 with paddings 5 and 5 and margins 2 and 2
     * gives 46.
     */
    protected final Dimension computeSize() {

        int height = 52;

        int width = super.getStyle().getFont().stringWidth(this.getText())
                + super.getStyle().getPadding(1) +
                super.getStyle().getPadding(3) -
                super.getStyle().getMargin(1) -
                super.getStyle().getMargin(3);

        return new Dimension(width, height);
    }

    public final void onPressed(int x, int y) {
        owner.onPressed(x, y);
    } 

    public final void onReleased(int x, int y) {
        owner.onReleased(x, y);
    }

    public final void onDragged(int x, int y) {
        owner.onDragged(x, y);
    }

    public final void setTitle(String title) {
        super.setTitle(title);
    }

    public final Style getItemStyle() {
        return super.getStyle();
    }
}
