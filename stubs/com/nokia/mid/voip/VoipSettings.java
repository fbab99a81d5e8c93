// Plain stand-in for the device's VoIP API (com.nokia.mid.voip), which these machines lack.
package com.nokia.mid.voip;

import java.util.Vector;

/**
 * The device's SIP account. Writing settings registers it (state 2, online); deleting them
 * unregisters it (state 3, offline). The listener hears each change on a thread of its own, in
 * the order the calls were made. The settings are kept as given; no SIP is spoken.
 */
public class VoipSettings {

    private static final int ONLINE = 2;
    private static final int OFFLINE = 3;
    private static final int CAUSE_NONE = 0;

    private VoipSettingsStateListener listener;
    private String settings;
    /** States not yet told to the listener, oldest first. */
    private final Vector pending = new Vector();
    private boolean delivering;

    VoipSettings() {
    }

    public void setVoipSettingsStateListener(VoipSettingsStateListener listener) {
        synchronized (pending) {
            this.listener = listener;
        }
    }

    /**
     * Keeps xml as the account and reports online; false, and nothing reported, when there is
     * nothing to write.
     */
    public boolean writeVoipSettings(String xml) {
        if (xml == null || xml.length() == 0) {
            return false;
        }
        synchronized (pending) {
            settings = xml;
        }
        report(ONLINE);
        return true;
    }

    public void deleteVoipSettings() {
        synchronized (pending) {
            settings = null;
        }
        report(OFFLINE);
    }

    public String toString() {
        synchronized (pending) {
            return "VoipSettings[" + (settings == null ? "none" : settings) + "]";
        }
    }

    private void report(int state) {
        synchronized (pending) {
            pending.addElement(new Integer(state));
            if (delivering) {
                return;
            }
            delivering = true;
        }
        new Thread(new Runnable() {
            public void run() {
                deliver();
            }
        }).start();
    }

    // Runs until nothing is pending, so a delete followed by a write arrives as offline, online.
    private void deliver() {
        while (true) {
            int state;
            VoipSettingsStateListener l;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    delivering = false;
                    return;
                }
                state = ((Integer) pending.elementAt(0)).intValue();
                pending.removeElementAt(0);
                l = listener;
            }
            if (l != null) {
                l.voipSettingsUpdated(state, CAUSE_NONE);
            }
        }
    }
}
