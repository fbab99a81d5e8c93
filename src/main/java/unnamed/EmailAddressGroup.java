/*
 * Group that adds one EmailAddress string field and keeps no reference to it.
 */
package unnamed;

public final class EmailAddressGroup extends BaseConfig
{
	public EmailAddressGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		new StringField(this, "EmailAddress");
	}
}
