/*
 * Idle state and the initial state of ConnectionPrivate; its only accepted event starts a TCP
 * connection attempt.
 */
package unnamed;

final class StateDisconnected extends ConnectionState
{
	private static ConnectionState instance = new StateDisconnected();
	
	static ConnectionState getInstance()
	{
		return instance;
	}
	
    StateDisconnected()
    {
        super("Disconnected");
    }

    public final void startTcpTests(ConnectionPrivate connection)
    {
    	AppContext.globals.trace.enter("vsn.vccb.connection.state.StateDisconnected.startTcpTests");
        try {
            AppContext.globals.trace.log("Using SSL (Forced)");
            // The state changes before the connect call, so a callback arriving from connect finds
            // TcpConnecting.
            connection.setState(StateTcpConnecting.getInstance());
            connection.connectTcp();
		}
	    finally {
	    	AppContext.globals.trace.leave();
	    }
    }
}
