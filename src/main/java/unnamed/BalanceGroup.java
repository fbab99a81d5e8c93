package unnamed;

public final class BalanceGroup extends BaseConfig
{
	public BalanceGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * Balance is a long parameter. Currency is a separate string field.
	 */
	public LongParameter balance = new LongParameter(this, "Balance"); 
	public StringField currency = new StringField(this, "Currency"); 
}
