/*
 * Builds the login screen and tracks whether a login has succeeded. The constructor stacks the
 * username and password fields, a login button wired to LoginCommand, a registration note, and
 * about, help and exit buttons, then subscribes to four bus messages. update drives the login flow
 * from those messages: 101 shows a Logging On wait dialog, 102 marks the user logged on and
 * switches to the main view, 103 only hides the wait dialog, and 108 reports why the login failed.
 * LoginCommand reads the typed text through the static field accessors.
 */
package unnamed;

import com.mobilevoip.AppController;

import javax.microedition.lcdui.TextField;

public final class LoginForm extends BaseScreen implements TimerListener, MessageHandler {

    private TransparentForm formContent;
    private EditText usernameField;
    private EditText passwordField;
    private ActionButton loginButton;
    private ActionButton aboutButton;
    private ActionButton helpButton;
    private ActionButton exitButton;
    private TextSetting registerLabel;
    /**
     * Written only by update and clearPassword; isLoggedOn exposes it.
     */
    private boolean loggedOn;

    public LoginForm() {

        setTitle(AppController.getSettings().getString("VIEWNAME_LOGIN"));

        setLayout(new RegionLayout());
        setScrollable(false);
        loggedOn = false;

        formContent = new TransparentForm();        
     
        formContent.setLayout(new FormLayout(2));
        formContent.setScrollable(false);
        usernameField = new EditText();
        usernameField.setPreferredWidth(getFormWidth());
        usernameField.setHint(AppController.getSettings().getString("USERNAME"));

        // NON_PREDICTIVE asks the device not to apply predictive text to the user name.
        usernameField.setConstraint(TextField.NON_PREDICTIVE);

        // A saved username is prefilled; null, meaning none was saved, becomes an empty field.
        String savedUsername = AppGlobals.current.settings.getString("username");
        usernameField.setText(savedUsername == null ? "" : savedUsername);
        passwordField = new EditText();
        passwordField.setPreferredWidth(getFormWidth());
        passwordField.setHint(AppController.getSettings().getString("PASSWORD"));
        // Under the MIDP TextField modifiers, PASSWORD masks the typed characters and SENSITIVE
        // keeps the input out of dictionaries used for predictive or auto-completing input.
        passwordField.setConstraint(TextField.PASSWORD | TextField.SENSITIVE | TextField.NON_PREDICTIVE);
        // The password always starts blank; only the username is restored from settings.
        passwordField.setText("");
        loginButton = new ActionButton(AppController.getSettings().getString("LOGIN"));
        loginButton.setPreferredWidth(getFormWidth());
        loginButton.setCommand(new LoginCommand(this, "Login"));
        registerLabel = new TextSetting(AppController.getSettings().getString("REGISTER_DESCRIPTION"));
        registerLabel.setStyleName("MultiLineLabel");
        registerLabel.setEditable(false);
        registerLabel.setRowCount(4);
        aboutButton = new ActionButton(AppController.getSettings().getString("ABOUT"));
        aboutButton.setPreferredWidth(getFormWidth());
        aboutButton.addActionListener(new LoginAboutListener(this));
        helpButton = new ActionButton(AppController.getSettings().getString("HELP"));
        helpButton.setPreferredWidth(getFormWidth());
        helpButton.addActionListener(new LoginHelpListener(this));
        exitButton = new ActionButton(AppController.getSettings().getString("EXIT"));
        exitButton.setPreferredWidth(getFormWidth());
        exitButton.addActionListener(new LoginExitListener(this));
        // Components stack top to bottom in this order, with the separators splitting the login
        // controls from the registration note and the secondary buttons.
        formContent.addComponent(usernameField);
        formContent.addComponent(passwordField);
        formContent.addComponent(new LineSeparator(1));
        formContent.addComponent(loginButton);
        formContent.addComponent(registerLabel);
        formContent.addComponent(new LineSeparator(1));
        formContent.addComponent(aboutButton);
        formContent.addComponent(helpButton);
        formContent.addComponent(exitButton);

        addComponent("Center", formContent);
        EventBus.register(108, this);
        EventBus.register(102, this);
        EventBus.register(103, this);
        EventBus.register(101, this);
    }

    public final boolean isLoggedOn() {
        return loggedOn;
    }

    /**
     * The form reacts to a timer expiry only by opening and closing a trace scope.
     */
    public final void timerExpiry(Object value) {
        AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Login.timerExpiry");
        AppGlobals.current.tracer.exit();
    }

    /**
     * Every message runs inside one trace scope, which the finally block closes even if a dialog
     * call throws.
     */
    public final void update(int id, Object data, Object data2) {
        AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Login.update");
        try {
            switch (id) {
                case 101:
                    Dialogs.showWait("Logging On", ScreenManager.getInstance().getActiveView());
                    break;
                case 102: {
                    // The flag is set before the view switch, so anything that calls isLoggedOn
                    // during the switch already sees true.
                    loggedOn = true;
                    Dialogs.hideWait();
                    String viewName = AppController.getSettings().getString("VIEWNAME_MAIN");
                    MenuController.getInstance().onViewChanged(viewName, null);
                    break;
                }
                case 103:
                    Dialogs.hideWait();
                    break;
                case 108: {
                    loggedOn = false;
                    String errorText;
                    // data carries the failure code as an Integer: 2, 6 and 7 select the invalid
                    // user/password text, and any other code selects the generic failure text; for
                    // example, 6 shows LOGIN_FAILED_INVALID_USER_PASS.
                    switch ((Integer) data) {
                        case 2:
                        case 6:
                        case 7:
                            errorText = AppController.getSettings().getString("LOGIN_FAILED_INVALID_USER_PASS");
                            break;
                        default:
                            errorText = AppController.getSettings().getString("LOGIN_FAILED_UNKNOWN");
                            break;
                    }

                    Dialogs.showMessage(AppController.getSettings().getString("DIALOG_LOGIN_FAILED"),
                            errorText,
                            false);
                    Dialogs.hideWait();
                    break;
                }
                // Any id without its own case also clears the logged-on flag.
                default:
                    loggedOn = false;
                    break;
            }
        } finally {
            AppGlobals.current.tracer.exit();
        }
    }

    /**
     * Empties the password and clears the logged-on flag, so the next login starts from a blank
     * password.
     */
    public final void clearPassword() {
        passwordField.setText("");
        loggedOn = false;
    }

    public final void applyStyle(ScreenStyle style) {
        super.applyStyle(style);
    }
    
    /**
     * Static accessors give LoginCommand the field contents without exposing the private fields.
     */
    static EditText getUsernameField(LoginForm form) {
        return form.usernameField;
    }
    
    static EditText getPasswordField(LoginForm form) {
        return form.passwordField;
    }

}
