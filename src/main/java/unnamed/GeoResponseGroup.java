/*
 * Holds the GeoNumberToUse string that LocalAccessPrivate posts with event 801.
 */
package unnamed;

public final class GeoResponseGroup extends BaseConfig {
    public StringField geoNumberToUse = new StringField(this, "GeoNumberToUse");

    public GeoResponseGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
    }
}
