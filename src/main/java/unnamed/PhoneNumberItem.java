/*
 * List element that adds a phone number type enum and a PhoneNumber string, keeping neither.
 */
package unnamed;

public final class PhoneNumberItem extends BaseConfig
{
	public PhoneNumberItem(LogonProtocol protocol)
	{
		new PhoneNumberItemType(this, this, "PhoneNrType");
		new StringField(this, "PhoneNumber");
	}
}
