/*
 * Labels the GeoCall message type: 1 is a request, 2 a response, and anything else gives null.
 */
package unnamed;

final class GeoCallMessageTypeField extends EnumParameter {
    GeoCallMessageTypeField(GeoCallTypeGroup group, Sequence parent, String name) {
        super(parent, name);
    }

    protected final String labelOf(int value) {
        String label;
        switch(value) {
        case 1:
            label = "GeoCallRequest";
            break;
        // LocalAccessPrivate compares against this value 2 before posting the geo number.
        case 2:
            label = "GeoCallResponse";
            break;
        default:
            label = null;
        }

        return label;
    }
}
