package unnamed;

/**
 * Holds a single IsoCountryCode integer parameter.
 */
public final class IsoCountryGroup extends BaseConfig {
    public IsoCountryGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
        new IntParameter(this, "IsoCountryCode");
    }
}
