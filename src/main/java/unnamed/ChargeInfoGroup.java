package unnamed;

/**
 * Holds two long parameters, SetupCharge and Tariff, plus the TariffInterval integer parameter.
 */
public final class ChargeInfoGroup extends BaseConfig {
    public LongParameter setupCharge = new LongParameter(this, "SetupCharge");
    public LongParameter tariff = new LongParameter(this, "Tariff");
    public IntParameter tariffInterval = new IntParameter(this, "TariffInterval");

    public ChargeInfoGroup(ChargeMessage message, Component parent, String name) {
        super(parent, name);
    }
}
