/*
 * Runs when a number is picked in the contact details list. Under the global lock it casts the
 * selection to DialNumber and starts a call to its dial digits with the shown contact attached. It
 * then tells MenuController about the change, using the raw number.
 */
package unnamed;

final class ContactDetailsListener implements ActionListener {
	private ContactDetailsView owner;

	ContactDetailsListener(ContactDetailsView contactView) {
		owner = contactView;
	}

	public final void actionPerformed(ActionEvent event) {
		synchronized (AppGlobals.instance.lock) {
			AppGlobals.instance.trace.logEnter("com.mobilevoip.ui.contacts.Contacts.Contacts(...).new ActionListener() {...}.actionPerformed");
			try {
				// Get selected contact
				DialNumber poNumber = (DialNumber) ContactDetailsView.getList(owner).getSelectedItem();

				AppGlobals.instance.trace.log("Selected {0}", poNumber.getRawNumber());
	
				// Dial selected contact
				Vccb.callControl.startCall(poNumber.getDialDigits(), ContactDetailsView.getContact(owner));
				MenuController.getInstance().onViewChanged(null, poNumber.getRawNumber());
			} finally {
				AppGlobals.instance.trace.endEntry();
			}
		}
	}
}
