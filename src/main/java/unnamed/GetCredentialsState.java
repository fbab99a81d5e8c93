/*
 * Account state entered when a user name and password are needed, whether after a start or after a
 * failed connection or logon. Credentials handed in here are either sent at once in a logon
 * request or, without a connection, kept while the account waits for WaitingForConnectionState to
 * see the connection come up.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Wait for user credentials.
 *
 */
final class GetCredentialsState extends AccountState {
    private static AccountState INSTANCE = new GetCredentialsState();

    static AccountState getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    private GetCredentialsState() {
        super("GetCredentials");
    }

    /**
     * Leaves for WaitingForConnectionState so that a later onConnected can resume the logon; the
     * account is marked logged off and event 103 is posted.
     */
    void onDisconnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateGetCredentials.disconnected");
        try {
            account.setState(WaitingForConnectionState.getInstance());
            account.loggedOff();
            EventBus.post(103, null, null);
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * The state is set to itself, event 108 is posted with reason -2, and the stored credentials
     * are dropped before the user is asked again, so a retry starts from fresh input.
     */
    @Override
    void onConnectionFailed(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateWaitingForConnection.connectionFailed");
        try {
            account.setState(GetCredentialsState.getInstance());
            EventBus.post(108, new Integer(-2), null);
            account.clearCredentials();
            account.getCredentials();
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * Only traced: a connection arriving here sends no logon request, which waits for the user's
     * credentials.
     */
    void onConnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateGetCredentials.connected");
        AppGlobals.context.trace.end();
    }

    /**
     * With a connection, the state switches to LogonRequestState before the request goes out, so
     * the logon-allowed reply is handled there; without one the credentials are only stored while
     * the account waits. Event 101 is posted either way.
     */
    void onCredentials(AccountPrivate account, String username, String password) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateGetCredentials.credentials");
        try {
            if (Vccb.connection.isConnected()) {
                account.storeCredentials(username, password);
                account.setState(LogonRequestState.getInstance());
                EventBus.post(101, username, null);
                account.sendLogonRequest();
            }
            else {
                account.storeCredentials(username, password);
                account.setState(WaitingForConnectionState.getInstance());
                EventBus.post(101, username, null);
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * Follows the same two paths as onCredentials but reuses the credentials the account already
     * holds.
     */
    void onUseKnownCredentials(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateGetCredentials.useKnownCredentials");
        try {
            if (Vccb.connection.isConnected()) {
                account.setState(LogonRequestState.getInstance());
                EventBus.post(101, account.getUsername(), null);
                account.sendLogonRequest();
            }
            else {
                account.setState(WaitingForConnectionState.getInstance());
                EventBus.post(101, account.getUsername(), null);
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }
}
