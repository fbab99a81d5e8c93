package unnamed;

/**
 * A button of the dial pad's bottom row (plus, clear).
 */
public class KeyPadButton extends ActionButton {

    public KeyPadButton(UiImage icon) {
        super(icon);
    }

    String defaultUIID() {
        return "KeyPadButton";
    }
}
