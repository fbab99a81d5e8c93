/*
 * Base of the connection state objects. Each event method throws IllegalStateException by default,
 * with a message naming the event and the state, such as "reconnect (Disconnected)". A state class
 * overrides only the events it accepts. ConnectionPrivate forwards each event to its current
 * state, which acts by calling back into ConnectionPrivate and changing its state. Concrete states
 * are stateless singletons, so one instance is shared and all per-connection data lives in
 * ConnectionPrivate. Some callers in ConnectionPrivate catch and log the exception, and others let
 * it propagate.
 */
package unnamed;

/**
 * <p>Base class for connection states.</p>
 */
public abstract class ConnectionState
{
    /**
     * Used in exception messages and in ConnectionPrivate's state-switch trace.
     */
    private String name = null;
    
    protected ConnectionState(String name)
    {
        this.name = name; 
    }

    final String getName()
    {
        return name;
    }

    public void onTcpConnected(ConnectionPrivate connection)
    {
        throw new IllegalStateException("tcpConnected".concat(" (").concat(name).concat(")"));
    }

    public void onTcpDisconnected(ConnectionPrivate connection)
    {
        throw new IllegalStateException("tcpDisconnected".concat(" (").concat(name).concat(")"));
    }

    public void onTcpConnectionError(ConnectionPrivate connection)
    {
        throw new IllegalStateException("tcpConnectionError".concat(" (").concat(name).concat(")"));
    }

    public void onVtpDisconnected(ConnectionPrivate connection)
    {
        throw new IllegalStateException("vtpDisconnected".concat(" (").concat(name).concat(")"));
    }

    public void startTcpTests(ConnectionPrivate connection)
    {
        throw new IllegalStateException("startTcpTests".concat(" (").concat(name).concat(")"));
    }
    
    public void reconnect(ConnectionPrivate connection)
    {
        throw new IllegalStateException("reconnect".concat(" (").concat(name).concat(")"));
    }

    public void disconnect(ConnectionPrivate connection)
    {
        throw new IllegalStateException("disconnect".concat(" (").concat(name).concat(")"));
    }

    /**
     * Only TcpConnected overrides this. Elsewhere the exception propagates out of
     * ConnectionPrivate.sendMessage.
     */
    public void sendMessage(ConnectionPrivate connection, Packet message)
    {
        throw new IllegalStateException("sendMessage".concat(" (").concat(name).concat(")"));
    }

    /**
     * Only TcpConnected accepts received messages, and ConnectionPrivate calls this only after a
     * successful decode.
     */
    public void onMessageReceived(ConnectionPrivate connection, Packet message)
    {
        throw new IllegalStateException("receivedMessage".concat(" (").concat(name).concat(")"));
    }

    public void startConnectionTimer(ConnectionPrivate connection, int timerDelay)
    {
        throw new IllegalStateException("startConnectionTimer".concat(" (").concat(name).concat(")"));
    }

    public void stopConnectionTimer(ConnectionPrivate connection)
    {
        throw new IllegalStateException("stopConnectionTimer".concat(" (").concat(name).concat(")"));
    }

    public void onConnectionTimerFired(ConnectionPrivate connection)
    {
        throw new IllegalStateException("connectionTimerFired".concat(" (").concat(name).concat(")"));
    }
}
