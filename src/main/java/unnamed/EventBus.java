package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Synchronous event distribution: post calls every handler registered for the id, in registration
 * order, on the caller's thread. Handlers may register and unregister while an event is handed on.
 */
public final class EventBus {
    private static final Hashtable handlers = new Hashtable();

    private EventBus() {
    }

    /** Adds handler for id; a handler already registered for id is not added twice. */
    public static void register(int id, MessageHandler handler) {
        synchronized (handlers) {
            Integer key = new Integer(id);
            Vector list = (Vector)handlers.get(key);
            if (list == null) {
                list = new Vector();
                handlers.put(key, list);
            }
            if (!list.contains(handler)) {
                list.addElement(handler);
            }
        }
    }

    public static void unregister(int id, MessageHandler handler) {
        synchronized (handlers) {
            Vector list = (Vector)handlers.get(new Integer(id));
            if (list != null) {
                list.removeElement(handler);
            }
        }
    }

    public static void post(int id, Object source, Object data) {
        Object[] targets;
        synchronized (handlers) {
            Vector list = (Vector)handlers.get(new Integer(id));
            if (list == null) {
                return;
            }
            targets = new Object[list.size()];
            list.copyInto(targets);
        }
        for (int i = 0; i < targets.length; i++) {
            ((MessageHandler)targets[i]).update(id, source, data);
        }
    }
}
