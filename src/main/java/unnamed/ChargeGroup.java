package unnamed;

public final class ChargeGroup extends BaseConfig
{

	public ChargeGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * The Charge flag, then the Duration label, both created right after super.
	 */
	public BooleanParameter charge = new BooleanParameter(this, "Charge"); 
	public LabelParameter duration = new LabelParameter(this, "Duration"); 

}
