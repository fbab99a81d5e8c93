/*
 * Group that exposes one LogonResponseCode enum, Response, through the public response field.
 */
package unnamed;

public final class UserResponseGroup extends BaseConfig
{
	public UserResponseGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public EnumParameter response = new LogonResponseCode(this, this, "Response");
}
