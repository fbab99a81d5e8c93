/*
 * Entered from TcpConnected by reconnect after the transport is asked to close. When the close is
 * reported, it posts event 202 and starts a fresh attempt.
 */
package unnamed;

final class StateReconnecting extends ConnectionState
{
	private static ConnectionState instance = new StateReconnecting();
	
	static ConnectionState getInstance()
	{
		return instance;
	}
	
    StateReconnecting()
    {
        super("Reconnecting");
    }

    public final void onTcpDisconnected(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateReconnecting.tcpDisconnected");
        try {
            // Disconnected must be set before connect, because only that state accepts
            // startTcpTests; the reverse order would throw.
            connection.setState(StateDisconnected.getInstance());
            EventBus.post(202, null, null);
            connection.connect();
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void onVtpDisconnected(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateReconnecting.vtpDisconnected");
        try {
	        connection.setState(StateDisconnected.getInstance());
	        EventBus.post(202, null, null);
	        connection.connect();
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }
}
