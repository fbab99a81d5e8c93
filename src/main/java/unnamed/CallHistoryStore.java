package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The call history: every call record posted as event 306, kept one record each in a RecordStore
 * so that it outlives a restart (name and number as UTF strings, then the timestamp as a
 * long). Posts 308 with each new record, and 309 once the stored ones are loaded.
 */
public final class CallHistoryStore implements MessageHandler, ItemComparator {
    private static final String STORE_NAME = "callHistory";

    private static CallHistoryStore instance = null;

    /** The records, oldest first. */
    private final SortedList history = new SortedList(this);

    /** Creates the store on the first call, loads what it holds and posts 309. */
    public static synchronized CallHistoryStore getInstance() {
        if (instance == null) {
            instance = new CallHistoryStore();
            instance.load();
        }
        return instance;
    }

    private CallHistoryStore() {
        EventBus.register(306, this);
    }

    public final SortedList getHistory() {
        return this.history;
    }

    /** Forgets every record, in memory and in the record store. */
    public final void clearHistory() {
        AppGlobals.instance.trace.enter("com.mobilevoip.history.CallHistoryStore.clearHistory");
        try {
            this.history.clear();
            RecordStore.deleteRecordStore(STORE_NAME);
        } catch (RecordStoreException e) {
            AppGlobals.instance.trace.log("No call history to delete");
        } finally {
            AppGlobals.instance.trace.leave();
        }
    }

    /** Orders records by their time. */
    public final int compare(Object first, Object second) {
        long t1 = ((CallRecord) first).timestamp;
        long t2 = ((CallRecord) second).timestamp;
        return t1 < t2 ? -1 : (t1 > t2 ? 1 : 0);
    }

    /** 306: keeps the call record and posts it as 308. */
    public final void update(int id, Object data, Object data2) {
        AppGlobals.instance.trace.enter("com.mobilevoip.history.CallHistoryStore.update");
        try {
            CallRecord record = (CallRecord) data;
            this.history.add(record);
            this.save(record);
            EventBus.post(308, record, null);
        } finally {
            AppGlobals.instance.trace.leave();
        }
    }

    private void load() {
        AppGlobals.instance.trace.enter("com.mobilevoip.history.CallHistoryStore.load");
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                RecordEnumeration e = rs.enumerateRecords(null, null, false);
                while (e.hasNextElement()) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(e.nextRecord()));
                    CallRecord record = new CallRecord();
                    record.name = in.readUTF();
                    record.number = in.readUTF();
                    record.timestamp = in.readLong();
                    this.history.add(record);
                }
                e.destroy();
            } finally {
                rs.closeRecordStore();
            }
            this.history.sort();
        } catch (RecordStoreException e) {
            AppGlobals.instance.trace.log("Call history not loaded");
        } catch (IOException e) {
            AppGlobals.instance.trace.log("Call history not loaded");
        } finally {
            AppGlobals.instance.trace.leave();
        }
        EventBus.post(309, null, null);
    }

    private void save(CallRecord record) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(record.name);
            out.writeUTF(record.number);
            out.writeLong(record.timestamp);
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                rs.addRecord(data, 0, data.length);
            } finally {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            AppGlobals.instance.trace.log("Call not saved in history");
        } catch (IOException e) {
            AppGlobals.instance.trace.log("Call not saved in history");
        }
    }
}
