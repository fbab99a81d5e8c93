/*
 * Group that exposes a single string field, Model, through a public reference.
 */
package unnamed;

public final class DeviceModelGroup extends BaseConfig
{
	public DeviceModelGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	public StringField model = new StringField(this, "Model"); 
}
