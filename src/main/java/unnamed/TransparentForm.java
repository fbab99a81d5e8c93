/*
 * A non-scrolling form styled TransparentForm, used by other screens as a container.
 */
package unnamed;

public final class TransparentForm extends UiForm {
    public TransparentForm() {
        setScrollable(false);
        setStyleName("TransparentForm");
    }
}
