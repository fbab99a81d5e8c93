/*
 * Labels the end cause of a charged call, codes 1 to 8, from Normal to InvalidNumber.
 */
package unnamed;

final class EndCauseField extends EnumParameter {
    /**
     * The holder argument is ignored.
     */
    EndCauseField(EndCauseGroup holder, Sequence parent, String name) {
        super(parent, name);
    }

    /**
     * Public here, while the message-type fields keep labelOf protected; a code with no case gives
     * null.
     */
    public final String labelOf(int value) {
        String label;
        switch(value) {
        case 1:
            label = "Normal";
            break;
        case 2:
            label = "Busy";
            break;
        case 3:
            label = "NoAnswer";
            break;
        case 4:
            label = "SystemFailure";
            break;
        case 5:
            label = "ExternalProtocolCause";
            break;
        case 6:
            label = "NotFound";
            break;
        case 7:
            label = "BalanceToLow";
            break;
        case 8:
            label = "InvalidNumber";
            break;
        default:
            label = null;
        }

        return label;
    }
}
