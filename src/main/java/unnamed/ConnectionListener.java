package unnamed;

/**
 * Told by the connection manager what happens on one of its connections.
 */
public interface ConnectionListener {
    /** The connection is established; status is the connection's code. */
    void onStatus(int status);

    /** The peer closed the connection or it broke. */
    void onDisconnected();

    /** One received packet (mode 2) or chunk of text (mode 1) in the first length bytes. */
    void onData(byte[] data, int length);

    /** The connection could not be made. */
    void onError(String error);

    /** The connection was closed by stopConnection. */
    void onStopped();
}
