package unnamed;

public final class TariffGroup extends BaseConfig
{

	public TariffGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * These fields are created in declaration order, right after super(parent, name).
	 */
	public BooleanParameter setupCharge = new BooleanParameter(this, "SetupCharge"); 
	public BooleanParameter tariff = new BooleanParameter(this, "Tariff"); 
	public LabelParameter tariffInterval = new LabelParameter(this, "tariffInterval"); 
}
