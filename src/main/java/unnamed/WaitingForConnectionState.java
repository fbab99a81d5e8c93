/*
 * Account state waiting for a data connection; on connect it either sends the logon request, when
 * credentials are present, or asks the user for them. Credentials arriving meanwhile are only
 * stored, and a repeated disconnect or a request to reuse known credentials is ignored.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Wait until a network connection is available.
 *
 */
final class WaitingForConnectionState extends AccountState {
    private static AccountState INSTANCE = new WaitingForConnectionState();

    static AccountState getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    private WaitingForConnectionState() {
        super("WaitingForConnection");
    }

    void onConnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateWaitingForConnection.connected");
        try {
            // The connection timer is started with 1000 only after the request is sent; LogonState
            // cancels it on each of its outcomes.
            if (!account.isCredentialsMissing()) {
                account.setState(LogonRequestState.getInstance());
                account.sendLogonRequest();
                Vccb.connection.startConnectionTimer(1000);
            }
            else {
                account.setState(GetCredentialsState.getInstance());
                account.getCredentials();
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * A failed connection posts event 108 with reason -2, drops the stored credentials and asks
     * again, exactly as GetCredentialsState does.
     */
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

    void onDisconnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateWaitingForConnection.disconnected");
        AppGlobals.context.trace.end();
    }

    /**
     * The state does not change: the credentials are only stored, so that onConnected can send the
     * logon request once the connection comes up.
     */
    void onCredentials(AccountPrivate account, String username, String password) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateWaitingForConnection.credentials");
        try {
            account.storeCredentials(username, password);
            EventBus.post(101, username, null);
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    void onUseKnownCredentials(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateWaitingForConnection.useKnownCredentials");
        AppGlobals.context.trace.end();
    }
}
