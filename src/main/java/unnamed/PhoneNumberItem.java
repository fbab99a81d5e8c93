package unnamed;

public final class PhoneNumberItem extends BaseConfig
{
	public PhoneNumberItem(LogonProtocol protocol)
	{
		// Runs after the no-argument BaseConfig constructor. Neither field is kept.
		new PhoneNrTypeAlt(this, this, "PhoneNrType");
		new StringField(this, "PhoneNumber");
	}
}
