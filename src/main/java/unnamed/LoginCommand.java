/*
 * Runs when the login button is pressed: under the shared lock it passes the username and password
 * currently typed into LoginForm to the account's setCredentials.
 */
package unnamed;

final class LoginCommand extends MenuItem {

    private LoginForm form;

    LoginCommand(LoginForm form, String fixedLabel) {
        super(fixedLabel);
        this.form = form;
    }

    public final void actionPerformed(ActionEvent evt) {
        synchronized (AppGlobals.current.lock) {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.LoginForm.LoginForm().new Command() {...}.actionPerformed");
            try {
                // Both fields are read at press time through LoginForm's accessors, so whatever
                // they hold then, even an empty password, is what gets passed.
                Vccb.account.setCredentials(LoginForm.getUsernameField(form).getText(),
                        LoginForm.getPasswordField(form).getText());
            } finally {
                AppGlobals.current.tracer.exit();
            }
        }
    }
}
