/*
 * Lists the numbers of one contact. setContact replaces the list model with the contact's
 * attributes, and the view renders each row as a cached ContactDetailCell. The selection listener
 * reads the list and the contact back through the static accessors. setContact must therefore run
 * before any selection is made.
 */
package unnamed;

import com.mobilevoip.AppController;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contact details view.
 */
public final class ContactDetailsView extends UiForm implements ListRenderer {

	private ContactName contact;
	private ListModel model;
	private List list;
	private Hashtable cellCache;

	public ContactDetailsView() {
		setTitle(AppController.getSettings().getString("VIEWNAME_CONTACTDETAILS"));

		setLayout(new FormLayout(2));
		setScrollable(false);

		model = new ListModel();
		list = new List(model);
		list.setRenderer(this);
		cellCache = new Hashtable();
		add(list);

		list.addSelectionListener(new ContactDetailsListener(this));
	}

	public final void setContact(Object object) {
		contact = (ContactName) object;

		// The cache is cleared along with the model, so cells built for the previous contact's
		// numbers are not reused.
		cellCache.clear();
		model.clear();

		Enumeration e = contact.getAttributes().elements();
		while (e.hasMoreElements()) {
			DialNumber number = (DialNumber) e.nextElement();
			model.addItem(number);
		}
	}

	/**
	 * Creates a list item from the specified number.
	 */
	public final UiComponent getListCell(List list, Object value, int index, boolean selected) {
		// One cell is kept per item object and reused on every render. Only its highlight changes
		// with the selection.
		ContactDetailCell cell = (ContactDetailCell) cellCache.get(value);
		if (cell == null) {
			cell = new ContactDetailCell((DialNumber) value);
			cellCache.put(value, cell);
		}
		cell.setHighlighted(selected);
		return cell;
	}

	public final UiComponent getEmptyCell() {
		return null;
	}

	static List getList(ContactDetailsView view) {
		return view.list;
	}

	static ContactName getContact(ContactDetailsView view) {
		return view.contact;
	}
}
