// Plain stand-in for the device's VoIP API (com.nokia.mid.voip), which these machines lack.
package com.nokia.mid.voip;

/**
 * Told of the SIP registration, on the settings' own thread: state 2 online, 3 offline.
 */
public interface VoipSettingsStateListener {

    void voipSettingsUpdated(int state, int cause);
}
