/*
 * Writes and deletes the VoIP settings and tracks whether they are registered. The constructor
 * creates a VoipSettings instance and makes this object its listener. writeSettings reads a
 * template resource, fills its placeholders with the account values and registrar, deletes the
 * existing settings and writes the result. voipSettingsUpdated sets registered on state 2 and
 * clears it on state 3, posting 316 or 317 only when the value actually changes;
 * CallControlPrivate.startCall reads it through isRegistered.
 */
package unnamed;

import com.nokia.mid.voip.VoipManager;
import com.nokia.mid.voip.VoipSettings;
import com.nokia.mid.voip.VoipSettingsStateListener;

import java.io.IOException;

final public class SettingsHelper implements VoipSettingsStateListener {

    private VoipSettings voipSettings;
    /**
     * False until a state 2 update arrives.
     */
    private boolean registered = false;

    public final boolean isRegistered() {
        return registered;
    }

    public SettingsHelper() {
        voipSettings = VoipManager.createVoipSettingsInstance();
        voipSettings.setVoipSettingsStateListener(this);
    }

    final public void writeSettings(String username, String password, String callerId) {
        AppGlobals.app.tracer.enter("vsn.vccb.call.sip.SettingsHelper.writeSettings");
        String template = null;
        try {
            // If reading the template fails, the error is only printed and template stays null;
            // the old settings are still deleted and the write is attempted with null.
            try {
                template = readSettingsFile("/voip_settings.xml");
                String registrar = AppGlobals.app.settings.getString("sipurl");
                // The sipurl setting, when present, replaces the default registrar.
                if (registrar == null) {
                    registrar = "sip.registrar.example";
                }
                template = insertUserSettings(template, username, password, callerId, registrar);
            } catch (IOException e) {
                e.printStackTrace();
            }
            deleteSettings();
            // Only a successful write is traced; a false result passes silently.
            if (voipSettings.writeVoipSettings(template)) {
                AppGlobals.app.tracer.log("VOIP Settings written");
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void deleteSettings() {
        AppGlobals.app.tracer.enter("vsn.vccb.call.sip.SettingsHelper.deleteSettings");
        try {
            voipSettings.deleteVoipSettings();
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final private String readSettingsFile(String filename) throws IOException {
        AppGlobals.app.tracer.enter("vsn.vccb.call.sip.SettingsHelper.readSettingsFile");
        try {
            // new String(byte[]) decodes with the platform default charset.
            return new String(TextUtils.readFully(getClass().getResourceAsStream(filename)));
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    // Fills the placeholders of the settings template
    final private static String insertUserSettings(String template, String username, String password, String callerId, String registrar) {
        AppGlobals.app.tracer.enter("vsn.vccb.call.sip.SettingsHelper.insertUserSettings");
        try {
            // Replace user details
            template = TextUtils.replaceAll(template, "<!--SIP_USERNAME-->", username);
            template = TextUtils.replaceAll(template, "<!--SIP_REGISTRAR-->", registrar);
            template = TextUtils.replaceAll(template, "<!--SIP_CALLERID-->", callerId);
            // Spaces in the app name and vendor become underscores, so "My App" is inserted as
            // "My_App".
            template = TextUtils.replaceAll(template, "<!--SIP_APPNAME-->", TextUtils.replaceAll(AppGlobals.app.appInfo.getName(), " ", "_"));
            template = TextUtils.replaceAll(template, "<!--SIP_APPVENDOR-->", TextUtils.replaceAll(AppGlobals.app.appInfo.getVendor(), " ", "_"));
            // Traced before the password goes in, so the trace never holds it.
            AppGlobals.app.tracer.log("Using settings:\n{0}", template);
            return TextUtils.replaceAll(template, "<!--SIP_PASSWORD-->", password);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public final void voipSettingsUpdated(int state, int cause) {
        // Runs under the app lock, like the call state callback.
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.call.sip.SettingsHelper.voipSettingsUpdated");
            try {
                AppGlobals.app.tracer.log("State[{0}] Cause[{1}]", TextUtils.describeEvent(state), TextUtils.describeCause(state, cause));
                switch (state) {
                    case 2:
                        // Posting only on a change means a repeated state 2 does not post 316
                        // again.
                        if (!registered) {
                            registered = true;
                            EventBus.post(316, null, null);
                        }
                        break;
                    case 3:
                        if (registered) {
                            registered = false;
                            EventBus.post(317, null, null);
                        }
                        break;
                    default:
                        break;
                }
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }
}
