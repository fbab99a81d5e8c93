package unnamed;

/**
 * The dial pad's call button.
 */
public class KeyPadCallButton extends ActionButton {

    public KeyPadCallButton(UiImage icon) {
        super(icon);
    }

    String defaultUIID() {
        return "KeyPadCallButton";
    }
}
