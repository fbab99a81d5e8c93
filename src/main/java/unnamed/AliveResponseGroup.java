/*
 * Group with no child fields of its own; it only passes parent and name upward.
 */
package unnamed;

public final class AliveResponseGroup extends BaseConfig
{
	public AliveResponseGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}
}
