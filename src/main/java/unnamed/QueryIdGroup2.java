package unnamed;

public final class QueryIdGroup2 extends BaseConfig
{

	public QueryIdGroup2(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		// Named id in lower case, while IdGroup names its field ID.
		new LabelParameter(this, "id");
	}

}
