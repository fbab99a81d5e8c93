/*
 * Account state after the logon itself is sent, which ends either logged on, back at asking for
 * credentials, or waiting for a connection. Each of these three exits cancels the connection timer
 * that WaitingForConnectionState starts along with its logon request.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Logon sent, waiting for result.
 *
 */
final class LogonState extends AccountState {
    private static AccountState INSTANCE = new LogonState();

    static AccountState getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    LogonState() {
        super("Logon");
    }

    /**
     * Unlike a logon failure, a disconnect does not clear the credentials, so the logon can be
     * retried when the connection returns.
     */
    void onDisconnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLogon.disconnected");
        try {
            account.stopAliveTimer();
            account.setState(WaitingForConnectionState.getInstance());
            EventBus.post(103, null, null);
            Vccb.connection.cancelConnectionTimer();
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * The reason code is forwarded in event 108, and the rejected credentials are cleared before
     * the user is asked again.
     */
    void onLogonFailed(AccountPrivate account, int reason) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLogon.logonFailed");
        try {
            account.setState(GetCredentialsState.getInstance());
            EventBus.post(108, new Integer(reason), null);
            account.clearCredentials();
            account.getCredentials();
            Vccb.connection.cancelConnectionTimer();
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * The user name, the password hash as hex text and a userLogout flag of 0 are saved to
     * settings before the alive timer starts and the state becomes LoggedOnState; event 102 then
     * carries the account's user name.
     */
    void onLoggedOn(AccountPrivate account, String username, byte[] md5password) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLogon.loggedOn");
        try {
            AppGlobals.context.trace.begin("vsn.vccb.account.AccountPrivate.persistCredentials");
            try {
                AppGlobals.context.settings.put("username", username);
                AppGlobals.context.settings.put("md5Password", TextUtils.toHex(md5password));
                AppGlobals.context.settings.put("userLogout", 0);
            }
            finally {
                AppGlobals.context.trace.end();
            }
            account.startAliveTimer();
            account.setState(LoggedOnState.getInstance());
            EventBus.post(102, account.getUsername(), null);
            Vccb.connection.cancelConnectionTimer();
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }
}
