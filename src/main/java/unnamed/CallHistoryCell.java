/*
 * Renders one call record as a list cell with two white labels, the number first and then the
 * formatted timestamp.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A list cell with two labels: the entry's number and its timestamp formatted as
 * day-month-year hour:minute:second.
 */
public final class CallHistoryCell extends SettingsGroup {

    private UiLabel numberLabel;
    private UiLabel dateLabel;

    public CallHistoryCell(CallRecord record) {
        setStyleName("ListCell");
        setScrollable(false);
        setLayout(new FormLayout(2));

        numberLabel = new UiLabel(record.number);
        // 16777215 is 0xFFFFFF, so both labels draw in white.
        numberLabel.getStyle().setForegroundColor(16777215);
        numberLabel.getStyle().setBackgroundTransparency(1);
        addComponent(numberLabel);

        // Date.setTime reads the timestamp as milliseconds since the epoch; Calendar.getInstance
        // then splits it using the device's default time zone.
        long date = record.timestamp;
        Date dateObject;
        (dateObject = new Date()).setTime(date);
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(dateObject);
        StringBuffer dateString;
        (dateString = new StringBuffer()).append(calendar.get(Calendar.DAY_OF_MONTH));
        dateString.append('-');
        // Calendar.MONTH counts from 0, so one is added and January (0) shows as 1.
        dateString.append(calendar.get(Calendar.MONTH) + 1);
        dateString.append('-');
        dateString.append(calendar.get(Calendar.YEAR));
        dateString.append(' ');
        dateString.append(calendar.get(Calendar.HOUR_OF_DAY));
        dateString.append(':');
        dateString.append(calendar.get(Calendar.MINUTE));
        dateString.append(':');
        dateString.append(calendar.get(Calendar.SECOND));
        dateLabel = new UiLabel(dateString.toString());
        dateLabel.getStyle().setForegroundColor(16777215);
        dateLabel.getStyle().setBackgroundTransparency(1);
        addComponent(dateLabel);
    }
}
