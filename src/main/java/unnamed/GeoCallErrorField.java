/*
 * Maps GeoCall response error codes, held by ResponseErrorGroup, to names; the codes come in
 * separate blocks with gaps between them.
 */
package unnamed;

final class GeoCallErrorField extends EnumParameter {
    /**
     * The group argument is ignored; only parent and name reach EnumParameter.
     */
    GeoCallErrorField(ResponseErrorGroup group, Sequence parent, String name) {
        super(parent, name);
    }

    /**
     * Returns null for any code without a case, including the gaps 8 to 19, 30, and 37 to 49.
     */
    protected final String labelOf(int value) {
        String label;
        switch(value) {
        // Codes 1 to 7 cover decoding, message-type and query-server failures.
        case 1:
            label = "DecodeError";
            break;
        case 2:
            label = "UnsupportedMessageType";
            break;
        case 3:
            label = "MissingMessageType";
            break;
        case 4:
            label = "MissingIE";
            break;
        case 5:
            label = "NoQueryServerAvailable";
            break;
        case 6:
            label = "EncodeErrorToQs";
            break;
        case 7:
            label = "DecodeErrorFromQs";
            break;
        // Codes 20 to 29 cover refusals such as low balance, blocking and login failure, plus a
        // query-server timeout.
        case 20:
            label = "LowBalance";
            break;
        case 21:
            label = "NotFree";
            break;
        case 22:
            label = "Blocked";
            break;
        case 23:
            label = "InvalidNumber";
            break;
        case 24:
            label = "ConditionRed";
            break;
        case 25:
            label = "MaxFreeCallsReached";
            break;
        case 26:
            label = "DestinationNotSupported";
            break;
        case 27:
            label = "LoginFailed";
            break;
        case 28:
            label = "MaxTariffReached";
            break;
        case 29:
            label = "QueryServerTimeout";
            break;
        // Code 30 has no case; 31 to 36 concern the geo-number service.
        case 31:
            label = "GeoCallServerNotAvailable";
            break;
        case 32:
            label = "NoGeoNumberForThisArea";
            break;
        case 33:
            label = "GeoCallServerRespTimeout";
            break;
        case 34:
            label = "GeoNumberNotRecognized";
            break;
        case 35:
            label = "ServiceNotAllowdForThisLabel";
            break;
        case 36:
            label = "AllGeoNumbersInUseForThisSource";
            break;
        // 50 is the catch-all Unspecified; 51 and above give null.
        case 50:
            label = "Unspecified";
            break;
        default:
            label = null;
        }

        return label;
    }
}
