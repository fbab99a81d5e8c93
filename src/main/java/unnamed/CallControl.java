/*
 * Holds the single entry point for starting and controlling calls, and exposes the ChargeManager
 * singleton through the public charge field. The constructor probes for the VoipAudioCall class
 * and builds the VoIP delegate only when that class loads, leaving voipApi null otherwise. init,
 * exit and startCall repeat the same probe, so they skip voipApi whenever it was never built.
 * Every method brackets its work with tracer enter and leave calls in a finally block, so the
 * trace stays balanced even when an exception passes through.
 */
package unnamed;

final public class CallControl {

    /**
     * Built eagerly when the class loads, so the class probe and ChargeManager.getInstance run at
     * that moment.
     */
    private static CallControl instance = new CallControl();
    /**
     * Null exactly when the VoipAudioCall class could not be loaded during construction.
     */
    private final CallControlVoipApi voipApi;
    public final ChargeManager charge;

    public static CallControl getInstance() {
        return instance;
    }

    private CallControl() {
        charge = ChargeManager.getInstance();
        // A local is needed because a final field cannot be assigned in both the try and the catch
        // branch.
        CallControlVoipApi voipApi2;
        try {
            // Loading the class is the whole support test; on failure the delegate, which uses
            // those classes, is never created.
            Class.forName("com.nokia.mid.voip.VoipAudioCall");
            voipApi2 = new CallControlVoipApi();
        } catch (ClassNotFoundException e) {
            voipApi2 = null;
        }
        voipApi = voipApi2;
    }

    /**
     * Always returns true, even when VoIP is unsupported. charge.init runs first, so charge
     * replies are handled either way.
     */
    public final boolean init() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.init");
        try {
            charge.init();
            // The same probe that left voipApi null in the constructor fails again here, so
            // voipApi.init is reached only when voipApi exists.
            Class.forName("com.nokia.mid.voip.VoipAudioCall");
            voipApi.init();
        } catch (ClassNotFoundException e) {
        } finally {
            AppGlobals.app.tracer.leave();
        }
        return true;
    }

    public final void exit() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.exit");
        try {
            // As in init, the probe keeps the null delegate from being used; exit does no charge
            // teardown.
            Class.forName("com.nokia.mid.voip.VoipAudioCall");
            voipApi.exit();
        } catch (ClassNotFoundException e) {
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    /**
     * Instead of calling, posts event 307 with a reason code: 3 when VoIP is unsupported, then 1
     * when not logged on, then 4 for a null or empty number.
     */
    public final void startCall(String dest, ContactName contact) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.startCall");
        try {
            Class.forName("com.nokia.mid.voip.VoipAudioCall");
            if (Vccb.account.isLoggedOn()) {
                if (dest != null) {
                    if (dest.length() > 0) {
                        // The caller id is only logged when the profile has one. The delegate can
                        // still refuse the call, and it then posts 307 with reason 2.
                        AppGlobals.app.tracer.log("DDI: {0}", dest);
                        PhoneNumber phoneNumber = Vccb.account.profile.getCallerId();
                        if (phoneNumber != null) {
                            AppGlobals.app.tracer.log("CLI: {0}", phoneNumber.getNumber());
                        }
                        voipApi.startCall(dest, contact);
                    } else {
                        AppGlobals.app.tracer.log("No number entered");
                        EventBus.post(307, new Integer(4), null);
                    }
                } else {
                    AppGlobals.app.tracer.log("No number entered");
                    EventBus.post(307, new Integer(4), null);
                }
            } else {
                AppGlobals.app.tracer.log("Not logged on");
                EventBus.post(307, new Integer(1), null);
            }
        } catch (ClassNotFoundException e) {
            AppGlobals.app.tracer.log("Not supported");
            EventBus.post(307, new Integer(3), null);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    /**
     * This method and the media controls below forward without the class probe, so voipApi must be
     * non-null, which holds only when VoipAudioCall loaded.
     */
    public final void endCall() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.endCall");
        try {
            voipApi.endCall();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public final boolean isCallActive() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.isCallActive");
        try {
            // Only this forwarding method tests voipApi for null, so it reports false when VoIP is
            // unsupported.
            return voipApi != null && voipApi.isCallActive();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public final void muteMicrophone(boolean mute) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.muteMicrophone");
        try {
            voipApi.muteMicrophone(mute);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public final void enableSpeaker(boolean enable) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.enableSpeaker");
        try {
            voipApi.enableSpeaker(enable);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public final void sendDtmf(String digits) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControl.sendDtmf");
        try {
            voipApi.sendDtmf(digits);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }
}
