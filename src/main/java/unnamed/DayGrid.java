/*
 * Lays out day buttons in which four unlabeled leading buttons come before buttons numbered from
 * 1. The selected button is marked by switching its UIID to DayPickerSelected, and clicking a
 * numbered button parses its text and moves the mark there.
 */
package unnamed;

final class DayGrid extends SettingsGroup implements ActionListener {

	private ActionButton[] dayItems;
	private ActionButton selectedItem;
	private int selectedDay;
	private DatePickerForm picker;

	public final void setDayCount(int dayCount) {
		if (getComponentCount() > 0) {
			removeAll();
		}

		// Indexes 0 to 3 are blank and have no listeners, so day d sits at index d + 3; 30 days
		// give 34 buttons.
		dayItems = new ActionButton[dayCount + 4];
		int index = 0;
		while (index < dayItems.length) {
			ActionButton item = DatePickerForm.createDayItem();
			dayItems[index] = item;
			if (index > 3) {
				dayItems[index].setText((new StringBuffer()).append(index - 3).toString());
				if (dayItems[index].getText().equals(String.valueOf(selectedDay))) {
					dayItems[index].setUIID("DayPickerSelected");
					selectedItem = dayItems[index];
				}
				dayItems[index].addActionListener(this);
			}
			addChild(dayItems[index]);
			++index;
		}
	}

	public final void selectDay(int day) {
		selectedDay = day;
		// The mark moves only if setDayCount already found a button matching selectedDay;
		// otherwise only the number is stored.
		if (selectedItem != null) {
			selectedItem.setUIID("DayPicker");
			selectedItem = dayItems[day + 3];
			selectedItem.setUIID("DayPickerSelected");
		}
	}

	public final int getSelectedDay() {
		return selectedDay;
	}

	public final void actionPerformed(ActionEvent event) {
		Object source;
		if ((source = event.getSource()) instanceof ActionButton) {
			int destDay = Integer.parseInt(((ActionButton) source).getText());
			selectDay(destDay);
			repaint();
		}
	}

	@Override
	public final Style getStyle() {
		return super.getBaseStyle();
	}
}
