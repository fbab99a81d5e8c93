/*
 * Group that exposes one enum parameter, MessageType, built as a SessionMessageTypeField with this
 * group as both parent and sequence.
 */
package unnamed;

public final class SessionMessageTypeGroup extends BaseConfig
{

	public SessionMessageTypeGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public EnumParameter messageType = new SessionMessageTypeField(this, this, "MessageType"); 

}
