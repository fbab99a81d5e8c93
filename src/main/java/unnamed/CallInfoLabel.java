package unnamed;

/**
 * A line of the active call screen's call information (status, time).
 */
public class CallInfoLabel extends TextItem {

    public CallInfoLabel(String text) {
        super(text);
    }

    String defaultUIID() {
        return "CallInfoLabel";
    }
}
