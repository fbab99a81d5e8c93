/*
 * Group that adds a presence status enum and then a CustomClientStatus string; neither is kept in
 * a field.
 */
package unnamed;

public final class ClientStatusGroup extends BaseConfig
{
	public ClientStatusGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		new PresenceStatus(this, this, "ClientStatus");
		new StringField(this, "CustomClientStatus");
	}
}
