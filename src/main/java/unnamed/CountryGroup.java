package unnamed;

public final class CountryGroup extends BaseConfig
{
	public CountryGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		// CountryCode is a LabelParameter, not a string field, and it is not kept.
		new LabelParameter(this, "CountryCode");
	}
}
