package unnamed;

public final class ValueHolder extends BaseConfig
{

	public ValueHolder(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * Declared as EnumParameter, so callers see only the base type.
	 */
	public EnumParameter value = new EndCauseField(this, this, "Value"); 

}
