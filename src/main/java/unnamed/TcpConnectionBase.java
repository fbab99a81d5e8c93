/*
 * Holds the listener, the owning TCP control and the mutable connection handle shared with the
 * TcpConnection subclass.
 */
package unnamed;

public abstract class TcpConnectionBase implements ConnectionListener
{ 
    protected final ConnectionControlListener listener;
    protected final ConnectionControlTcp control;
    
    protected Object handle = null;
    
    protected TcpConnectionBase(ConnectionControlTcp control, ConnectionControlListener listener)
    {
        this.control = control;
        this.listener = listener;
    }
}
