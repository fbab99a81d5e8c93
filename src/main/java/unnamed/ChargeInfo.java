package unnamed;

/**
 * Posted as the payload of event 305 once a charge reply arrives.
 */
final public class ChargeInfo {

    public ChargeInfo(long connection_fee, long line_rate, int currency) {
    }
}
