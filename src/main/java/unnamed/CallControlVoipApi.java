/*
 * Holds one CallControlPrivate and forwards each operation to it one to one, wrapping every call
 * in tracer enter and leave. CallControl builds this object only after its probe finds the
 * VoipAudioCall class, so the VoIP-specific code behind it is created only when that class is
 * available.
 */
package unnamed;

class CallControlVoipApi {

    /**
     * Created together with this object, so its SettingsHelper, and with it a VoipSettings
     * instance, exists as soon as CallControl builds the delegate.
     */
    private final CallControlPrivate callControl = new CallControlPrivate();

    /**
     * Always returns true, because CallControlPrivate.init returns nothing.
     */
    public boolean init() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.init");
        try {
            callControl.init();
        } finally {
            AppGlobals.app.tracer.leave();
        }
        return true;
    }

    public void exit() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.exit");
        try {
            callControl.exit();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public void startCall(String dest, ContactName contact) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.startCall");
        try {
            callControl.startCall(dest, contact);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public void endCall() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.endCall");
        try {
            callControl.endCall();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public boolean isCallActive() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.isCallActive");
        try {
            return callControl.isCallActive();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public void muteMicrophone(boolean mute) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.muteMicrophone");
        try {
            callControl.muteMicrophone(mute);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public void enableSpeaker(boolean enable) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.enableSpeaker");
        try {
            callControl.enableSpeaker(enable);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public void sendDtmf(String digits) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.CallControlVoipAPI.sendDtmf");
        try {
            callControl.sendDtmf(digits);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }
}
