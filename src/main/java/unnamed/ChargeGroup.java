package unnamed;

public final class ChargeGroup extends BaseConfig
{

	public ChargeGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * The Charge long, then the Duration integer, both created right after super.
	 */
	public LongParameter charge = new LongParameter(this, "Charge"); 
	public IntParameter duration = new IntParameter(this, "Duration"); 

}
