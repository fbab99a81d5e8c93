/*
 * Sends charge queries and routes each reply to the session that asked. getCharge builds a
 * GetChargeSession, sends it at once through start, and files it in pendingCharges under its query
 * id. update, registered for event 203 by init, decodes incoming charge messages and hands each to
 * the session whose id matches, removing that entry first. cancel removes an entry, so a reply
 * that arrives later finds nothing and is dropped. Replies with unknown ids or no query id are not
 * passed to any session.
 */
package unnamed;

import java.util.Hashtable;

final public class ChargeManager implements MessageHandler {

    private static final ChargeManager instance = new ChargeManager();
    /**
     * Maps Integer query id to its session; Integer keys compare by value, so a fresh Integer
     * finds the entry.
     */
    private final Hashtable pendingCharges = new Hashtable();

    public static ChargeManager getInstance() {
        return instance;
    }

    private ChargeManager() {
    }

    final public void init() {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.charge.Charge.init");
        try {
            EventBus.register(203, this);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public Object getCharge(Object context, ChargeListener listener, String dest) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.charge.Charge.getCharge");
        try {
            // The context argument is not forwarded; sessions always get null.
            GetChargeSession chargeSession = new GetChargeSession(null, listener, dest);
            chargeSession.start();
            pendingCharges.put(new Integer(chargeSession.getQueryId()), chargeSession);
            return chargeSession;
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    final public void cancel(Object session) {
        AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.charge.Charge.cancel");
        try {
            GetChargeSession chargeSession = (GetChargeSession) session;
            // The argument must be a GetChargeSession, as returned by getCharge.
            pendingCharges.remove(new Integer(chargeSession.getQueryId()));
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    public final void update(final int eventId, final Object p1, final Object p2) {
        // p1 is cast to MessageTypes without a check; messages with no charge part are skipped
        // without any trace.
        MessageTypes msgTypes = (MessageTypes) p1;
        if (msgTypes.chargeMessage.isReady()) {
            AppGlobals.app.tracer.enter("vsn.vccb.callcontrol.charge.Charge.update");
            try {
                // Decoding fills the ChargeMessage singleton, which start also fills when sending,
                // so its contents hold only until the next use.
                if (ChargeMessage.getInstance().decodePayload(msgTypes.chargeMessage.message)) {
                    AppGlobals.app.tracer.log("Received ChargeMessage: {0}", ChargeMessage.getInstance().toString());
                    if (ChargeMessage.getInstance().queryId.isReady()) {
                        Integer queryId = new Integer(ChargeMessage.getInstance().queryId.queryId.value);
                        GetChargeSession chargeSession = (GetChargeSession) pendingCharges.get(queryId);
                        if (chargeSession != null) {
                            // Removing before the response means a duplicate reply with the same
                            // id reaches no session.
                            pendingCharges.remove(queryId);
                            chargeSession.response(ChargeMessage.getInstance());
                        }
                    } else {
                        AppGlobals.app.tracer.log("Missing IE: QueryID");
                    }
                } else {
                    AppGlobals.app.tracer.log("Could not decode charge message");
                }
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }
}
