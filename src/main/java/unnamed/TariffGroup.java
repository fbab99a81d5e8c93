/*
 * Group holding the SetupCharge and Tariff longs and an int tariffInterval, created in that order
 * once super returns.
 */
package unnamed;

public final class TariffGroup extends BaseConfig
{

	public TariffGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public LongParameter setupCharge = new LongParameter(this, "SetupCharge"); 
	public LongParameter tariff = new LongParameter(this, "Tariff"); 
	public IntParameter tariffInterval = new IntParameter(this, "tariffInterval"); 
}
