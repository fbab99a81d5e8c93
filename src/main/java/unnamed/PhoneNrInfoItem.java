/*
 * List element holding a phone number type enum, the number string and a Verified flag, all
 * created by field initializers.
 */
package unnamed;

public final class PhoneNrInfoItem extends BaseConfig
{

	public PhoneNrInfoItem(LogonProtocol protocol)
	{
	}

	public EnumParameter phoneNrType = new PhoneNrType(this, this, "PhoneNrType"); 
	public StringField phoneNumber = new StringField(this, "PhoneNumber"); 
	public BooleanParameter verified = new BooleanParameter(this, "Verified"); 
}
