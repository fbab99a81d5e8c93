/*
 * Group that exposes an SMS result code enum and an OptionalError string, created in that order.
 */
package unnamed;

public final class SmsResultGroup extends BaseConfig
{
	public SmsResultGroup(SmsProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public EnumParameter result = new SmsResultCode(this, this, "Result");
	public StringField optionalError = new StringField(this, "OptionalError"); 
}
