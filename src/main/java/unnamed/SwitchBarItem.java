/*
 * A full-width settings row with an on/off flag and an optional value line below it. setValue adds
 * or removes a TextItem for that line and swaps the row's style name, and computeSize gives the
 * row height 60 with the line and 50 without it. toggled mirrors what the row passes to
 * super.setToggled. As an action listener, the row flips the enabled flag of any ToggleItem that
 * sends it an event.
 */
package unnamed;

public final class SwitchBarItem extends SettingsGroup implements ActionListener {

    /** Value text */
    private TextItem valueItem;

    /** Current value */
    private String value;

    /** On state */
    private boolean toggled;

    /**
     * Sets the style name (UIID)
     * @param title the style name
     */
    public final void setTitle(String title) {
        super.setTitle(title);
    }

    protected final void initStyles() {
        super.initStyles();

    }

    /**
     * Custom size computation for suitable component size
     * @return component dimensions
     */
    protected final Dimension computeSize() {

        int displayWidth = Display.getInstance().getDisplayWidth();
        int height = 0;

        if(valueItem == null) {
            height = 50;
        } else {
            height = 60;
        }

        return new Dimension(displayWidth, height);
    }

    /**
     * Returns the item's own style
     * @return item style
     */
    public final Style getItemStyle() {
        return super.getStyle();
    }

    public final void setToggled(boolean toggled) {
        super.setToggled(toggled);
        this.toggled = toggled;

    }

    public final boolean isToggled() {
        return this.toggled;
    }

    /**
     * Sets switch item value
     * @param value new value
     */
    public final void setValue(String value) {
        // Null and "" both count as empty and remove the value line.
        this.value = value;

            boolean valueNull = this.value == null;
            boolean valueEmpty = valueNull ? true : this.value.equals("");


            if(!valueEmpty) {
                // The first non-empty value creates the TextItem, and later values only replace
                // its text.
                if(this.valueItem == null) {

                    this.valueItem = new TextItem(this.value);
                    this.valueItem.setTitle("SwitchsItemValue");
                    this.valueItem.setTickerEnabled(false);
                    this.valueItem.setFocusable(false);
                } else {
                    this.valueItem.setText(value);
                }

                // The item is added only once, and the style name changes along with it to keep
                // the row's spacing in step.
                if(!containsComponent(this.valueItem)) {
                    addComponent(this.valueItem);
                    this.setTitle("SwitchBarContainerMargin16");
                }
            } else {
                // Clearing the reference is what drops computeSize back to height 50.
                if(this.valueItem != null) {
                    removeComponent(this.valueItem);
                    this.valueItem = null;
                    this.setTitle("SwitchBarContainerMargin11");
                }
            }

            // Revalidates on every call, even when nothing was added or removed.
            this.revalidate();

    }

    public final void actionPerformed(ActionEvent evt) {
        if(evt.getSource() instanceof ToggleItem) {
            // Inverts the source ToggleItem's enabled flag; events from other sources are ignored.
            boolean enabled = !((ToggleItem) evt.getSource()).isEnabled();

            ((ToggleItem) evt.getSource()).setEnabled(enabled);
        }
    }
}
