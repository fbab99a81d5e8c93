/*
 * Handles the settings screen's Log off button: under the shared lock it logs the account off and
 * then switches to the login view.
 */
package unnamed;

import com.mobilevoip.AppController;

final class SettingsLogoffListener
        implements ActionListener {

    SettingsLogoffListener(SettingsForm settingsForm2) {

    }

    public final void actionPerformed(ActionEvent arg0) {
        synchronized (AppGlobals.current.lock) {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Settings().new Command() {...}.actionPerformed");
            try {

                // logOff runs before the view change, so the login screen appears only after the
                // account has been asked to log off.
                Vccb.account.logOff();
                String viewName = AppController.getSettings().getString("VIEWNAME_LOGIN");
                MenuController.getInstance().onViewChanged(viewName, null);
            } finally {
                AppGlobals.current.tracer.exit();
            }
        }
    }
}
