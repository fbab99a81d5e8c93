/*
 * Second half of the settings screen's tap sequence. A release on this label while BalanceLabel's
 * flag is set cancels the pending timer, resets the shared tap state and switches to the test
 * settings view. Without a pending balance tap, the release gets only the base label's handling.
 */
package unnamed;

import com.mobilevoip.AppController;

final class UsernameLabel extends UiLabel {

    private SettingsForm settingsForm;

    UsernameLabel(SettingsForm form, String text) {
        super(text);
        settingsForm = form;
    }

    public final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);

        // opens the test settings while the balance label's timer is still pending
        synchronized (AppGlobals.current.lock) {
            if (SettingsForm.isAwaitingUsernameTap(settingsForm)) {
                // The timer is cancelled and both fields are reset, so opening the test settings
                // again needs a fresh balance release first.
                AppGlobals.current.timers.cancel(SettingsForm.getTapTimer(settingsForm));
                SettingsForm.setTapTimer(settingsForm, null);
                SettingsForm.setAwaitingUsernameTap(settingsForm, false);                
                String viewName = AppController.getSettings().getString("VIEWNAME_TESTSETTINGS");
                MenuController.getInstance().onViewChanged(viewName, null);
            }
        }

    }
}
