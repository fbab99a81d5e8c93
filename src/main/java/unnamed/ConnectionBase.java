package unnamed;

/**
 * Handle of one connection of the connection manager.
 */
public class ConnectionBase {
    /** 0 until connected, then the transport the connection uses (1). */
    protected int code = 0;

    public final int getCode() {
        return this.code;
    }
}
