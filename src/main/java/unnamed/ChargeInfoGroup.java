package unnamed;

/**
 * Holds two boolean flags, SetupCharge and Tariff, plus the TariffInterval label parameter.
 */
public final class ChargeInfoGroup extends BaseConfig {
    public BooleanParameter setupCharge = new BooleanParameter(this, "SetupCharge");
    public BooleanParameter tariff = new BooleanParameter(this, "Tariff");
    public LabelParameter tariffInterval = new LabelParameter(this, "TariffInterval");

    public ChargeInfoGroup(ChargeMessage message, Component parent, String name) {
        super(parent, name);
    }
}
