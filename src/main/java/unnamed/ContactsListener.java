/*
 * Runs when a contact is picked. Under the global lock it casts the selection to ContactName, logs
 * its display name, and hands the contact object itself to MenuController as the new view.
 */
package unnamed;

final class ContactsListener implements ActionListener {
	private ContactsView owner;

	ContactsListener(ContactsView contactView) {
		owner = contactView;
	}

	public final void actionPerformed(ActionEvent event) {
		synchronized (AppGlobals.instance.lock) {
			AppGlobals.instance.trace.logEnter("com.mobilevoip.ui.contacts.Contacts.Contacts(...).new ActionListener() {...}.actionPerformed");
			try {
				// Get contact
				ContactName contact = (ContactName) ContactsView.getList(owner).getSelectedItem();

				AppGlobals.instance.trace.log("Selected {0}", contact.getDisplayName());
	
				// Update UI
				MenuController.getInstance().onViewChanged(null, contact);
			} finally {
				AppGlobals.instance.trace.endEntry();
			}
		}
	}
}
