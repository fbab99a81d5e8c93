/*
 * Group that exposes the logon message type enum as messageType, with this group as both its
 * parent and its sequence.
 */
package unnamed;

public final class LogonMessageTypeGroup extends BaseConfig
{
	public LogonMessageTypeGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public EnumParameter messageType = new LogonMessageType(this, this, "MessageType"); 
}
