/*
 * Callbacks that a control's transport makes into its owner for connect, disconnect, received
 * bytes and errors.
 */
package unnamed;

public interface ConnectionControlListener
{
    void onControlConnected(ConnectionControl source);

    void onControlDisconnected(ConnectionControl source);

    void onControlData(byte data[], int length);

    void onControlError(ConnectionControl source, String message);
}
