package unnamed;

/**
 * Holds ImsiCountryCode and OperatorNumber, both as integer parameters.
 */
public final class OperatorInfoGroup extends BaseConfig {
    public OperatorInfoGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
        new IntParameter(this, "ImsiCountryCode");
        new IntParameter(this, "OperatorNumber");
    }
}
