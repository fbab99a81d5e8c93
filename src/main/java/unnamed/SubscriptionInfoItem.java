/*
 * List element that adds one SubscriptionDescription string; its constructor makes no explicit
 * super call.
 */
package unnamed;

public final class SubscriptionInfoItem extends BaseConfig
{
	public SubscriptionInfoItem(LogonProtocol protocol)
	{
		new StringField(this, "SubscriptionDescription");
	}
}
