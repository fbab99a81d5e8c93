/*
 * Group that exposes the Username and Password string fields, created in that order after super
 * returns.
 */
package unnamed;

public final class UserInfoGroup extends BaseConfig
{
	public UserInfoGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public StringField username = new StringField(this, "Username"); 
	public StringField password = new StringField(this, "Password");
}
