package unnamed;

public final class BalanceGroup extends BaseConfig
{
	public BalanceGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * Balance is a boolean parameter. Currency is a separate string field.
	 */
	public BooleanParameter balance = new BooleanParameter(this, "Balance"); 
	public StringField currency = new StringField(this, "Currency"); 
}
