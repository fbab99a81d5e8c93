/*
 * State while a connect attempt is in progress. Success moves to TcpConnected and posts event 201.
 * A drop or error releases the transport handle, returns to Disconnected and arms the 10 s retry
 * timer. The connection timer is not armed here, so no keepalive runs until a caller starts it in
 * TcpConnected.
 */
package unnamed;

final class StateTcpConnecting extends ConnectionState
{
	private static ConnectionState instance = new StateTcpConnecting();
	
	static ConnectionState getInstance()
	{
		return instance;
	}
	
    StateTcpConnecting()
    {
        super("TcpConnecting");
    }

    public final void onTcpConnected(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnecting.tcpConnected");
        try {
	        connection.setState(StateTcpConnected.getInstance());
	        EventBus.post(201, null, null);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    /**
     * A drop before connecting completes. Like an error, it releases the handle and schedules a
     * retry in 10 s.
     */
    public final void onTcpDisconnected(ConnectionPrivate connection)
    {
    	AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnecting.tcpDisconnected");
	    try {
	        connection.stopConnectingTcp();
			connection.setState(StateDisconnected.getInstance());
	        connection.startRetryTimer();
	    }
	    finally {
	        AppContext.globals.trace.leave();
	    }
    }

    public final void onTcpConnectionError(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnecting.tcpConnectionError");
        try {
	        // The handle is released before the state change. The retry timer later calls connect,
	        // which Disconnected accepts.
	        connection.stopConnectingTcp();
	        AppContext.globals.trace.log("Connection via SSL is not possible. Retrying soon.");
	        connection.setState(StateDisconnected.getInstance());
            connection.startRetryTimer();
        }
        finally {
        	AppContext.globals.trace.leave();
        }
    }
}
