/*
 * Turns the charge message's type code into a label, returning null for any code other than the
 * request and response values.
 */
package unnamed;

final class ChargeMessageTypeField extends EnumParameter {
    /**
     * The group argument is ignored; only parent and name reach EnumParameter.
     */
    ChargeMessageTypeField(ChargeMessageTypeGroup group, Sequence parent, String name) {
        super(parent, name);
    }

    protected final String labelOf(int value) {
        String label;
        switch(value) {
        case 1:
            label = "ChargeInfoRequest";
            break;
        case 2:
            label = "ChargeInfoResponse";
            break;
        default:
            label = null;
        }

        return label;
    }
}
