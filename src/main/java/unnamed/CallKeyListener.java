/*
 * Dials whatever the numpad display holds when the call button fires. Under the global lock it
 * first hands the number to MenuController as the new view, then starts a call with no contact
 * attached.
 */
package unnamed;

final class CallKeyListener implements ActionListener {
	private CallNumpad owner;

	CallKeyListener(CallNumpad callNumpad) {
		owner = callNumpad;
	}

	public final void actionPerformed(ActionEvent event) {
		synchronized (AppGlobals.instance.lock) {
			AppGlobals.instance.trace.logEnter("com.mobilevoip.ui.call.CallNumpad.CallNumpad(...).new ActionListener() {...}.actionPerformed");
			try {
				// Get the number
				String text = CallNumpad.getDisplay(owner).getText();
	
				// Update UI
				MenuController.getInstance().onViewChanged(null, text);
	
				// Dial the number
				CallControl.getInstance().startCall(text, null);
			} finally {
				AppGlobals.instance.trace.endEntry();
			}
		}
	}
}
