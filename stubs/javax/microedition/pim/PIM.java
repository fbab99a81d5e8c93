// Plain stand-in for the device's phone book API (JSR-75 PIM, javax.microedition.pim), which
// MicroEmulator lacks.
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The device's PIM: one read-only contact list, the phone book. It holds the contacts named by the
 * system property phonebook, FIRST:LAST:NUMBER entries separated by commas, and none without it.
 */
public final class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;

    private static final PIM instance = new PIM();

    private PIM() {
    }

    public static PIM getInstance() {
        return instance;
    }

    public PIMList openPIMList(int pimListType, int mode) throws PIMException {
        if (pimListType != CONTACT_LIST) {
            throw new PIMException("List type not supported");
        }
        final Vector items = new Vector();
        String entries = System.getProperty("phonebook");
        if (entries != null && entries.length() > 0) {
            int start = 0;
            while (start <= entries.length()) {
                int end = entries.indexOf(',', start);
                if (end < 0) {
                    end = entries.length();
                }
                items.addElement(new PhoneBookEntry(entries.substring(start, end)));
                start = end + 1;
            }
        }
        return new PIMList() {
            public Enumeration items() {
                return items.elements();
            }

            public void close() {
            }
        };
    }

    /** One phone book entry: a given and family name and one number. */
    private static final class PhoneBookEntry implements Contact {
        private final String[] name = new String[5];
        private final String number;

        PhoneBookEntry(String entry) {
            int first = entry.indexOf(':');
            int last = entry.indexOf(':', first + 1);
            this.name[NAME_GIVEN] = entry.substring(0, first);
            this.name[NAME_FAMILY] = entry.substring(first + 1, last);
            this.number = entry.substring(last + 1);
        }

        public int countValues(int field) {
            return field == NAME || field == TEL ? 1 : 0;
        }

        public String[] getStringArray(int field, int index) {
            return this.name;
        }

        public String getString(int field, int index) {
            return this.number;
        }
    }
}
