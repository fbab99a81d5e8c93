/*
 * Built inside TimePickerForm's constructor, it hands each label to the form through the form's
 * static setters, so the form can set their texts. The labels start empty until the form's
 * updateLabels fills them.
 */
package unnamed;

/**
 * Header above the clock. It creates the form's label items and stacks hourItem, a colon,
 * minuteItem and amPmItem, in that order, in one group.
 */
final class TimePickerLabelContainer extends SettingsGroup {

    private SettingsGroup label;

    public TimePickerLabelContainer(final TimePickerForm owner) {

        FlowLayout layout = new FlowLayout(4);

        layout.setAlignment(4);

        setLayout(layout);
        // The labels sit in this inner group. The outer container holds only that group.
        label = new SettingsGroup(new FormLayout(1));

        LayoutConstraint vertical = LayoutConstraint.create(0, 1, 30);
        LayoutConstraint moveDown = LayoutConstraint.create(0, 0, 20);

        TimePickerForm.setHourItem(owner, new TextItem());
        TimePickerForm.getHourItem(owner).setTitle("TimePickerLabel");
        TimePickerForm.setItemLayout(owner, TimePickerForm.getHourItem(owner), vertical);
        TimePickerForm.getHourItem(owner).setFocusable(false);

        // The colon is kept only here, with no form field, so the form never changes its text.
        TextItem textItem = new TextItem(":");
        textItem.setTitle("TimePickerLabel");
        TimePickerForm.setItemLayout(owner, textItem, vertical);
        textItem.setFocusable(false);

        TimePickerForm.setMinuteItem(owner, new TextItem());
        TimePickerForm.getMinuteItem(owner).setTitle("TimePickerLabel");
        TimePickerForm.setItemLayout(owner, TimePickerForm.getMinuteItem(owner), vertical);
        TimePickerForm.getMinuteItem(owner).setFocusable(false);

        // amPmItem starts with empty text until the form's updateLabels sets AM or PM.
        TimePickerForm.setAmPmItem(owner, new TextItem(""));
        TimePickerForm.getAmPmItem(owner).setTitle("TimePickerLabel");
        TimePickerForm.getAmPmItem(owner).getItemStyle().setPadding(1,10);
        // amPmItem alone gets the moveDown constraint and padding of 10 at index 1. The others
        // share the vertical constraint.
        TimePickerForm.setItemLayout(owner, TimePickerForm.getAmPmItem(owner), moveDown);
        TimePickerForm.getAmPmItem(owner).setFocusable(false);

        label.addComponent(TimePickerForm.getHourItem(owner));
        label.addComponent(textItem);
        label.addComponent(TimePickerForm.getMinuteItem(owner));
        label.addComponent(TimePickerForm.getAmPmItem(owner));

        addComponent(label);
    }

    /**
     * Width is the display width minus the margins at indices 1 and 3, e.g. 480 - (8 + 8) = 464.
     * The height is fixed at 60.
     */
    protected final Dimension computeSize() {

        int width = Display.getInstance().getDisplayWidth() -
                (getItemStyle().getMargin(1) +
                        getItemStyle().getMargin(3));

        int height = 60;

        return new Dimension(width, height);
    }
}
