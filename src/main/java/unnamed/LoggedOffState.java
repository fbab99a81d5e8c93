/*
 * Account state reached by logging off; from here a start asks the user for credentials, while
 * given or known credentials start a logon at once if a data connection exists.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**State where user is logged off
 *
 */
final class LoggedOffState extends AccountState {
    private static LoggedOffState INSTANCE = new LoggedOffState();

    static LoggedOffState getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    private LoggedOffState() {
        super("LoggedOff");
    }

    /**
     * The state moves to GetCredentialsState before credentials are requested, so any credentials
     * delivered in response are handled by that state.
     */
    void onStart(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLoggedOff.start");
        try {
            account.setState(GetCredentialsState.getInstance());
            account.getCredentials();
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * With no connection the credentials are not stored and the state stays LoggedOff; event 103
     * is posted with the text "No data connection" instead.
     */
    void onCredentials(AccountPrivate account, String username, String password) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLoggedOff.credentials");
        try {
            if (Vccb.connection.isConnected()) {
                account.storeCredentials(username, password);
                account.setState(LogonRequestState.getInstance());
                EventBus.post(101, username, null);
                account.sendLogonRequest();
            }
            else {
                EventBus.post(103, "No data connection", null);
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * Same as onCredentials without storing anything, using the account's current user name for
     * event 101.
     */
    void onUseKnownCredentials(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLoggedOff.useKnownCredentials");
        try {
            if (Vccb.connection.isConnected()) {
                account.setState(LogonRequestState.getInstance());
                EventBus.post(101, account.getUsername(), null);
                account.sendLogonRequest();
            }
            else {
                EventBus.post(103, "No data connection", null);
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * A new connection alone starts nothing while logged off.
     */
    void onConnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLoggedOff.connected");
        AppGlobals.context.trace.end();
    }
}
