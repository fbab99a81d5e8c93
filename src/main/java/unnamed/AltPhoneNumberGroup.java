/*
 * Group whose constructor adds one string field, Number, and keeps no reference to it.
 */
package unnamed;

public final class AltPhoneNumberGroup extends BaseConfig
{
	public AltPhoneNumberGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
		new StringField(this, "Number");
	}
}
