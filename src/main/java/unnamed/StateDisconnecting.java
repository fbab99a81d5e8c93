/*
 * Entered from TcpConnected on a requested disconnect. It waits for the transport's disconnect
 * report and then returns to Disconnected without retrying. Reports from either branch of
 * ConnectionPrivate.onControlDisconnected are handled alike, while errors and connect requests in
 * this state throw.
 */
package unnamed;

final class StateDisconnecting extends ConnectionState
{
	private static ConnectionState instance = new StateDisconnecting();
	
	static ConnectionState getInstance()
	{
		return instance;
	}
	
    StateDisconnecting()
    {
        super("Disconnecting");
    }

    public final void onTcpDisconnected(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateDisconnecting.tcpDisconnected");
        try {
			connection.setState(StateDisconnected.getInstance());
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void onVtpDisconnected(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateDisconnecting.vtpDisconnected");
        try {
	        connection.setState(StateDisconnected.getInstance());
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }
}
