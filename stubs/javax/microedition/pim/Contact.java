// Plain stand-in for the device's phone book API (JSR-75 PIM, javax.microedition.pim), which
// MicroEmulator lacks.
package javax.microedition.pim;

/**
 * One phone book entry: its name parts (field NAME, an array indexed by NAME_*) and its numbers
 * (field TEL).
 */
public interface Contact {
    int NAME = 106;
    int TEL = 115;
    int NAME_FAMILY = 0;
    int NAME_GIVEN = 1;
    int NAME_OTHER = 2;

    int countValues(int field);

    String[] getStringArray(int field, int index);

    String getString(int field, int index);
}
