package unnamed;

/**
 * One call-history record, posted by ActiveCallScreen as event 306 when a call is dialled.
 */
public class CallRecord {
    /** The callee as shown: the contact's name, else the number. */
    public String name;
    /** The dialled number. */
    public String number;
    /** When the call was dialled, in milliseconds since 1970. */
    public long timestamp;
}
