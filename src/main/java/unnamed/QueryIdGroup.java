/*
 * Holds the integer QueryID of a charge message; the message argument is not used.
 */
package unnamed;

public final class QueryIdGroup extends BaseConfig {
    public IntParameter queryId = new IntParameter(this, "QueryID");

    public QueryIdGroup(ChargeMessage message, Component parent, String name) {
        super(parent, name);
    }
}
