/*
 * Account state after the logon request is sent: it waits for the logon-allowed reply and falls
 * back to waiting for a connection if the link drops.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Sent the logon request, waiting for logon allowed. 
 *
 */
final class LogonRequestState extends AccountState {
    private static LogonRequestState INSTANCE = new LogonRequestState();

    static LogonRequestState getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    private LogonRequestState() {
        super("LogonRequest");
    }

    /**
     * The account is marked logged off and event 103 posted, and a later connection can start
     * again from the logon request.
     */
    void onDisconnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLogonRequest.disconnected");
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
     * Switches to LogonState before sending, so the logon result is handled there; the nonce and
     * timer tick from the reply are passed on unchanged.
     */
    void onLogonAllowed(AccountPrivate account, String nonce, long timerTick) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLogonRequest.logonAllowed");
        try {
            account.setState(LogonState.getInstance());
            account.sendLogon(nonce, timerTick);
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }
}
