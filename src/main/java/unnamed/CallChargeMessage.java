package unnamed;

/**
 * Singleton call-charge message. Field initialisers build MessageType, TotalChargeForCall,
 * ChargeInfoA and ChargeInfoB before the constructor adds the rest. ANumber and BNumber are
 * created but never kept in a field.
 */
public final class CallChargeMessage extends TraceSwitch {
    private static final CallChargeMessage instance = new CallChargeMessage();
    public MessageTypeHolder messageType = new MessageTypeHolder(this, this, "MessageType");
    public ChargeGroup totalChargeForCall = new ChargeGroup(this, this, "TotalChargeForCall");
    public TariffGroup chargeInfoA = new TariffGroup(this, this, "ChargeInfoA");
    public AltTariffGroup chargeInfoB = new AltTariffGroup(this, this, "ChargeInfoB");
    public ValueHolder endCause;
    public IdGroup callId;
    public ConnectionRoleHolder callEndLocation;

    public static CallChargeMessage getInstance() {
        return instance;
    }

    public CallChargeMessage() {
        new PhoneNumberGroup(this, this, "ANumber");
        new AltPhoneNumberGroup(this, this, "BNumber");
        this.endCause = new ValueHolder(this, this, "EndCause");
        this.callId = new IdGroup(this, this, "IECallId");
        this.callEndLocation = new ConnectionRoleHolder(this, this, "CEndLocation");
    }
}
