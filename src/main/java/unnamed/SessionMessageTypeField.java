/*
 * Labels session message types 1 to 9: session start, its response and stop, then dialing, ringing
 * and connected for the A side (4 to 6) and for the B side (7 to 9).
 */
package unnamed;

final class SessionMessageTypeField extends EnumParameter {
    /**
     * The holder argument is ignored.
     */
    SessionMessageTypeField(SessionMessageTypeGroup holder, Sequence parent, String name) {
        super(parent, name);
    }

    public final String labelOf(int value) {
        String label;
        switch(value) {
        case 1:
            label = "SessionStart";
            break;
        case 2:
            label = "SessionStartResponse";
            break;
        case 3:
            label = "SessionStop";
            break;
        case 4:
            label = "ASideDialing";
            break;
        case 5:
            label = "ASideRinging";
            break;
        case 6:
            label = "ASideConnected";
            break;
        case 7:
            label = "BSideDialing";
            break;
        case 8:
            label = "BSideRinging";
            break;
        case 9:
            label = "BSideConnected";
            break;
        // Zero, negative values and values above 9 give null.
        default:
            label = null;
        }

        return label;
    }
}
