/*
 * Group that adds an SMS message type enum named MessageType and keeps no reference to it.
 */
package unnamed;

public final class SmsMessageGroup extends BaseConfig
{
	public SmsMessageGroup(SmsProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		new SmsMessageType(this, this, "MessageType");
	}
}
