/*
 * List row that shows one number's dial digits on a white background in the ListCell style.
 */
package unnamed;

/**
 * Contact detail cell.
 */
final class ContactDetailCell extends SettingsGroup {

	private TextLabel label;

	public ContactDetailCell(DialNumber number) {
		setStyleName("ListCell");
		setScrollable(false);

		label = new TextLabel(number.getDialDigits());
		label.getStyle().setBackgroundColor(0xFFFFFF);

		add(label);
	}
}
