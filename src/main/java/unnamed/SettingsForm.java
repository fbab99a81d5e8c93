/*
 * Settings screen that shows the user name and account balance above log off, about, help and exit
 * buttons. update refreshes the labels from bus messages: 102 fills in the username and loads
 * device contacts, 105 shows the balance with the account currency, and 103 blanks the balance.
 * BalanceLabel and UsernameLabel share awaitingUsernameTap and tapTimer through the static
 * accessors. A release on the balance label starts a timer, and a release on the username label
 * before timerExpiry clears the flag opens the test settings view.
 */
package unnamed;

import com.mobilevoip.AppController;

public final class SettingsForm extends BaseScreen implements TimerListener, MessageHandler {

    private ActionButton logoffButton;
    private ActionButton exitButton;
    private ActionButton helpButton;
    private ActionButton aboutButton;
    private UiLabel balanceLabel;
    private UiLabel usernameLabel;
    private UiForm menu;
    /**
     * awaitingUsernameTap and tapTimer track the timer started by BalanceLabel. Both are cleared on
     * expiry or by UsernameLabel.
     */
    private boolean awaitingUsernameTap;
    private Object tapTimer;

    public SettingsForm() {

        awaitingUsernameTap = false;
        setTitle(AppController.getSettings().getString("VIEWNAME_SETTINGS"));
        setLayout(new RegionLayout());
        setScrollable(false);
        // settingsForm2 is simply this; BalanceLabel receives the form twice, once as the holder
        // of the tap state and once as the timer listener.
        SettingsForm settingsForm2;
        settingsForm2 = this;
        menu = new UiForm();
        menu.setLayout(new FormLayout(2));
        menu.setScrollable(false);
        // Both labels start from blank placeholders; BALANCE is formatted with two empty strings
        // until message 105 supplies the currency and amount.
        usernameLabel = new UsernameLabel(this, AppController.getSettings().format("USERNAME_LABEL", new String[]{""}));
        balanceLabel = new BalanceLabel(this, AppController.getSettings().format("BALANCE", new String[]{"", ""}), settingsForm2);
        logoffButton = new ActionButton(AppController.getSettings().getString("LOGOFF"));
        logoffButton.setPreferredWidth(getFormWidth());
        logoffButton.addActionListener(new SettingsLogoffListener(this));
        aboutButton = new ActionButton(AppController.getSettings().getString("ABOUT"));
        aboutButton.setPreferredWidth(getFormWidth());
        aboutButton.addActionListener(new SettingsAboutListener(this));
        helpButton = new ActionButton(AppController.getSettings().getString("HELP"));
        helpButton.setPreferredWidth(getFormWidth());
        helpButton.addActionListener(new SettingsHelpListener(this));
        exitButton = new ActionButton(AppController.getSettings().getString("EXIT"));
        exitButton.setPreferredWidth(getFormWidth());
        exitButton.addActionListener(new SettingsExitListener(this));
        UiLabel fillerLabel;
        (fillerLabel = new UiLabel()).setPreferredHeight(73);
        menu.addComponent(usernameLabel);
        menu.addComponent(balanceLabel);
        menu.addComponent(new LineSeparator(1));
        menu.addComponent(logoffButton);
        menu.addComponent(fillerLabel);
        menu.addComponent(new LineSeparator(1));
        menu.addComponent(aboutButton);
        menu.addComponent(helpButton);
        menu.addComponent(exitButton);
        addComponent("Center", menu);
        // Messages 101 and 108 are registered, but update has no case for them and does nothing.
        EventBus.register(105, this);
        EventBus.register(103, this);
        EventBus.register(102, this);
        EventBus.register(101, this);
        EventBus.register(108, this);
    }

    public final void update(int id, Object data, Object data2) {
        AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Settings.update");
        try {
            switch (id) {
                case 102:
                    // The username is read from the account at the moment message 102 arrives.
                    usernameLabel.setText(AppController.getSettings().format("USERNAME_LABEL", new String[]{Vccb.account.getUsername()}));
                    ContactList.getInstance().loadDeviceContacts();
                    break;
                case 103:
                    balanceLabel.setText(AppController.getSettings().format("BALANCE", new String[]{"", ""}));
                    break;
                case 105:
                    // The first format argument is the account currency and the second is
                    // data.toString(), so a currency of EUR and data 5.00 fill the two BALANCE
                    // slots in that order.
                    balanceLabel.setText(AppController.getSettings().format("BALANCE", new String[]{Vccb.account.getCurrency(), data.toString()}));
                    break;
                default:
                    break;
            }
        } finally {
            AppGlobals.current.tracer.exit();
        }
    }

    public final void timerExpiry(Object value) {
        AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Settings.timerExpiry");
        try {
            // Clearing both fields closes the tap window, so a later username release does nothing
            // until the balance label is released again.
            tapTimer = null;
            awaitingUsernameTap = false;
        } finally {
            AppGlobals.current.tracer.exit();
        }
    }

    public final void applyStyle(ScreenStyle style) {
        super.applyStyle(style);
    }

    static boolean isAwaitingUsernameTap(SettingsForm form) {
        return form.awaitingUsernameTap;
    }

    static Object getTapTimer(SettingsForm form) {
        return form.tapTimer;
    }

    /**
     * BalanceLabel and UsernameLabel call these accessors inside the shared lock while they read
     * and update the tap state.
     */
    static void setTapTimer(SettingsForm form, Object result) {
        form.tapTimer = result;
    }

    static void setAwaitingUsernameTap(SettingsForm form, boolean awaitingUsernameTap) {
        form.awaitingUsernameTap = awaitingUsernameTap;
    }
}
