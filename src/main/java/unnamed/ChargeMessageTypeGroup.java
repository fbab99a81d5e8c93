/*
 * Holds the charge message's type field, labelled by ChargeMessageTypeField; the message argument
 * is not used.
 */
package unnamed;

public final class ChargeMessageTypeGroup extends BaseConfig {
    public EnumParameter messageType = new ChargeMessageTypeField(this, this, "MessageType");

    public ChargeMessageTypeGroup(ChargeMessage message, Component parent, String name) {
        super(parent, name);
    }
}
