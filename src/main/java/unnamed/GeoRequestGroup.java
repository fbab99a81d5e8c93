package unnamed;

/**
 * Holds originating and target numbers as strings, the IMSI country code, and the originating IP
 * address as an IP address parameter.
 */
public final class GeoRequestGroup extends BaseConfig {
    public GeoRequestGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
        new StringField(this, "OriginatingNumber");
        new StringField(this, "TargetDestinationNumber");
        new IntParameter(this, "ImsiCountryCode");
        new IpParameter(this, "OriginatingIpAddress");
    }
}
