/*
 * Builds a full-screen date picker from three scrolling lists for day, month and year, each paired
 * with a large label that shows its value. The constructor reads the device date format to choose
 * the field order, fills the lists from today's date and registers the form as listener of all
 * three. Changing the month or year rebuilds the day list and clamps the day, and any change
 * recomputes the weekday label. show() snapshots the current selection so that the Back command
 * can restore it through setDate.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class DatePickerForm extends UiForm implements PickerListChangeListener,
		ActionListener {

	/**
	 * This selection snapshot is taken by show() and restored by the Back command. The values are
	 * plain numbers, with month from 1 to 12.
	 */
	private int selectedDay;
	private int selectedMonth;
	private int selectedYear;
	/**
	 * The year list runs from startYear to startYear + yearCount inclusive, that is 2005 to 2205,
	 * or 201 entries.
	 */
	private int yearCount;
	private int startYear;
	/**
	 * The field order is 1 for day-month-year, 2 for month-day-year and 3 for year-month-day. The
	 * same value orders both the label row and the picker row.
	 */
	private int pickerType;
	private String[] dayNames;
	private static String dayTitle;
	private static String monthTitle;
	private static String yearTitle;
	/**
	 * This is localized once when the class loads, unlike the titles, which every constructor call
	 * reassigns.
	 */
	private static final String okText = ResourceManager.getInstance().localize("ok", "OK");
	private TextLabel dayValueItem;
	private TextLabel monthValueItem;

	private TextLabel yearValueItem;
	private TextLabel dayTitleItem;
	private TextLabel monthTitleItem;
	private TextLabel yearTitleItem;
	private TextLabel weekdayItem;
	private SeparatorPane pickerPane;
	private PickerList dayChoice;
	private PickerList monthChoice;
	private PickerList yearChoice;
	private SettingsGroup contentPane;
	private SettingsGroup fieldsPane;
	/**
	 * These Vectors are the item lists handed to the PickerLists. The day Vector is cleared and
	 * refilled in place when the day count changes.
	 */
	private Vector dayItems;
	private Vector monthItems;
	private Vector yearItems;
	private MenuItem okCommand;
	private MenuItem backCommand;
	private UiForm savedDisplay;
	private DayGrid dayGrid;

	public DatePickerForm() {
		this(null, -1, 2005, 200, false);
	}

	private DatePickerForm(String label, int pickertype, int yearRange,
			int yearGap, boolean daysRequired) {
		super();
		setUIID("Form");
		dayTitle = ResourceManager.getInstance().localize("DD", "D");
		monthTitle = ResourceManager.getInstance().localize("MM", "M");
		yearTitle = ResourceManager.getInstance().localize("YY", "Y");
		dayNames = new String[7];
		dayNames[0] = ResourceManager.getInstance().localize("Sunday", "Sunday");
		dayNames[1] = ResourceManager.getInstance().localize("Monday", "Monday");
		dayNames[2] = ResourceManager.getInstance().localize("Tuesday", "Tuesday");
		dayNames[3] = ResourceManager.getInstance().localize("Wednesday", "Wednesday");
		dayNames[4] = ResourceManager.getInstance().localize("Thursday", "Thursday");
		dayNames[5] = ResourceManager.getInstance().localize("Friday", "Friday");
		dayNames[6] = ResourceManager.getInstance().localize("Saturday", "Saturday");
		okCommand = new MenuItem(okText);
		backCommand = new MenuItem("Back");
		addCommandListener(this);
		int requestedType = -1;
		if (requestedType == -1) {
			// field order follows the device date format, day-month-year by default
			String dateFormat;
			int detectedType = 1;
			// Upper-casing makes "dd/mm/yyyy" match like "DD/MM/YYYY". A format starting with MM
			// or MON gives type 2, one starting with YY gives 3, and anything else keeps 1.
			if ((dateFormat = System
					.getProperty("com.nokia.mid.dateformat")) != null) {
				dateFormat = dateFormat.toUpperCase();
				if (dateFormat.startsWith("DD")) {
					detectedType = 1;
				} else if (!dateFormat.startsWith("MM") && !dateFormat.startsWith("MON")) {
					if (dateFormat.startsWith("YY") || dateFormat.startsWith("YYYY")) {
						detectedType = 3;
					}
				} else {
					detectedType = 2;
				}
			} else {
				detectedType = 1;
			}
			pickerType = detectedType;
		} else {
			pickerType = requestedType;
		}
		yearCount = 200;
		startYear = 2005;
		setLayout(new RegionLayout());
		contentPane = new SettingsGroup(new FormLayout(2));
		// The current date seeds the weekday label, the length of the first day list and the
		// initial selections.
		Calendar init = Calendar.getInstance();
		dayValueItem = new TextLabel("");
		dayValueItem.setUIID("DatePickerValue");
		monthValueItem = new TextLabel("");
		monthValueItem.setUIID("DatePickerValue");
		yearValueItem = new TextLabel("");
		yearValueItem.setUIID("DatePickerValue");
		TextFont font = TextFont.create(Font.FACE_SYSTEM, Font.STYLE_BOLD, 26);
		setFontForAllStates(dayValueItem, font);
		setFontForAllStates(monthValueItem, font);
		setFontForAllStates(yearValueItem, font);
		dayTitleItem = new TextLabel(dayTitle);
		dayTitleItem.setUIID("DatePickerLabel");
		monthTitleItem = new TextLabel(monthTitle);
		monthTitleItem.setUIID("DatePickerLabel");
		yearTitleItem = new TextLabel(yearTitle);
		yearTitleItem.setUIID("DatePickerLabel");
		// DAY_OF_WEEK counts from 1 for Sunday, so subtracting 1 indexes dayNames, where 0 is
		// Sunday.
		weekdayItem = new TextLabel(
				new StringBuffer().append(
						dayNames[init.get(Calendar.DAY_OF_WEEK) - 1]).toString());
		weekdayItem.getStyle().setAlignment(4);
		SettingsGroup fieldsRow = new SettingsGroup(
				new FlowLayout(4));
		fieldsPane = new SettingsGroup(
				new FormLayout(1));
		if (pickerType == 1) {
			fieldsPane.addChild(dayValueItem);
			fieldsPane.addChild(dayTitleItem);
			fieldsPane.addChild(monthValueItem);
			fieldsPane.addChild(monthTitleItem);
			fieldsPane.addChild(yearValueItem);
			fieldsPane.addChild(yearTitleItem);
		} else if (pickerType == 2) {
			fieldsPane.addChild(monthValueItem);
			fieldsPane.addChild(monthTitleItem);
			fieldsPane.addChild(dayValueItem);
			fieldsPane.addChild(dayTitleItem);
			fieldsPane.addChild(yearValueItem);
			fieldsPane.addChild(yearTitleItem);
		} else if (pickerType == 3) {
			fieldsPane.addChild(yearValueItem);
			fieldsPane.addChild(yearTitleItem);
			fieldsPane.addChild(monthValueItem);
			fieldsPane.addChild(monthTitleItem);
			fieldsPane.addChild(dayValueItem);
			fieldsPane.addChild(dayTitleItem);
		}
		fieldsRow.addChild(fieldsPane);
		dayItems = new Vector();
		monthItems = new Vector();
		yearItems = new Vector();
		// MONTH is zero-based. The first day list matches today's month, so today's day can always
		// be selected.
		int dayCount = daysInMonth(init.get(Calendar.MONTH),
				init.get(Calendar.YEAR));
		// Day items are zero-padded strings starting at "01", so they compare equal to
		// formatTwoDigits output in selectValue.
		int index = 1;
		while (index <= dayCount) {
			dayItems.addElement(formatTwoDigits(index));
			++index;
		}
		index = 1;
		while (index <= 12) {
			monthItems.addElement(formatTwoDigits(index));
			++index;
		}
		// The <= makes the range inclusive: index 0 to 200 gives "2005" to "2205".
		index = 0;
		while (index <= yearCount) {
			yearItems.addElement(String.valueOf(startYear + index));
			++index;
		}
		pickerPane = new SeparatorPane();
		pickerPane.setLayout(new FormLayout(1));
		dayChoice = new PickerList(dayItems,
				dayValueItem);
		dayChoice.setSpacing(14);
		monthChoice = new PickerList(monthItems,
				monthValueItem);
		monthChoice.setSpacing(14);
		yearChoice = new PickerList(yearItems,
				yearValueItem);
		yearChoice.setSpacing(10);
		// The form listens to all three lists, so onSelectionChanged runs for a change in any
		// field.
		dayChoice.setChangeListener(this);
		monthChoice.setChangeListener(this);
		yearChoice.setChangeListener(this);
		if (pickerType == 1) {
			pickerPane.addChild(dayChoice);
			pickerPane.addChild(monthChoice);
			pickerPane.addChild(yearChoice);
		} else if (pickerType == 2) {
			pickerPane.addChild(monthChoice);
			pickerPane.addChild(dayChoice);
			pickerPane.addChild(yearChoice);
		} else if (pickerType == 3) {
			pickerPane.addChild(yearChoice);
			pickerPane.addChild(monthChoice);
			pickerPane.addChild(dayChoice);
		}
		// One is added to the month because Calendar months start at 0 while the list holds "01"
		// to "12".
		dayChoice.selectValue(formatTwoDigits
				(init.get(Calendar.DAY_OF_MONTH)));
		monthChoice.selectValue(formatTwoDigits
				(init.get(Calendar.MONTH) + 1));
		yearChoice.selectValue(String.valueOf
				(init.get(Calendar.YEAR)));
		// Components stack from top to bottom: the label row, the weekday, an empty spacer label
		// and the picker row.
		contentPane.addChild(fieldsRow);
		contentPane.addChild(weekdayItem);
		contentPane.addChild(new TextLabel(""));
		contentPane.addChild(pickerPane);
		addComponent("North", new TextLabel(" "));
		addComponent("Center", contentPane);
		addCommand(okCommand);
		setScrollable(false);
		setBackCommand(backCommand);
	}

	/**
	 * One Style object is set for the selected, unselected, pressed and disabled states, so a
	 * value label keeps the same bold font whatever its focus.
	 */
	private static void setFontForAllStates(TextLabel item, TextFont font) {
		Style style;
		(style = item.getStyle()).setFont(font, true);
		item.setSelectedStyle(style);
		item.setUnselectedStyle(style);
		item.setPressedStyle(style);
		item.setDisabledStyle(style);
	}

	/**
	 * Pads single digits with a leading zero, for example 7 becomes "07" and 12 stays "12", so the
	 * result matches the strings stored in the day and month lists.
	 */
	private static String formatTwoDigits(int value) {
		if (value < 10) {
			return new StringBuffer("0").append(value).toString();
		} else {
			return String.valueOf(value);
		}
	}

	/**
	 * Moves the pickers to the given date, with month from 1 to 12. Day, month and year must be
	 * positive, and month and year must exist in their lists; selectValue returning -1 means no
	 * match. Any failure throws IllegalArgumentException.
	 */
	private void setDate(int day, int month, int year) {
		if (pickerType == 4) {
			throw new IllegalArgumentException("DatePicker must not be of type TYPE_PICKER_MM_YYYY");
		} else if (day <= 0 || month <= 0 || month > 12 || year <= 0) {
			throw new IllegalArgumentException("Invalid values for date");
		} else if (pickerType == 5) {
			int dayCount = daysInMonth(month - 1, year);
			if (day > dayCount) {
				throw new IllegalArgumentException("Invalid values for date");
			} else {
				dayGrid.setDayCount(dayCount);
				dayGrid.selectDay(day);
			}
		} else {
			if (monthChoice.selectValue(formatTwoDigits(month)) == -1) {
				throw new IllegalArgumentException("Invalid values for month");
			}

			if (yearChoice.selectValue(String.valueOf(year)) == -1) {
				throw new IllegalArgumentException("Invalid values for year");
			} else {
				// The day limit comes from the requested month, not the old list: setDate(29, 2,
				// 2023) throws because February 2023 has 28 days.
				int dayCount = daysInMonth(month - 1, year);
				if (day > dayCount) {
					throw new IllegalArgumentException("Invalid values for date");
				} else {
					// The day list is rebuilt for the target month before the day is selected, so
					// day 31 can be chosen even if the previous month had 30 days.
					if (dayChoice != null) {
						dayItems.removeAllElements();
						int index = 1;
						while (index <= dayCount) {
							dayItems.addElement(formatTwoDigits(index));
							++index;
						}

						dayChoice.setItems(dayItems);
						dayChoice.selectValue(formatTwoDigits(day));
					}

					dayValueItem.setText(String.valueOf(dayChoice.getSelectedItem()));
					monthValueItem.setText(String.valueOf(monthChoice.getSelectedItem()));
					yearValueItem.setText(String.valueOf(yearChoice.getSelectedItem()));
					updateWeekday();
				}
			}
		}
	}

	/**
	 * Parses the list strings into numbers, for example "07" into 7, before the form is shown.
	 * This snapshot is what Back restores.
	 */
	public final void show() {
		savedDisplay = DisplayManager.getInstance().getCurrent();
		if (pickerType == 5) {
			selectedDay = dayGrid.getSelectedDay();
		}

		if (pickerType == 2 || pickerType == 1) {
			selectedDay = Integer.parseInt(String.valueOf
					(dayChoice.getSelectedItem()));
			selectedMonth = Integer.parseInt(String.valueOf
					(monthChoice.getSelectedItem()));
			selectedYear = Integer.parseInt(String.valueOf
					(yearChoice.getSelectedItem()));
		} else if (pickerType == 3) {
			selectedDay = Integer.parseInt(String.valueOf
					(dayChoice.getSelectedItem()));
			selectedMonth = Integer.parseInt(String.valueOf
					(monthChoice.getSelectedItem()));
			selectedYear = Integer.parseInt(String.valueOf
					(yearChoice.getSelectedItem()));
		}

		if (pickerType == 4) {
			selectedMonth = Integer.parseInt(String.valueOf(monthChoice.getSelectedItem
					()));
			selectedYear = Integer.parseInt(String.valueOf(yearChoice.getSelectedItem
					()));
		}

		super.show();
	}

	/**
	 * Only the Back command is handled. It puts the lists back to the date captured by the last
	 * show(), discarding changes made since then.
	 */
	public final void actionPerformed(ActionEvent event) {
		if (event.getSource() == backCommand) {
			if (pickerType == 5) {
				dayGrid.selectDay(selectedDay);
			}

			if (pickerType == 2 || pickerType == 1) {
				setDate(selectedDay, selectedMonth, selectedYear);
			} else if (pickerType == 3) {
				setDate(selectedDay, selectedMonth, selectedYear);
			}

			if (pickerType == 4) {
				if (pickerType != 4) {
					throw new IllegalArgumentException("DatePicker must be of type TYPE_PICKER_MM_YYYY");
				}

				if (selectedMonth <= 0 || selectedYear <= 0) {
					throw new IllegalArgumentException("Invalid values for date");
				}

				if (monthChoice.selectValue(formatTwoDigits(selectedMonth)) == -1) {
					throw new IllegalArgumentException("Invalid values for month");
				}

				if (yearChoice.selectValue(String.valueOf(selectedYear)) == -1) {
					throw new IllegalArgumentException("Invalid values for year");
				}

				monthValueItem.setText(String.valueOf(monthChoice.getSelectedItem()));
				yearValueItem.setText(String.valueOf(yearChoice.getSelectedItem()));
			}
		}

	}

	/**
	 * Creates a 32 by 32 day button with no focus or border painting. DayGrid uses it for every
	 * cell, including the blanks.
	 */
	protected static ActionButton createDayItem() {
		ActionButton button;
		(button = new ActionButton()).setUIID("DayPicker");
		button.setFocusPainted(false);
		button.setBorderPainted(false);
		button.setPreferredSize(new Size(32, 32));
		return button;
	}

	/**
	 * A change of month or year can change the number of days, so the day list is rebuilt. The
	 * weekday is recomputed after every change, including a day change.
	 */
	public final synchronized void onSelectionChanged(PickerList list) {
		if (list != null) {
			if (list.equals(monthChoice) && monthChoice != null) {
				this.updateDays();
			}

			if (list.equals(yearChoice) && yearChoice != null) {
				this.updateDays();
			}

			this.updateWeekday();
		}
	}

	/**
	 * Reads each selection through its Vector at the list's selected index, so the Vectors must
	 * stay in step with the lists. Calendar months start at 0, hence the minus one.
	 */
	private void updateWeekday() {
		if (weekdayItem != null) {
			Calendar calendar;
			(calendar = Calendar.getInstance()).set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(String.valueOf
					(dayItems.elementAt(dayChoice.getSelectedIndex()))));
			calendar.set(Calendar.MONTH,
					Integer.parseInt(String.valueOf
					(monthItems.elementAt(monthChoice.getSelectedIndex())))
					- 1);
			calendar.set(Calendar.YEAR,
					Integer.parseInt(String.valueOf
					(yearItems.elementAt(yearChoice.getSelectedIndex()))));
			weekdayItem.setText(new StringBuffer().append(
					dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]).toString());
		}

	}

	/**
	 * Rebuilds the day list for the selected month and year and clamps an out-of-range selection
	 * to the last day. With day 31 selected (index 30), switching to April gives 30 days, so the
	 * index becomes 29 and the label shows "30".
	 */
	private void updateDays() {
		int dayCount = daysInMonth(Integer.parseInt(String.valueOf(monthItems.elementAt(monthChoice.getSelectedIndex()))) - 1,
				Integer.parseInt(String.valueOf(yearItems.elementAt(yearChoice.getSelectedIndex()))));
		if (dayChoice != null) {
			dayItems.removeAllElements();
			int index = 1;
			while (index <= dayCount) {
				dayItems.addElement(formatTwoDigits(index));
				++index;
			}

			dayChoice.setItems(dayItems);
			if (dayChoice.getSelectedIndex() > dayCount - 1) {
				dayChoice.setSelectedIndex(dayCount - 1);
				dayChoice.refresh();
			}

			dayValueItem.setText(String.valueOf(dayItems.elementAt(dayChoice.getSelectedIndex())));
		}
	}

	/**
	 * Takes a zero-based month and counts the days from the first of that month to the first of
	 * the next; December (11) rolls into January of year + 1. Both instants share the same time of
	 * day, so for February 2024 the difference is 29 × 86400000 ms. Adding 43200000 before
	 * dividing still yields 29 when the difference is an hour short.
	 */
	private static int daysInMonth(int month, int year) {
		Calendar instance;
		(instance = Calendar.getInstance()).set(Calendar.MONTH, month);
		instance.set(Calendar.DAY_OF_MONTH, 1);
		instance.set(Calendar.YEAR, year);
		instance.set(Calendar.HOUR, 0);
		instance.set(Calendar.MINUTE, 0);
		Date start = instance.getTime();
		instance.set(Calendar.MONTH,
				month == 11 ? 0 : month + 1);
		if (month == 11) {
			instance.set(Calendar.YEAR, year + 1);
		}

		Date end = instance.getTime();
		// rounded to whole days, a daylight saving change can add or remove an hour
		month = (int) ((end.getTime() - start.getTime() + 43200000L) / 86400000L);
		return month;
	}
}
