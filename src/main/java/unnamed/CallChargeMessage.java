/*
 * Per-call charge record message with a shared instance from getInstance, whose groups hold the
 * message type, total charge, two tariff sets, both party numbers, end cause, call id and end
 * location.
 */
package unnamed;

public final class CallChargeMessage extends Packet {
    private static final CallChargeMessage instance = new CallChargeMessage();
    public SessionMessageTypeGroup messageType = new SessionMessageTypeGroup(this, this, "MessageType");
    public ChargeGroup totalChargeForCall = new ChargeGroup(this, this, "TotalChargeForCall");
    public TariffGroup chargeInfoA = new TariffGroup(this, this, "ChargeInfoA");
    public AltTariffGroup chargeInfoB = new AltTariffGroup(this, this, "ChargeInfoB");
    public EndCauseGroup endCause;
    public IdGroup callId;
    public EndLocationGroup callEndLocation;

    public static CallChargeMessage getInstance() {
        return instance;
    }

    /**
     * Field initialisers run before this body, so these five groups are built after the four
     * declared above; ANumber and BNumber are not stored in fields.
     */
    public CallChargeMessage() {
        new PhoneNumberGroup(this, this, "ANumber");
        new AltPhoneNumberGroup(this, this, "BNumber");
        this.endCause = new EndCauseGroup(this, this, "EndCause");
        this.callId = new IdGroup(this, this, "IECallId");
        this.callEndLocation = new EndLocationGroup(this, this, "CEndLocation");
    }
}
