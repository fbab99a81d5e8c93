// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's button: a focusable label that fires on the fire key or a tap. Firing runs the
 * command set on it, then its action listeners, each with the event the callers expect (source: the
 * menu item, then the button).
 */
public class ActionButton extends TextItem {
    private final EventDispatcher listeners = new EventDispatcher();
    private MenuItem command;

    public ActionButton() {
        this("");
    }

    public ActionButton(String text) {
        super(text);
        setFocusable(true);
    }

    public ActionButton(String text, UiImage icon) {
        this(text);
        this.icon = icon;
    }

    public ActionButton(UiImage icon) {
        this("");
        this.icon = icon;
    }

    String defaultUIID() {
        return "Button";
    }

    public void setIcon(UiImage icon) {
        this.icon = icon;
        revalidate();
    }

    /** The icon shown while the button has focus. */
    public void setFocusedIcon(UiImage icon) {
        this.focusedIcon = icon;
        repaint();
    }

    /** 2 puts the text under the icon; otherwise it is on the right. */
    public void setTextPosition(int position) {
        this.textPosition = position;
        revalidate();
    }

    /** False keeps the unselected look while focused. */
    public void setFocusPainted(boolean painted) {
        this.focusPainted = painted;
        repaint();
    }

    public void setBorderPainted(boolean painted) {
        this.borderPainted = painted;
        repaint();
    }

    public void addActionListener(ActionListener listener) {
        this.listeners.addListener(listener);
    }

    /** The item's action runs on a press; the button keeps the text it has. */
    public void setCommand(MenuItem item) {
        this.command = item;
    }

    void fire() {
        if (!isEnabled()) {
            return;
        }
        if (this.command != null) {
            this.command.actionPerformed(new ActionEvent(this.command));
        }
        this.listeners.dispatch(new ActionEvent(this));
    }
}
