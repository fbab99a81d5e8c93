package unnamed;

/**
 * Singleton GeoCall message. Field initialisers run first, so the groups are built in this order:
 * ResponseError, MessageType, then the constructor's six. Five of those six are never kept in a
 * field.
 */
public final class GeoCallMessage extends Packet {
    private static final GeoCallMessage instance = new GeoCallMessage();
    public ResponseErrorGroup responseError = new ResponseErrorGroup(this, this, "ResponseError");
    public GeoCallTypeGroup messageType = new GeoCallTypeGroup(this, this, "MessageType");
    public GeoResponseGroup geoResponseInformation;

    public static GeoCallMessage getInstance() {
        return instance;
    }

    public GeoCallMessage() {
        new UserInformationGroup(this, this, "UserInformation");
        new GeoRequestGroup(this, this, "GeoRequestInformation");
        new IsoCountryGroup(this, this, "GeoRequestIsoCountryInformation");
        new OperatorInfoGroup(this, this, "GeoRequestCurrentProviderInfo");
        this.geoResponseInformation = new GeoResponseGroup(this, this, "GeoResponseInformation");
        new DeviceAndAppInfoGroup(this, this, "DeviceAndAppInfoIE");
    }
}
