package unnamed;

//////////////////////////////////////////////////////////////////////
/**State where the user is logged on.
 *
 */
final class LoggedOnState extends AccountState {
    private static LoggedOnState INSTANCE = new LoggedOnState();

    static LoggedOnState getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    private LoggedOnState() {
        super("LoggedOn");
    }

    /**
     * The alive timer is stopped first so it cannot fire during logoff; the state switches before
     * the logoff is sent, so a reply is handled by LoggedOffState.
     */
    void onLogOff(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLoggedOn.logOff");
        try {
            account.stopAliveTimer();
            account.setState(LoggedOffState.getInstance());
            account.sendLogoff();
            account.loggedOff();
            EventBus.post(103, null, null);
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * No logoff is sent over the lost link; WaitingForConnection logs on again on reconnect if
     * credentials are still stored.
     */
    void onDisconnected(AccountPrivate account) {
        AppGlobals.context.trace.begin("vsn.vccb.account.StateLoggedOn.disconnected");
        try {
            account.stopAliveTimer();
            account.setState(WaitingForConnectionState.getInstance());
            account.loggedOff();
            EventBus.post(103, null, null);
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }
}
