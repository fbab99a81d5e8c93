/*
 * Group holding one ConnectionTypeEnum named ConnectionType, with this group as both its parent
 * and its sequence.
 */
package unnamed;

public final class ConnectionTypeGroup extends BaseConfig
{
	public ConnectionTypeGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	public EnumParameter connectionType = new ConnectionTypeEnum(this, this, "ConnectionType"); 
}
