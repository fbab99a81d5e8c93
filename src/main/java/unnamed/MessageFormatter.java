package unnamed;

/**
 * One call-history record, posted by ActiveCallScreen as event 306 when a call is dialled.
 */
public class MessageFormatter {
    /** The callee as shown: the contact's name, else the number. */
    public String name;
    /** The dialled number. */
    public String description;
    /** When the call was dialled, in milliseconds since 1970. */
    public long timestamp;
}
