/*
 * Base for the app's screens: addCommand ignores a null command instead of passing it on to
 * UiForm, and applyStyle only delegates.
 */
package unnamed;

public abstract class BaseScreen extends UiForm {
    
    private boolean locked = false;
    
    public final void addCommand(MenuCommand command) {
        if (command != null) {
            super.addCommand(command);
        }
    }
    
    public void applyStyle(ScreenStyle style) {
        super.applyStyle(style);
    }
}
