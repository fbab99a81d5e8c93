/*
 * Runs at most one outgoing VoIP call at a time and keeps the VoIP settings in step with account
 * events. init deletes any stored settings and registers for events 102, 103 and 109; update
 * writes fresh settings on 102 or 109 and ends the call and deletes them on 103. startCall needs
 * SettingsHelper to report registration, creates the call and makes this object its state
 * listener. voipAudioCallUpdated turns states and causes into events 300 to 303, starts a charge
 * query when the call reaches state 4 with cause 1, and clears the call fields on the end paths.
 * The query result comes back through the ChargeListener methods.
 */
package unnamed;

import com.nokia.mid.voip.VoipAudioCall;
import com.nokia.mid.voip.VoipAudioCallStateListener;
import com.nokia.mid.voip.VoipManager;

final public class CallControlPrivate implements VoipAudioCallStateListener, MessageHandler, ChargeListener {

    /**
     * Non-null from startCall until an end state arrives in voipAudioCallUpdated; endCall does not
     * clear it. isCallActive and every media control test it.
     */
    private VoipAudioCall audioCall;
    /**
     * Tracks the mute state because the call object only offers a toggle. It is reset to false for
     * each new call.
     */
    private boolean muted;
    private ContactName calledContact;
    /**
     * Number and contact are kept so events 300 to 303 can carry them; both are cleared on an end
     * path.
     */
    private String calledNumber;
    private final SettingsHelper settings = new SettingsHelper();
    /**
     * The handle from getCharge while a query is pending, otherwise null. It is cleared on cancel,
     * success or failure.
     */
    private Object chargeSession;

    final public void init() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.init");
        try {
            // Leftover settings are removed, so the only settings in place afterwards are those
            // written from the account on event 102 or 109.
            settings.deleteSettings();
            EventBus.register(102, this);
            EventBus.register(103, this);
            EventBus.register(109, this);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void exit() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.exit");
        try {
            settings.deleteSettings();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void startCall(String dest, ContactName contact) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.startCall");
        try {
            // A second call while audioCall is still set is refused with 307 reason 2, the same as
            // an unregistered or disallowed account.
            if (Vccb.account.isVoipCallAllowed() && settings.isRegistered() && audioCall == null) {
                calledContact = contact;
                calledNumber = dest;
                audioCall = VoipManager.createVoipAudioMOCallInstance(dest);
                audioCall.setVoipAudioCallStateListener(this);

                // The flag passed is whether the profile has a caller id.
                audioCall.startCall(Vccb.account.profile.getCallerId() != null);
                // Resetting here makes muteMicrophone's comparison start from false on every call.
                muted = false;

            } else {
                EventBus.post(307, new Integer(2), null);
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void endCall() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.endCall");
        try {
            // Cancelling removes the session from ChargeManager's table, so a late reply for it is
            // dropped. The session is cancelled before the call is ended.
            if (chargeSession != null) {
                Vccb.callControl.charge.cancel(chargeSession);
                chargeSession = null;
            }
            if (audioCall != null) {
                // audioCall stays set after this call, so isCallActive keeps returning true until
                // the end state arrives.
                audioCall.endCall();
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public boolean isCallActive() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.isCallActive");
        try {
            return (audioCall != null);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void muteMicrophone(boolean mute) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.muteMicrophone");
        try {
            // The call is toggled only when the wanted state differs. For example, with muted
            // false, mute(true) toggles and sets muted true; a second mute(true) does nothing
            // instead of flipping it back.
            if (audioCall != null && muted != mute) {
                audioCall.toggleMute();
                muted = !muted;
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void enableSpeaker(boolean enable) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.enableSpeaker");
        try {
            if (audioCall != null) {
                audioCall.setSpeakerMode(enable);
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    // DTMF digits are only sent while the call is in state 4
    final public void sendDtmf(String digits) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.sendDtmf");
        try {
            if (audioCall != null) {
                if (audioCall.getCallState() == 4) {
                    AppGlobals.app.tracer.log("Sending {0}", digits);
                    // Sends one startDTMF per character, in order; an empty string sends nothing.
                    for (int i = 0; i < digits.length(); i++) {
                        audioCall.startDTMF(digits.charAt(i));
                    }
                } else {
                    AppGlobals.app.tracer.log("CallState is not active, not sending DTMF");
                }
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    /**
     * Events 102 and 109 rewrite the settings and 103 tears down; any other id does nothing.
     */
    public final void update(final int eventId, final Object p1, final Object p2) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.update");
        try {
            switch (eventId) {
                case 102:
                case 109:
                    // callerId is the profile phone number, or the username when no number is set.
                    String callerId = null;
                    PhoneNumber phoneNumber = Vccb.account.profile.getCallerId();
                    if (phoneNumber != null) {
                        callerId = phoneNumber.getNumber();
                    } else {
                        callerId = Vccb.account.getUsername();
                    }
                    StringBuffer password = new StringBuffer();
                    // The password is the lowercased hex of the account's password hash plus the
                    // suffix; if toHex yields "AB01", it becomes "ab01:asha".
                    password.append(TextUtils.toHex(Vccb.account.getPasswordHash()).toLowerCase());
                    password.append(":asha");
                    // The username is lowercased too; writeSettings deletes the old settings
                    // before it writes.
                    settings.writeSettings(Vccb.account.getUsername().toLowerCase(), password.toString(), callerId);
                    break;
                case 103:
                    // The call is ended, and any pending charge query cancelled, before the
                    // settings are deleted.
                    endCall();
                    settings.deleteSettings();
                    break;
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void voipAudioCallUpdated(int state, int cause, int callId) {
        // Holds the app lock while call fields change. Updates that arrive when audioCall is null
        // are only traced.
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.voipAudioCallUpdated");
            try {
                AppGlobals.app.tracer.log("State[{0}] Cause[{1}] CallID[{2}]", TextUtils.describeEvent(state), TextUtils.describeCause(state, cause), new Integer(callId));
                if (audioCall != null) {
                    switch (state) {
                        case 4:
                            switch (cause) {
                                case 1:
                                    // The charge query starts only on this transition. Its session
                                    // is kept so endCall or an end path can cancel it; event 300
                                    // is posted after the query is sent.
                                    chargeSession = Vccb.callControl.charge.getCharge(null, this, calledNumber);
                                    EventBus.post(300, calledNumber, calledContact);
                                    break;
                                case 3:
                                    EventBus.post(301, calledNumber, calledContact);
                                    break;
                                case 4:
                                    EventBus.post(302, calledNumber, calledContact);
                                    break;
                                // Both end paths cancel any pending charge query and post 303 with
                                // the old number and contact. They then clear the call fields so
                                // startCall accepts a new call.
                                case 7:
                                    if (chargeSession != null) {
                                        Vccb.callControl.charge.cancel(chargeSession);
                                        chargeSession = null;
                                    }
                                    EventBus.post(303, calledNumber, calledContact);
                                    audioCall = null;
                                    calledNumber = null;
                                    calledContact = null;
                                    break;
                            }
                            break;
                        // State 6 is acted on only with cause 16; all other state and cause pairs
                        // are ignored.
                        case 6:
                            switch (cause) {
                                case 16:
                                    if (chargeSession != null) {
                                        Vccb.callControl.charge.cancel(chargeSession);
                                        chargeSession = null;
                                    }
                                    EventBus.post(303, calledNumber, calledContact);
                                    audioCall = null;
                                    calledNumber = null;
                                    calledContact = null;
                                    break;
                            }
                            break;
                    }
                }
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    public void chargeSucceeded(long connectionFee, long lineRate, int tariffInterval) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.IChargeSuccess");
        try {
            // ChargeManager has already removed the session before calling this, so only the local
            // handle needs clearing before 305 is posted with the figures.
            chargeSession = null;
            EventBus.post(305, new ChargeInfo(connectionFee, lineRate, tariffInterval), null);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public void chargeFailed() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.voipapi.CallControlPrivate.IChargeFailed");
        try {
            // A failed query only clears the handle; no event is posted.
            chargeSession = null;
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }
}
