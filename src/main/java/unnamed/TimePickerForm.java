package unnamed;

import java.util.Calendar;

/**
 * Clock-style time picker with a minute disc, a smaller hour disc inside it and a draggable hand
 * on each. Drags change only labels and hands. OK commits the labels into selectedHour,
 * selectedMinute and amPmField, and Back restores from them.
 */
public final class TimePickerForm extends UiForm implements ActionListener {

    /** Field specifier for hour */
    private final static int HOUR_FIELD = 1;

    /** Field specifier for minute */
    private final static int MINUTE_FIELD = 2;

    /** Field specifier for am/pm */
    private final static int AM_PM = 5;

    /** Radius of minute hand orbit */
    private int minuteRadius = 0;

    /** Radius of hour hand orbit */
    private int hourRadius = 0;

    /** X of the minute disc centre in the clock area */
    private int minuteCenterX;

    /** Y of the minute disc centre in the clock area */
    private int minuteCenterY;

    /** X of the hour disc centre in the clock area */
    private int hourCenterX;

    /** Y of the hour disc centre in the clock area */
    private int hourCenterY;

    /** AM/PM field value */
    private int amPmField;

    /** Relative X position of minute base disc */
    private int minuteBaseX;

    /** Relative Y position of minute base disc */
    private int minuteBaseY;

    /** Relative X position of hour base disc */
    private int hourBaseX;

    /** Relative Y position of hour base disc */
    private int hourBaseY;

    /** Minute base disc width */
    private int minuteWidth;

    /** Minute base disc height */
    private int minuteHeight;

    /** Hour base disc width */
    private int hourWidth;

    /** Hour base disc height */
    private int hourHeight;

    /** Picker minute value */
    private int selectedMinute;

    /** Minute selection disc X coord */
    private int minuteHandX;

    /** Minute selection disc Y coord */
    private int minuteHandY;

    /** Hour selection disc X coord */
    private int hourHandX;

    /** Hour selection disc Y coord */
    private int hourHandY;

    /** Picker hour value */
    private int selectedHour;

    /** Picker state variable */
    private int pickerMode;

    /** Current selected hour, picker only */
    private int selectedHourValue;

    /** Current selected minute, picker only */
    private int selectedMinuteValue;

    /* Localized message catalog */
    private static final String amText = StyleManager.getInstance().getLocalizedString("am", "AM");
    private static final String pmText = StyleManager.getInstance().getLocalizedString("pm", "PM");
    private static final String okText = StyleManager.getInstance().getLocalizedString("ok", "OK");

    /** Whether passing twelve on the hour dial toggles AM/PM */
    private boolean flipAmPmAtTwelve;

    private ArcTangent angleCalculator;

    /** Label container */
    private TimePickerLabelContainer labelContainer;

    /** Clock container */
    private SettingsGroup clockContainer;

    /** Minute dial */
    private TimePickerField minuteButtonContainer;

    /** Hour dial */
    private TimePickerField hourButtonContainer;

    private MenuItem okCommand;

    private MenuItem backCommand;

    private TextItem hourItem;

    private TextItem minuteItem;

    private TextItem amPmItem;

    private Style labelDragStyle;

    private Style labelIdleStyle;

    private TimePickerField minuteButton;

    private TimePickerField hourButton;

    private UiForm parentForm;

    /**
     * Constructor
     */
    public TimePickerForm() {
        setUIID("Form");

        // Mode 0x01 is idle, 0x02 is an hour drag and 0x03 is a minute drag.
        pickerMode = 0x01;
        angleCalculator = new ArcTangent();

        setLayout(new FormLayout(2));

        okCommand = new MenuItem(okText);
        backCommand = new MenuItem("Back");
        addCommandListener(this);
        // While true, the next pass of the hour hand through twelve flips the AM/PM label.
        flipAmPmAtTwelve = true;
        // This creates hourItem, minuteItem and amPmItem. It and the hand buttons must exist
        // before updateLabels runs.
        labelContainer = new TimePickerLabelContainer(this);

        // The clock area is the full display width and 190 pixels high.
        clockContainer = new SettingsGroup(new SizeLayout(Display.getInstance().getDisplayWidth(), 190));

        minuteButton = new TimePickerField(this, "TimePickerMinuteButton");
        hourButton = new TimePickerField(this, "TimePickerHourButton");

        /** Set default hour value
         */
        Calendar calendar = Calendar.getInstance();

        /** Time (12-hour format) */
        if(calendar.get(Calendar.HOUR) == 0) {
            setField(HOUR_FIELD, 12);
            // The hand starts at twelve, so only a pass back through twelve flips AM/PM.
            flipAmPmAtTwelve = false;
        } else {
            setField(HOUR_FIELD, calendar.get(Calendar.HOUR));
        }

        /** Set default minute value */
        setField(MINUTE_FIELD, calendar.get(Calendar.MINUTE));

        /* set default AM_PM field*/
        if(calendar.get(Calendar.AM_PM) == Calendar.AM) {
            // Calendar.AM_PM is 0 for AM. The field stores 3 for AM and 4 for PM.
            setField(AM_PM, 3);
        } else {
            setField(AM_PM, 4);
        }

        updateLabels();


        minuteButtonContainer = new TimePickerField(this, "TimePickerMinute");
        minuteBaseX = minuteButtonContainer.getItemStyle().getMargin(1);
        minuteBaseY = minuteButtonContainer.getItemStyle().getMargin(0);
        minuteButtonContainer.setX(minuteBaseX);
        minuteButtonContainer.setY(minuteBaseY);
        minuteWidth = minuteButtonContainer.getPreferredSize().getWidth();
        minuteHeight = minuteButtonContainer.getPreferredSize().getHeight();

        clockContainer.addComponent(minuteButtonContainer);

        hourButtonContainer = new TimePickerField(this, "TimePickerHour");
        hourWidth = hourButtonContainer.getPreferredSize().getWidth();
        hourHeight = hourButtonContainer.getPreferredSize().getHeight();
        // Centres the hour disc in the minute disc. A 180-wide minute disc with a 120-wide hour
        // disc gives an offset of 30.
        hourBaseX = minuteBaseX + (minuteWidth - hourWidth)/2;
        hourBaseY = minuteBaseY + (minuteHeight - hourHeight)/2;
        hourButtonContainer.setX(hourBaseX);
        hourButtonContainer.setY(hourBaseY);

        clockContainer.addComponent(hourButtonContainer);

        /* Set centers */
        minuteCenterX = minuteBaseX + minuteWidth / 2;
        minuteCenterY = minuteBaseY + minuteHeight / 2;

        hourCenterX = hourBaseX + hourWidth / 2;
        hourCenterY = hourBaseY + hourHeight / 2;

        // The orbit radius keeps the hand inside the disc: a 180 disc and 40 hand give 70. The
        // centres and this radius must be set before the hand positions are computed.
        minuteRadius = (minuteWidth / 2) - (minuteButton.getPreferredSize().getWidth() / 2);

        minuteHandX = computeMinuteX(selectedMinute);
        minuteHandY = computeMinuteY(selectedMinute);
        minuteButton.setX(minuteHandX);
        minuteButton.setY(minuteHandY);

        clockContainer.addComponent(minuteButton);

        // The hour hand orbits 9 pixels further inward than half its disc minus half the hand.
        hourRadius = (hourWidth / 2) - (hourButton.getPreferredSize().getWidth() / 2) - 9;

        hourHandX = computeHourX(selectedHour);
        hourHandY = computeHourY(selectedHour);
        hourButton.setX(hourHandX);
        hourButton.setY(hourHandY);

        clockContainer.addComponent(hourButton);

        addComponent(labelContainer);
        addComponent(clockContainer);
        setDefaultCommand(okCommand);
        setBackCommand(backCommand);

        setScrollable(false);
    }

    /**
     * Gets the AM/PM field value; the field argument is not used.
     */
    private int getAmPm(int field) {
        int value = amPmField;

        return value;
    }

    /**
     * Sets the time field with the specified value.
     *
     * @param field the given time field.
     * @param value the value to be set for the given field.
     *
     * @throws IllegalArgumentException - if the field is invalid,
     *              or if the value for the given field is out of range.
     */
    private void setField(int field, int value) {
        // Hour accepts 1 to 12, minute 0 to 59, and AM_PM only 3 or 4. Any other field throws.
        switch (field) {
            /** Hour field */
            case HOUR_FIELD: {
                if(value <= 0 || value > 12) {
                    throw new IllegalArgumentException("Invalid hour value.  Value must be in range 1 to 12");
                }
                selectedHour = value;
                return;
            }
            
            /** Minute field */
            case MINUTE_FIELD: {
                if(value < 0 || value > 59) {
                    throw new IllegalArgumentException("Invalid minute value. Value must be in range 0 to 59");
                }
                selectedMinute = value;
                return;
            }

            /* AM PM field */
            case AM_PM: {
                if(value != 3 && value != 4) {
                    throw new IllegalArgumentException("Invalid value for field");
                }
                amPmField = value;
                return;
            }

            /** Time field is not supported */
            default: {
                throw new IllegalArgumentException("Invalid field");
            }
        }
    }

    protected final void initStyles() {
        super.initStyles();
        // Idle labels use the normal style's colour, and the label being dragged uses the pressed
        // style's colour.
        labelIdleStyle = StyleManager.getInstance().getStyle("TimePickerLabel");
        labelDragStyle = StyleManager.getInstance().getPressedStyle("TimePickerLabel");
    }

    /**
     * The hand buttons repeat the digits.
     */
    private void updateLabels() {

        if(getAmPm(AM_PM) == 3) {
            amPmItem.setText(amText);
        } else {
            amPmItem.setText(pmText);
        }

        String hourValue = formatTwoDigits(selectedHour);
        hourButton.setText(new StringBuffer().append(hourValue).toString());
        hourItem.setText(new StringBuffer().append(formatTwoDigits(selectedHour)).toString());

        String minuteValue = formatTwoDigits(selectedMinute);
        minuteButton.setText(new StringBuffer().append(minuteValue).toString());
        minuteItem.setText(new StringBuffer().append(formatTwoDigits(selectedMinute)).toString());
    }

    public final void onShow() {
        parentForm = Display.getInstance().getCurrentForm();

        updateLabels();

        super.onShow();
    }

    private int computeMinuteX(int value) {
        // Angle is value * 2π / 60, clockwise from twelve. x uses sin and y uses minus cos because
        // screen y grows downward. Half the hand size is subtracted to give its top-left corner.
        // Value 15 lands at minuteCenterX + radius.
        return (int) (minuteCenterX + (minuteRadius * Math.sin(((value << 1) * 3.14159f) / 60))) - (minuteButton.getPreferredSize().getWidth() / 2);
    }

    private int computeMinuteY(int value) {
        return (int) (minuteCenterY - (minuteRadius * Math.cos(((value << 1) * 3.14159f) / 60))) - (minuteButton.getPreferredSize().getHeight() / 2);
    }

    private int computeHourX(int value) {
        // Same layout with 12 steps, so hour 3 sits at the same spot as minute 15.
        return (int) (hourCenterX + (hourRadius * Math.sin(((value << 1) * 3.14159f) / 12))) - (hourButton.getPreferredSize().getWidth() / 2);
    }

    private int computeHourY(int value) {
        return (int) (hourCenterY - (hourRadius * Math.cos(((value << 1) * 3.14159f) / 12))) - (hourButton.getPreferredSize().getHeight() / 2);
    }

    public final void onPressed(int x, int y) {
        super.onPressed(x, y);

        // The minute hand is tested first when both contain the point. An hour press tints
        // hourItem, which holds the hour digits.
        if(minuteButton.contains(x, y)) {
            pickerMode = 0x03;
            setItemColor(minuteItem, labelDragStyle.getFgColor());
        } else if(hourButton.contains(x, y)) {
            pickerMode = 0x02;
            setItemColor(hourItem, labelDragStyle.getFgColor());
        } else {
            pickerMode = 0x01;
        }

        repaint();
    }

    public final void onDragged(int x, int y) {

        super.onDragged(x, y);

        TimePickerLabelContainer labelContainer = this.labelContainer;

        int clockX = x;
        // Pointer y is shifted by the label container height, since the clock area sits below it.
        // x is used unchanged.
        int clockY = y - labelContainer.getPreferredSize().getHeight();

        if(this.pickerMode == 0x03) { /** Minute mode */

            double dX = clockX - this.minuteCenterX;
            // Negated so that up is positive and atan2 gives the usual counter-clockwise angle
            // from east.
            double dY = (-1) * (clockY - this.minuteCenterY);

            double pointAngle = angleCalculator.atan2(dY, dX);
            double angleFromTop = pointAngle - (Math.PI / 2);
            // Converts to a clockwise angle from twelve in the range (0, 2π]. Pointer to the right
            // gives π/2. Straight up, where angleFromTop is exactly 0, gives 2π.
            double angle = (angleFromTop < 0.0) ? Math.abs(angleFromTop) : (Math.PI * 2) - angleFromTop;

            // Six degrees per minute, truncated, so 93 degrees gives 15; straight up gives 0.
            this.selectedMinuteValue = (int) (Math.toDegrees(angle) / 6) % 60;

            this.minuteHandX = this.computeMinuteX(this.selectedMinuteValue);
            this.minuteHandY = this.computeMinuteY(this.selectedMinuteValue);

            this.minuteButton.setX(this.minuteHandX);
            this.minuteButton.setY(this.minuteHandY);

            this.minuteButton.setText(new StringBuffer().append(formatTwoDigits(this.selectedMinuteValue)).toString());
            this.minuteItem.setText(new StringBuffer().append(formatTwoDigits(this.selectedMinuteValue)).toString());
        }

        if(this.pickerMode == 0x02) { /** Hour mode */

            double dX = clockX - this.hourCenterX;
            double dY = (-1) * (clockY - this.hourCenterY);

            double pointAngle = angleCalculator.atan2(dY, dX);
            double angleFromTop = pointAngle - (Math.PI / 2);
            double angle = (angleFromTop < 0.0) ? Math.abs(angleFromTop) : (Math.PI * 2) - angleFromTop;

            // Thirty degrees per hour, giving 0 to 12, where 0 and 12 both mean twelve o'clock.
            int hourValue = (int) (Math.toDegrees(angle) / 30);

            this.hourHandX = this.computeHourX(hourValue);
            this.hourHandY = this.computeHourY(hourValue);

            this.hourButton.setX(this.hourHandX);
            this.hourButton.setY(this.hourHandY);

            // AM/PM flips once per pass through twelve. flipAmPmAtTwelve stays false until the hand
            // reaches 1 to 11, so jitter at twelve does not flip it again.
            if((hourValue == 0 || hourValue == 12) && this.flipAmPmAtTwelve) {
                this.selectedHourValue = 12;

                if(this.amPmItem.getText().equals(this.amText)) {
                    this.amPmItem.setText(this.pmText);
                } else {
                    this.amPmItem.setText(this.amText);
                }

                this.flipAmPmAtTwelve = false;
            } else if(hourValue > 0 && hourValue < 12) {
                this.flipAmPmAtTwelve = true;
                this.selectedHourValue = hourValue;
            } else {
                // Still at twelve after the flip, as when a new drag starts there.
                this.selectedHourValue = 12;
            }

            this.hourButton.setText(new StringBuffer().append(formatTwoDigits(this.selectedHourValue)).toString());
            this.hourItem.setText(new StringBuffer().append(formatTwoDigits(this.selectedHourValue)).toString());
        }

            this.repaint();
    }

    public final void onReleased(int x, int y) {

        super.onReleased(x, y);

        this.pickerMode = 0x01;
        // Only the drag values are cleared. The label texts keep the last drag, and OK reads them.
        this.selectedMinuteValue = 0;
        this.selectedHourValue = 0;

        setItemColor(this.minuteItem, this.labelIdleStyle.getFgColor());
        setItemColor(this.hourItem, this.labelIdleStyle.getFgColor());

        this.repaint();
    }

    public final void actionPerformed(ActionEvent evt) {
        if(evt.getSource() == okCommand) {
            // Commits from the label texts. hourItem holds the hour and amPmItem's text decides AM
            // or PM. setField throws on an out-of-range value.
            setField(HOUR_FIELD, Integer.parseInt(hourItem.getText()));
            setField(MINUTE_FIELD, Integer.parseInt(minuteItem.getText()));

            if (this.amPmItem.getText().equals(this.amText)) {
                setField(AM_PM, 3);
            } else {
                setField(AM_PM, 4);
            }
        }

        // Discards drag changes by redrawing labels and hands from the committed fields.
        if(evt.getSource() == backCommand) {

            String hourValue = formatTwoDigits(selectedHour);
            hourButton.setText(new StringBuffer().append(hourValue).toString());
            hourItem.setText(new StringBuffer().append(formatTwoDigits(selectedHour)).toString());

            String minuteValue = formatTwoDigits(selectedMinute);
            minuteButton.setText(new StringBuffer().append(minuteValue).toString());
            minuteItem.setText(new StringBuffer().append(formatTwoDigits(selectedMinute)).toString());

            if(getAmPm(AM_PM) == 3) {
                amPmItem.setText(this.amText);
            } else {
                amPmItem.setText(this.pmText);
            }

            this.minuteHandX = this.computeMinuteX(this.selectedMinute);
            this.minuteHandY = this.computeMinuteY(this.selectedMinute);

            this.minuteButton.setX(minuteHandX);
            this.minuteButton.setY(minuteHandY);

            hourHandX = computeHourX(selectedHour);
            hourHandY = computeHourY(selectedHour);
            hourButton.setX(hourHandX);
            hourButton.setY(hourHandY);
        }
    }

    /**
     * Pads to two characters: 7 gives 07 and 12 stays 12.
     */
    private  static String formatTwoDigits(final int value) {
        if(value < 10) {
            return new StringBuffer("0").append(value).toString();
        } else {
            return String.valueOf(value);
        }
    }

    /* Sets the foreground color of the item's style */
    private static void setItemColor(TextItem item, int colorValue) {
        item.getItemStyle().setFgColor(colorValue);
    }

    /**
     * Static accessors let TimePickerLabelContainer create and assign the form's private label
     * items. Each setter returns the item.
     */
    static TextItem setHourItem(TimePickerForm timePickerForm, TextItem item) {
        timePickerForm.hourItem = item;
        return item;
    }

    static TextItem getHourItem(TimePickerForm timePickerForm) {
        return timePickerForm.hourItem;
    }

    static void setItemLayout(TimePickerForm timePickerForm, TextItem textItem, LayoutConstraint constraint) {
        Style style = textItem.getItemStyle();
        style.setLayoutConstraint(constraint, true);
        textItem.setSelectedStyle(style);
        textItem.setPressedStyle(style);
        textItem.setUnselectedStyle(style);
        textItem.setDisabledStyle(style);
    }

    static TextItem setMinuteItem(TimePickerForm timePickerForm, TextItem item) {
        timePickerForm.minuteItem = item;
        return item;
    }

    static TextItem getMinuteItem(TimePickerForm timePickerForm) {
        return timePickerForm.minuteItem;
    }

    static TextItem setAmPmItem(TimePickerForm timePickerForm, TextItem item) {
        timePickerForm.amPmItem = item;
        return item;

    }

    static TextItem getAmPmItem(TimePickerForm timePickerForm) {
        return timePickerForm.amPmItem;

    }

}
