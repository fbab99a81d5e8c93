/*
 * Shows the contact list. Events 121, 122 and 123 swap the provider collection taken from
 * ContactList and rebuild the list model from it. The view renders each contact as a cached
 * ContactListCell. The constructor builds a provider but never fills the model from it, so the
 * list stays empty until one of those events arrives. Selections go to ContactsListener, which
 * reads the list through getList.
 */
package unnamed;

import com.mobilevoip.AppController;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contacts view.
 */
public final class ContactsView extends UiForm implements ListRenderer, MessageHandler {

	private ListModel model;
	private List list;
	private SortedList provider;
	private Hashtable cellCache;

	public ContactsView() {
		setTitle(AppController.getSettings().getString("VIEWNAME_CONTACTS"));

		setLayout(new FormLayout(2));
		setScrollable(false);

		model = new ListModel();
		provider = new SortedList(ContactList.getInstance());
		list = new List(model);
		list.setRenderer(this);
		cellCache = new Hashtable();
		add(list);

		EventBus.register(122, this);
		EventBus.register(121, this);
		EventBus.register(123, this);

		list.addSelectionListener(new ContactsListener(this));
	}

	/**
	 * The cache is cleared along with the model, so no cell made for an earlier contact object
	 * survives a rebuild. An empty provider leaves an empty list.
	 */
	private void refreshContacts() {
		// Clear caches
		cellCache.clear();
		model.clear();

		if (!provider.isEmpty()) {
			// Add contacts to list
			Enumeration e = provider.elements();
			while (e.hasMoreElements()) {
				ContactName contact = (ContactName) e.nextElement();
				model.addItem(contact);
			}
		}

		// Redraw the list
		repaint();
	}

	/**
	 * Update the display to reflect state changes of the object being observed
	 */
	public final void update(int id, Object object, Object cargo) {
		AppGlobals.instance.trace.logEnter("com.mobilevoip.ui.contacts.Contacts.update");
		try {
			switch (id) {
			case 122:
				AppGlobals.instance.trace.log("AccountContactsVoipClientLastContact");

				// Events 122 and 123 list the contacts as they now stand: all of them.
				provider = ContactList.getInstance().getChangedContacts();
				refreshContacts();
				break;
			case 121:
				AppGlobals.instance.trace.log("AccountContactsVoipClientContactsCleared");

				// Event 121 is the only one that switches to getAllContacts.
				provider = ContactList.getInstance().getAllContacts();
				refreshContacts();
				break;
			case 123:
				AppGlobals.instance.trace.log("AccountContactsDeviceLoaded");

				provider = ContactList.getInstance().getChangedContacts();
				refreshContacts();
				break;
			default:
				break;
			}
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	/**
	 * Creates a list item from the specified contact.
	 */
	public final UiComponent getListCell(List list, Object value, int index, boolean selected) {
		// Cells are keyed by the contact object. After a refresh the cache is empty, so every
		// contact gets a fresh cell on its first render.
		ContactListCell cell = (ContactListCell) cellCache.get(value);
		if (cell == null) {
			cell = new ContactListCell((ContactName) value);
			cellCache.put(value, cell);
		}
		cell.setHighlighted(selected);
		return cell;
	}

	public final UiComponent getEmptyCell() {
		return null;
	}

	static List getList(ContactsView view) {
		return view.list;
	}
}
