// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's box layout: axis 1 puts the children in a row at their preferred widths and the
 * full height; axis 2 stacks them in a column at the full width and their preferred heights.
 */
public class FormLayout extends Layout {
    private final int axis;

    public FormLayout(int axis) {
        this.axis = axis;
    }

    void layoutContainer(SettingsGroup parent) {
        int x = parent.insetLeft();
        int y = parent.insetTop();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            UiComponent c = parent.getComponentAt(i);
            if (this.axis == 1) {
                int width = preferredWidth(c);
                place(c, x, y, width, parent.innerHeight());
                x += width + parent.spacing;
            } else {
                int height = preferredHeight(c);
                place(c, x, y, parent.innerWidth(), height);
                y += height + parent.spacing;
            }
        }
    }

    Dimension getPreferredSize(SettingsGroup parent) {
        int along = 0;
        int across = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            UiComponent c = parent.getComponentAt(i);
            int width = preferredWidth(c);
            int height = preferredHeight(c);
            along += (i > 0 ? parent.spacing : 0) + (this.axis == 1 ? width : height);
            across = Math.max(across, this.axis == 1 ? height : width);
        }
        return this.axis == 1 ? new Dimension(along, across) : new Dimension(across, along);
    }
}
