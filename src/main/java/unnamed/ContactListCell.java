/*
 * List row that shows a contact's display name on a white background, in the default font.
 */
package unnamed;

/**
 * Contact list cell.
 */
final class ContactListCell extends SettingsGroup {

	private TextLabel label;

	public ContactListCell(ContactName contact) {
		setStyleName("ListCell");
		setScrollable(false);

		label = new TextLabel(contact.getDisplayName());
		label.getStyle().setBackgroundColor(0xFFFFFF);
		setFont(TextFont.getDefault());

		add(label);
	}
}
