/*
 * State while the TCP link is up. Sending and receiving messages, connection-timer control,
 * reconnect and disconnect are accepted only here. A drop or error returns to Disconnected,
 * cancels the keepalive timer, releases the transport handle and schedules a retry in 10 s.
 * reconnect and disconnect instead close the link and wait in Reconnecting or Disconnecting for
 * the report.
 */
package unnamed;

final class StateTcpConnected extends ConnectionState
{
    private static ConnectionState instance = new StateTcpConnected();

    static ConnectionState getInstance()
    {
        return instance;
    }

    StateTcpConnected()
    {
        super("TcpConnected");
    }

    /**
     * Same steps as onTcpConnectionError. Cancelling the connection timer stops further ack
     * requests, which would throw from sendMessage once the state is Disconnected.
     */
    public final void onTcpDisconnected(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.tcpDisconnected");
        try {
            connection.setState(StateDisconnected.getInstance());
            connection.cancelConnectionTimer();
            connection.stopConnectingTcp();
            connection.startRetryTimer();
            EventBus.post(202, null, null);
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    public final void onTcpConnectionError(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.tcpConnectionError");
        try {
            connection.setState(StateDisconnected.getInstance());
            connection.cancelConnectionTimer();
            connection.stopConnectingTcp();
            connection.startRetryTimer();
            EventBus.post(202, null, null);
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * The state becomes Reconnecting before the close, so the resulting disconnect report starts a
     * new connect at once instead of a delayed retry.
     */
    public final void reconnect(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.reconnect");
        try {
	        connection.setState(StateReconnecting.getInstance());
	        connection.disconnectTcp();
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * As with reconnect, the state changes first, so the close's report lands in Disconnecting and
     * ends there.
     */
    public final void disconnect(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.disconnect");
        try {
	        connection.setState(StateDisconnecting.getInstance());
	        connection.disconnectTcp();
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    public final void sendMessage(ConnectionPrivate connection, Packet message)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.sendMessage");
        try {
	        connection.sendTcpMessage(message);
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * The cast holds because ConnectionPrivate passes its MessageTypes instance. An ack request is
     * answered before listeners get event 203, and the posted object is the one the next decode
     * refills.
     */
    public final void onMessageReceived(ConnectionPrivate connection, Packet message)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.receivedMessage");
        try {
	        MessageTypes received = (MessageTypes)message;
	        if (received.ackRequest.isReady())
	        {
	            connection.sendAckResponse();
	        }
	        EventBus.post(203, received, null);
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * The delay is in milliseconds; a timer that is already armed keeps its first delay.
     */
    public final void startConnectionTimer(ConnectionPrivate connection, int timerDelay)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.startConnectionTimer");
        try {
	        connection.armConnectionTimer(timerDelay);
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    public final void stopConnectionTimer(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.stopConnectionTimer");
        try {
	        connection.cancelConnectionTimer();
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * Reached when an ack request went unanswered for the full delay. The timeout is then handled
     * like a transport error in this state.
     */
    public final void onConnectionTimerFired(ConnectionPrivate connection)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.StateTcpConnected.connectionTimerFired");
        try {
	        connection.connectionTimerFired();
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }
}
