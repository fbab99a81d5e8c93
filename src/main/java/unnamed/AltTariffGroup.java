package unnamed;

public final class AltTariffGroup extends BaseConfig
{

	public AltTariffGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	/**
	 * Same three fields and names as TariffGroup. Only the class type differs.
	 */
	public BooleanParameter setupCharge = new BooleanParameter(this, "SetupCharge"); 
	public BooleanParameter tariff = new BooleanParameter(this, "Tariff"); 
	public LabelParameter tariffInterval = new LabelParameter(this, "tariffInterval"); 

}
