/*
 * Key/value strings are loaded lazily into a Hashtable from record 1 of the record store named
 * settings, and the whole record is rewritten after each change. The record holds an int count
 * followed by that many UTF key and value pairs. getString, put and remove are synchronized, and
 * load and save are reached only through them, so the table is used under one lock.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The application settings, kept as text in one record of a RecordStore so that they outlive a
 * restart. A key the store does not hold is read from the MIDlet's application properties.
 */
public final class SettingsStore {
    private static final String STORE_NAME = "settings";

    private Hashtable values = null;
    private MIDlet midlet = null;

    /** Gives the MIDlet whose application properties answer for keys the store lacks. */
    public final void setMidlet(MIDlet midlet) {
        this.midlet = midlet;
    }

    public final synchronized String getString(String key) {
        // load can return an empty table when the store could not be opened or read, and reads
        // then fall through to the application properties.
        String value = (String)this.load().get(key);
        if (value == null && this.midlet != null) {
            value = this.midlet.getAppProperty(key);
            if (value != null) {
                // Only property values are trimmed; stored values come back exactly as they were
                // put.
                value = value.trim();
            }
        }
        return value;
    }

    /** Returns the number stored under key, or -1 when there is none. */
    public final int getInt(String key) {
        String value = this.getString(key);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        // -1 is returned both for a missing key and for text that is not a decimal int, such as
        // "12a", and also for a stored -1.
        return -1;
    }

    public final synchronized void put(String key, String value) {
        // A null value removes the key, so the Hashtable never receives a null value, which it
        // would reject.
        if (value == null) {
            this.remove(key);
            return;
        }
        this.load().put(key, value);
        this.save();
    }

    public final void put(String key, int value) {
        this.put(key, Integer.toString(value));
    }

    public final synchronized void remove(String key) {
        // The record is rewritten only when the key was actually present.
        if (this.load().remove(key) != null) {
            this.save();
        }
    }

    private Hashtable load() {
        // The table is filled once per instance and is not reread afterwards.
        if (this.values == null) {
            // The table is assigned before reading, so if opening or reading fails, the pairs read
            // so far remain and loading is not tried again.
            this.values = new Hashtable();
            try {
                RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
                try {
                    // In a new store, the first added record gets id 1, which is the record that
                    // save creates.
                    if (rs.getNumRecords() > 0) {
                        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                        for (int count = in.readInt(); count > 0; count--) {
                            String key = in.readUTF();
                            this.values.put(key, in.readUTF());
                        }
                    }
                } finally {
                    // Closing in finally matches the open even when a read throws.
                    rs.closeRecordStore();
                }
            } catch (RecordStoreException e) {
            } catch (IOException e) {
            }
        }
        return this.values;
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The count is written first, matching the loop in load that reads exactly that many
            // pairs.
            out.writeInt(this.values.size());
            for (Enumeration e = this.values.keys(); e.hasMoreElements();) {
                String key = (String)e.nextElement();
                out.writeUTF(key);
                out.writeUTF((String)this.values.get(key));
            }
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                // An existing record 1 is overwritten in place. Otherwise addRecord creates it. If
                // writing fails, the change stays in memory only.
                if (rs.getNumRecords() > 0) {
                    rs.setRecord(1, data, 0, data.length);
                } else {
                    rs.addRecord(data, 0, data.length);
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
        } catch (IOException e) {
        }
    }
}
