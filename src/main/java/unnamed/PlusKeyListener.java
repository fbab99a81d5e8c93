/*
 * Appends a plus sign to the numpad display and redraws it, so "44" becomes "44+".
 */
package unnamed;

final class PlusKeyListener implements ActionListener {
	private CallNumpad owner;

	PlusKeyListener(CallNumpad callNumpad) {
		owner = callNumpad;
	}

	public final void actionPerformed(ActionEvent event) {
		String text = CallNumpad.getDisplay(owner).getText();

		text = new StringBuffer(String.valueOf(text)).append("+").toString();
		CallNumpad.getDisplay(owner).setText(text);
		CallNumpad.getDisplay(owner).refresh();
	}
}
