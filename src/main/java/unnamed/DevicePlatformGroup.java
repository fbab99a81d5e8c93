/*
 * Group that exposes one string field named Version through the public version reference.
 */
package unnamed;

public final class DevicePlatformGroup extends BaseConfig
{
	public DevicePlatformGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	public StringField version = new StringField(this, "Version"); 
}
