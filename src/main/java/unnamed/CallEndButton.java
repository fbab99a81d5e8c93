package unnamed;

/**
 * The active call screen's end button.
 */
public class CallEndButton extends ActionButton {

    public CallEndButton(UiImage icon) {
        super(icon);
    }

    public CallEndButton(String text) {
        super(text);
    }

    String defaultUIID() {
        return "CallEndButton";
    }
}
