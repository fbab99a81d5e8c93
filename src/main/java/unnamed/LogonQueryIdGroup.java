/*
 * Group that adds one int parameter named id and keeps no reference to it.
 */
package unnamed;

public final class LogonQueryIdGroup extends BaseConfig
{

	public LogonQueryIdGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		new IntParameter(this, "id");
	}

}
