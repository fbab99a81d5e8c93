// Plain stand-in for the device's VoIP API (com.nokia.mid.voip), which these machines lack.
package com.nokia.mid.voip;

/**
 * Told of each step of a VoipAudioCall, on the call's own thread.
 */
public interface VoipAudioCallStateListener {

    /**
     * state 4 (call) carries the call state in cause: 1 calling, 3 ringing, 4 connected.
     * state 6 (ended) carries why: 16 normal clearing.
     */
    void voipAudioCallUpdated(int state, int cause, int callId);
}
