/*
 * Wraps one connection handle from the shared connections service. connect opens it and stores the
 * handle, write and disconnect use it, and getStatus reads its code. The service calls this object
 * back as its ConnectionListener. Each callback is forwarded to the ConnectionControlListener with
 * the owning ConnectionControlTcp as source, and onDisconnected and onStopped both forward as a
 * disconnect.
 */
package unnamed;

/**
 * <p>Tcp class for connection.</p>
 */
public final class TcpConnection extends TcpConnectionBase
{
    /**
     * Holds the flag from the last connect call; getConnectionMethod still reports it after
     * disconnect.
     */
    private boolean secure;

    protected TcpConnection(ConnectionControlTcp control, ConnectionControlListener listener)
    {
        super(control, listener);
    }

    public final boolean getSecure()
    {
        return secure;
    }
    
    public final void connect(String host, int port, boolean secure)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.connect");
        try {
            this.secure = secure;            
            // Passes this object as the callback target, so service events arrive in the on
            // methods below.
            handle = AppContext.globals.connections.instance.startConnection(null, this, host, port, secure, 2, false, 3);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final int getStatus()
    {
        // Copied to a local so the type check and the cast use the same value even if the field
        // changes between them.
        Object handle = this.handle;
        if (handle != null && handle instanceof ConnectionBase)
        {           
            return ((ConnectionBase)handle).getCode();
        }
        return -1;
    }
    
    public final void disconnect()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.disconnect");
        try {
	        AppContext.globals.connections.instance.stopConnection(handle);
	        // Cleared after stopping, so getStatus reports -1 until the next connect.
	        handle = null;
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void write(byte data[], int offset, int length)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.write");
        try {
	        // There is no handle check here; ConnectionPrivate reaches write only through
	        // TcpConnected.sendMessage.
	        AppContext.globals.connections.instance.sendData(handle, data, offset, length);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    /**
     * Called when the connection has been established.
     */
    public final void onStatus(int statusCode)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.connectionConnected({0})", Integer.toString(statusCode));
        try {
            // Every status code is forwarded as a connect; the code shows only in the trace.
            listener.onControlConnected(control);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void onDisconnected()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.connectionDisconnected");
        try {
	        listener.onControlDisconnected(control);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void onData(byte data[], int length)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.connectionData({0} bytes)", Integer.toString(length));
        try {
        	listener.onControlData(data, length);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void onError(String originator)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.connectionError({0})", originator);
        try {
	        listener.onControlError(control, originator);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    public final void onStopped()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.tcp.TcpConnection.connectionStopped");
        try {
	        // A stop is reported as a disconnect, so ConnectionPrivate treats it like
	        // onDisconnected.
	        listener.onControlDisconnected(control);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }
}
