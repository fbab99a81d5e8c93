/*
 * Carries one charge query from sending to its single reply. The constructor takes the query id
 * from hashCode. start fills the shared ChargeMessage and MessageTypes singletons with type,
 * destination and id, encodes them and sends them. response reports to the listener once.
 */
package unnamed;

final public class GetChargeSession {

    private Object context = null;
    private ChargeListener listener = null;
    private final int queryId;
    private String number = null;

    GetChargeSession(Object context, ChargeListener listener, String number) {
        this.context = context;
        this.listener = listener;
        this.number = number;
        // hashCode is not overridden here, so the id is the object's own Object hash code.
        queryId = hashCode();
    }

    final int getQueryId() {
        return queryId;
    }

    final void start() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.charge.GetChargeSession.start");
        try {
            // Both singletons are reset before filling, so fields left from earlier messages are
            // not encoded again.
            ChargeMessage.getInstance().reset();
            ChargeMessage.getInstance().messageType.setPresent();
            ChargeMessage.getInstance().messageType.messageType.value = 1;
            ChargeMessage.getInstance().destination.setPresent();
            ChargeMessage.getInstance().destination.destination.value = number;
            ChargeMessage.getInstance().queryId.setPresent();
            ChargeMessage.getInstance().queryId.queryId.value = queryId;
            AppGlobals.app.tracer.log("Sending ChargeMessage: {0}", ChargeMessage.getInstance().toString());
            MessageTypes.getInstance().reset();
            MessageTypes.getInstance().chargeMessage.setPresent();
            MessageTypes.getInstance().chargeMessage.message.encode(ChargeMessage.getInstance());
            Vccb.connection.sendMessage(MessageTypes.getInstance());
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final void response(ChargeMessage msg) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.charge.GetChargeSession.response");
        try {
            if (listener != null) {
                // The reply counts as success only if its charge info part is ready; otherwise the
                // listener hears of a failure.
                if (msg.chargeInfo.isReady()) {
                    listener.chargeSucceeded(msg.chargeInfo.setupCharge.value, msg.chargeInfo.tariff.value, msg.chargeInfo.tariffInterval.value);
                } else {
                    listener.chargeFailed();
                }
                // Dropping the listener makes any later response call report nothing.
                listener = null;
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }
}
