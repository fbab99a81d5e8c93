/*
 * Builds the GeoCall device and application fields: a platform code labelled by PlatformField,
 * then four strings, none of them kept in a field.
 */
package unnamed;

public final class DeviceAndAppInfoGroup extends BaseConfig {
    public DeviceAndAppInfoGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
        new PlatformField(this, this, "Platform");
        new StringField(this, "Manufacturer");
        new StringField(this, "DeviceDescription");
        new StringField(this, "ApplicationName");
        new StringField(this, "ApplicationVersion");
    }
}
