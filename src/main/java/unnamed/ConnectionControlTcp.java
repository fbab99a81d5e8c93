/*
 * TCP implementation of ConnectionControl that passes connect, disconnect, write and its status
 * queries to a TcpConnection. It hands that TcpConnection both itself and the listener, so
 * transport callbacks name this control as their source. connect chooses between stored settings
 * and a built-in default server, and the other methods pass straight through. Each traced method
 * leaves the trace in a finally block, so enter and leave stay paired even when a call throws.
 */
package unnamed;

/**
 * <p>Tcp class for connection control.</p>
 */
public final class ConnectionControlTcp extends ConnectionControl
{
    private static String host = "voice-relay.example";
    private static Integer port = new Integer(1722);

    private final TcpConnection tcpConnection;

    public ConnectionControlTcp(ConnectionControlListener listener)
    {
        super(listener);
        tcpConnection = new TcpConnection(this, listener);
    }

    public final boolean init()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.ConnectionControlTcp.init");
        try {
	        if (!super.init())
	        {
	            return false;
	        }
	        return true;
	    }
	    finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    // 0 for a secure connection, 2 otherwise
    public final int getConnectionMethod()
    {
        if (tcpConnection.getSecure())
        {
            return 0;
        }
        return 2;
    }

    /**
     * Returns the handle's status code, or -1 when no ConnectionBase handle exists, as before
     * connect or after disconnect.
     */
    public final int getConnectionTransport()
    {
        return tcpConnection.getStatus();
    }

    public final void connect()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.ConnectionControlTcp.connect");
        try {
		    // Settings win only when loadSettings validates them; otherwise the built-in default
		    // is used, with SSL always on.
		    if (ConnectionSettings.loadSettings())
		    {
		        AppContext.globals.trace.log("Using test settings for connection");
		        tcpConnection.connect(ConnectionSettings.getHost(), ConnectionSettings.getPort(), ConnectionSettings.isSslEnabled());
		    }
		    else
		    {
		        tcpConnection.connect(host, port.intValue(), true);
		    }
	    }
	    finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    public final void disconnect()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.ConnectionControlTcp.disconnect");
        try {
		    tcpConnection.disconnect();
	    }
	    finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    public final void write(byte data[], int offset, int length)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.ConnectionControlTcp.write");
        try {
		    tcpConnection.write(data, offset, length);
	    }
	    finally {
		    AppContext.globals.trace.leave();
	    }
    }
}
