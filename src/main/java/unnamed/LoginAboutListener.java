/*
 * Handles the login screen's About button: under the shared lock it passes the localized
 * VIEWNAME_ABOUT name to MenuController to switch views.
 */
package unnamed;

import com.mobilevoip.AppController;

final class LoginAboutListener implements ActionListener {

    /**
     * The form argument is accepted but not stored; the listener needs only the global
     * MenuController.
     */
    LoginAboutListener(LoginForm form) {
    }

    public final void actionPerformed(ActionEvent evt) {
        synchronized (AppGlobals.current.lock) {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.LoginForm.LoginForm().new Command() {...}.actionPerformed");
            try {
                
                String viewName = AppController.getSettings().getString("VIEWNAME_ABOUT");
                MenuController.getInstance().onViewChanged(viewName, null);
            } finally {
                AppGlobals.current.tracer.exit();
            }
        }
    }
}
