package unnamed;

/**
 * Holds ImsiCountryCode and OperatorNumber, both as label parameters.
 */
public final class OperatorInfoGroup extends BaseConfig {
    public OperatorInfoGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
        new LabelParameter(this, "ImsiCountryCode");
        new LabelParameter(this, "OperatorNumber");
    }
}
