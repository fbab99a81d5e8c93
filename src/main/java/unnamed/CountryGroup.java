package unnamed;

public final class CountryGroup extends BaseConfig
{
	public CountryGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		// CountryCode is an IntParameter, not a string field, and it is not kept.
		new IntParameter(this, "CountryCode");
	}
}
