/*
 * Holds the GeoCall error code, labelled by GeoCallErrorField, whose description
 * LocalAccessPrivate puts in its 802 text.
 */
package unnamed;

public final class ResponseErrorGroup extends BaseConfig {
    public EnumParameter value = new GeoCallErrorField(this, this, "Value");

    public ResponseErrorGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
    }
}
