/*
 * Holds the GeoCall message type field that LocalAccessPrivate checks for the response value 2.
 */
package unnamed;

public final class GeoCallTypeGroup extends BaseConfig {
    public EnumParameter messageType = new GeoCallMessageTypeField(this, this, "MessageType");

    public GeoCallTypeGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
    }
}
