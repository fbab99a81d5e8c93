/*
 * Holds the destination string of a charge message; the message argument is not used.
 */
package unnamed;

public final class DestinationGroup extends BaseConfig {
    public StringField destination = new StringField(this, "Destination");

    public DestinationGroup(ChargeMessage message, Component parent, String name) {
        super(parent, name);
    }
}
