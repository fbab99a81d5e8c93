/*
 * Charge-information query message with a shared instance from getInstance; its four groups
 * (message type, destination, query id and charge info) are built in declaration order, each with
 * this message as owner and parent.
 */
package unnamed;

public final class ChargeMessage extends Packet {
    private static final ChargeMessage instance = new ChargeMessage();
    public ChargeMessageTypeGroup messageType = new ChargeMessageTypeGroup(this, this, "MessageType");
    public DestinationGroup destination = new DestinationGroup(this, this, "Destination");
    public QueryIdGroup queryId = new QueryIdGroup(this, this, "QueryId");
    public ChargeInfoGroup chargeInfo = new ChargeInfoGroup(this, this, "ChargeInfo");

    public static ChargeMessage getInstance() {
        return instance;
    }
}
