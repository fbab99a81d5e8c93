/*
 * Group that adds one VerificationCode string field and keeps no reference to it here.
 */
package unnamed;

public final class VerificationCodeGroup extends BaseConfig
{
	public VerificationCodeGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		new StringField(this, "VerificationCode");
	}
}
