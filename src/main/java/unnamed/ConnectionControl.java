/*
 * Abstract transport that ConnectionPrivate drives: connect, disconnect, write bytes, and report
 * method and transport codes. Results come back through a ConnectionControlListener.
 */
package unnamed;

/**
 * <p>Base class for connection control.</p>
 */
public abstract class ConnectionControl
{
    protected ConnectionControl(ConnectionControlListener listener)
    {
    }

    public boolean init()
    {
        return true;
    }

    public abstract int getConnectionMethod();

    public abstract int getConnectionTransport();

    public abstract void connect();

    public abstract void disconnect();

    public abstract void write(byte data[], int offset, int length);
}
