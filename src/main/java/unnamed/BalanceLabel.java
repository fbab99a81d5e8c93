/*
 * A balance label that starts the settings screen's tap sequence: a release marks the form as
 * waiting for a username tap and starts a timer whose expiry goes to the form. UsernameLabel reads
 * the same flag to decide whether to open the test settings view.
 */
package unnamed;

final class BalanceLabel extends UiLabel {

    /**
     * SettingsForm passes itself for both arguments; this one holds the tap state and parentForm
     * is handed to the timer as its listener.
     */
    private SettingsForm settingsForm;
    private final SettingsForm parentForm;

    BalanceLabel(SettingsForm form1, String s, SettingsForm form2) {
        super(s);

        settingsForm = form1;
        parentForm = form2;
    }

    public final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        // The flag is checked and set under the shared lock, so repeated releases start only one
        // timer until the form clears the flag.
        synchronized (AppGlobals.current.lock) {
            if (!SettingsForm.isAwaitingUsernameTap(settingsForm)) {
                SettingsForm.setAwaitingUsernameTap(settingsForm, true);
                SettingsForm.setTapTimer(settingsForm,
                        AppGlobals.current.timers.start(null, parentForm, 500, false));
            }
        }
    }
}
