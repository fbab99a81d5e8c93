/*
 * Handles the login screen's Help button: under the shared lock it passes the localized
 * VIEWNAME_HELP name to MenuController to switch views.
 */
package unnamed;

import com.mobilevoip.AppController;

final class LoginHelpListener
        implements ActionListener {

    LoginHelpListener(LoginForm form) {
    }

    public final void actionPerformed(ActionEvent arg0) {
        synchronized (AppGlobals.current.lock) {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Settings().new Command() {...}.actionPerformed");
            try {

                String viewName = AppController.getSettings().getString("VIEWNAME_HELP");
                MenuController.getInstance().onViewChanged(viewName, null);
            } finally {
                AppGlobals.current.tracer.exit();
            }
        }
    }
}
