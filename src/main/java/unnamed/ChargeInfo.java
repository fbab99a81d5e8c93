/*
 * Fixed connection fee, line rate and tariff interval from one charge reply, posted with event
 * 305.
 */
package unnamed;

final public class ChargeInfo {

    public final long connectionFee;
    public final long lineRate;
    public final int tariffInterval;

    public ChargeInfo(long connection_fee, long line_rate, int tariffInterval) {
        this.connectionFee = connection_fee;
        this.lineRate = line_rate;
        this.tariffInterval = tariffInterval;
    }
}
