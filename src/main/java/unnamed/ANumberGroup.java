/*
 * Group whose constructor adds one string field named Number and keeps no reference to it.
 */
package unnamed;

public final class ANumberGroup extends BaseConfig
{
	public ANumberGroup(SmsProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		new StringField(this, "Number");
	}
}
