/*
 * A button with a pressed flag that only setPressed changes and isPressed reads. The image
 * constructor picks a style name from a position name and sets the image as the icon.
 */
package unnamed;

public final class PhoneButton extends ActionButton {

    private boolean pressed;

    public PhoneButton() {
        pressed = false;
    }

    public PhoneButton(String text) {
        super(text);
        pressed = false;
    }

    public PhoneButton(String name, UiImage image) {
        setStyleName("");

        // Left, Center and Right select matching styles; any other name, including null, falls
        // back to PhoneButton.
        if ("Left".equals(name)) {
            setStyleName("PhoneButtonLeft");
        } else if ("Center".equals(name)) {
            setStyleName("PhoneButtonCenter");
        } else if ("Right".equals(name)) {
            setStyleName("PhoneButtonRight");
        } else {
            setStyleName("PhoneButton");
        }
        setIcon(image);

        pressed = false;
    }

    public final boolean isPressed() {
        return this.pressed;
    }

    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
