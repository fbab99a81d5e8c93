package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

/**
 * The contacts the screens show: those the server sent, as the account's ServerContacts holds
 * them, and those of the phone book. Orders contacts by name as ServerContacts does.
 */
public final class ContactList implements ItemComparator {

    private static ContactList instance = null;

    // the server's contacts
    private final ServerContacts serverContacts;

    // the phone book's contacts, as CallerDisplayName
    private Vector deviceContacts = new Vector();

    public static synchronized ContactList getInstance() {
        if (instance == null) {
            instance = new ContactList(Vccb.account.contacts);
        }
        return instance;
    }

    private ContactList(ServerContacts serverContacts) {
        this.serverContacts = serverContacts;
    }

    public final int compare(Object o1, Object o2) {
        return serverContacts.compare(o1, o2);
    }

    /**
     * getAllContacts - the server's and the phone book's contacts, in name order
     * @return SortedList of ContactName
     */
    public final SortedList getAllContacts() {
        SortedList contacts = new SortedList(this);
        Vector entries = serverContacts.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            contacts.add(entries.elementAt(i));
        }
        for (int i = 0; i < deviceContacts.size(); i++) {
            contacts.add(deviceContacts.elementAt(i));
        }
        contacts.sort();
        return contacts;
    }

    /**
     * getChangedContacts - the contacts as they stand after the server's list or the phone book
     * changed: all of them, since a list shows them whole
     * @return SortedList of ContactName
     */
    public final SortedList getChangedContacts() {
        return getAllContacts();
    }

    /**
     * loadDeviceContacts - reads the phone book's names and numbers, then posts 123
     */
    public final void loadDeviceContacts() {
        AppGlobals.instance.trace.enter("com.mobilevoip.contacts.ContactList.loadDeviceContacts");
        try {
            Vector contacts = new Vector();
            PIMList phoneBook = PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
            try {
                Enumeration e = phoneBook.items();
                while (e.hasMoreElements()) {
                    Contact item = (Contact) e.nextElement();
                    String[] name = new String[5];
                    if (item.countValues(Contact.NAME) > 0) {
                        name = item.getStringArray(Contact.NAME, 0);
                    }
                    CallerDisplayName contact = new CallerDisplayName(name[Contact.NAME_GIVEN], name[Contact.NAME_OTHER], name[Contact.NAME_FAMILY], null);
                    for (int i = 0; i < item.countValues(Contact.TEL); i++) {
                        contact.addAttribute(new ContactNumber(item.getString(Contact.TEL, i)));
                    }
                    contacts.addElement(contact);
                }
            } finally {
                phoneBook.close();
            }
            deviceContacts = contacts;
            AppGlobals.instance.trace.log("{0} device contacts", new Integer(contacts.size()));
        } catch (PIMException e) {
            AppGlobals.instance.trace.log("Phone book not read: {0}", e.getMessage());
        } catch (SecurityException e) {
            AppGlobals.instance.trace.log("Phone book not allowed");
        } finally {
            AppGlobals.instance.trace.leave();
        }
        EventBus.post(123, null, null);
    }
}
