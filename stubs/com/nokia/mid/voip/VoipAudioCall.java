// Plain stand-in for the device's VoIP API (com.nokia.mid.voip), which these machines lack.
package com.nokia.mid.voip;

/**
 * One outgoing call. startCall takes it, on a thread of its own, through calling, ringing and
 * connected, a second apart; it then stays connected until endCall, when it reports ended with
 * normal clearing. Each step goes to the listener as state 4 (call) with the call state as the
 * cause, and the end as state 6 (ended) with cause 16. No audio or SIP: the mute and speaker
 * settings and the DTMF digits are only kept, and toString shows them.
 */
public class VoipAudioCall {

    private static final int EVENT_CALL = 4;
    private static final int EVENT_ENDED = 6;

    private static final int STATE_NONE = 0;
    private static final int STATE_CALLING = 1;
    private static final int STATE_RINGING = 3;
    private static final int STATE_CONNECTED = 4;
    private static final int STATE_DISCONNECTED = 7;

    private static final int CAUSE_NORMAL_CLEARING = 16;

    /** Time between calling, ringing and connected. */
    private static final int STEP_MS = 1000;

    private static int lastCallId = 0;

    private final String number;
    private final int callId;
    private VoipAudioCallStateListener listener;
    private int callState = STATE_NONE;
    private boolean started;
    private boolean endRequested;
    private boolean showNumber;
    private boolean muted;
    private boolean speaker;
    private final StringBuffer dtmf = new StringBuffer();

    VoipAudioCall(String number) {
        this.number = number;
        synchronized (VoipAudioCall.class) {
            callId = ++lastCallId;
        }
    }

    public synchronized void setVoipAudioCallStateListener(VoipAudioCallStateListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the call once; later calls do nothing. The flag is kept as given.
     */
    public void startCall(boolean showNumber) {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            this.showNumber = showNumber;
        }
        new Thread(new Runnable() {
            public void run() {
                progress();
            }
        }).start();
    }

    /**
     * Asks the call to end; the listener hears ended from the call's thread.
     */
    public synchronized void endCall() {
        endRequested = true;
        notifyAll();
    }

    public synchronized void toggleMute() {
        muted = !muted;
    }

    public synchronized void setSpeakerMode(boolean on) {
        speaker = on;
    }

    /**
     * 0 before start, 1 calling, 3 ringing, 4 connected, 7 ended.
     */
    public synchronized int getCallState() {
        return callState;
    }

    public synchronized void startDTMF(char digit) {
        dtmf.append(digit);
    }

    public synchronized String toString() {
        return "VoipAudioCall[" + callId + " " + number + " state=" + callState
                + " showNumber=" + showNumber + " muted=" + muted + " speaker=" + speaker
                + " dtmf=" + dtmf + "]";
    }

    // The call's thread: each step is reported outside the lock, so the listener may call back.
    private void progress() {
        int[] steps = {STATE_CALLING, STATE_RINGING, STATE_CONNECTED};
        for (int i = 0; i < steps.length; i++) {
            synchronized (this) {
                if (i > 0) {
                    waitForEnd(STEP_MS);
                }
                if (endRequested) {
                    break;
                }
                callState = steps[i];
            }
            tell(EVENT_CALL, steps[i]);
        }
        synchronized (this) {
            while (!endRequested) {
                waitForEnd(0);
            }
            callState = STATE_DISCONNECTED;
        }
        tell(EVENT_ENDED, CAUSE_NORMAL_CLEARING);
    }

    // Waits up to ms (0: without limit) or until endCall; the caller holds the lock.
    private void waitForEnd(long ms) {
        if (endRequested) {
            return;
        }
        try {
            wait(ms);
        } catch (InterruptedException e) {
            endRequested = true;
        }
    }

    private void tell(int event, int cause) {
        VoipAudioCallStateListener l;
        synchronized (this) {
            l = listener;
        }
        if (l != null) {
            l.voipAudioCallUpdated(event, cause, callId);
        }
    }
}
