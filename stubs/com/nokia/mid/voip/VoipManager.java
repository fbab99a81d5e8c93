// Plain stand-in for the device's VoIP API (com.nokia.mid.voip), which these machines lack.
package com.nokia.mid.voip;

/**
 * Hands out the device's call and settings objects.
 */
public final class VoipManager {

    private VoipManager() {
    }

    /**
     * A new outgoing call to number; nothing happens until startCall.
     */
    public static VoipAudioCall createVoipAudioMOCallInstance(String number) {
        return new VoipAudioCall(number);
    }

    public static VoipSettings createVoipSettingsInstance() {
        return new VoipSettings();
    }
}
