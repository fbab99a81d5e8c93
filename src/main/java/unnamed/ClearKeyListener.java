/*
 * Backspace for the numpad display: drops the last character and redraws the field.
 */
package unnamed;

final class ClearKeyListener implements ActionListener {
	private CallNumpad owner;

	ClearKeyListener(CallNumpad callNumpad) {
		owner = callNumpad;
	}

	public final void actionPerformed(ActionEvent event) {
		String text = CallNumpad.getDisplay(owner).getText();
		// Example: "123" gives a limit of 2 and leaves "12". Empty text gives a limit of 0, so the
		// text stays empty.
		int limit = text.length() > 0 ? text.length() - 1 : 0;

		CallNumpad.getDisplay(owner).setText(text.substring(0, limit));
		CallNumpad.getDisplay(owner).refresh();
	}
}
