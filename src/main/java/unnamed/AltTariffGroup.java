/*
 * Group of two long values, SetupCharge and Tariff, plus the int tariffInterval, created in
 * declaration order once super returns.
 */
package unnamed;

public final class AltTariffGroup extends BaseConfig
{

	public AltTariffGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	public LongParameter setupCharge = new LongParameter(this, "SetupCharge"); 
	public LongParameter tariff = new LongParameter(this, "Tariff"); 
	public IntParameter tariffInterval = new IntParameter(this, "tariffInterval"); 

}
