// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's per-component layout constraint, kept in a Style. The pickers' three values have no
 * meaning that can be told from the callers, so no layout reads them.
 */
public class LayoutConstraint {

    private LayoutConstraint() {
    }

    public static LayoutConstraint create(int first, int second, int third) {
        return new LayoutConstraint();
    }
}
