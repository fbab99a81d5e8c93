/*
 * Receives a charge query's outcome: success with figures, or failure.
 */
package unnamed;

public interface ChargeListener {

    void chargeSucceeded(long connectionFee, long lineRate, int tariffInterval);

    void chargeFailed();
}
