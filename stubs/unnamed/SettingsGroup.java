// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The toolkit's container: children placed by a Layout, painted in order. A container whose
 * children reach below its bottom scrolls vertically (by focus moves and pointer drags). Tree
 * changes and layout take Display.LOCK, as painting does.
 */
public class SettingsGroup extends UiComponent {
    private final Vector children = new Vector();
    private Layout layout;
    int scrollY;
    int contentHeight;
    int spacing;

    public SettingsGroup() {
        this(new FlowLayout(1));
    }

    public SettingsGroup(Layout layout) {
        this.layout = layout;
    }

    String defaultUIID() {
        return "Container";
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        revalidate();
    }

    public void addComponent(UiComponent component) {
        addComponent(null, component);
    }

    public void add(UiComponent component) {
        addComponent(null, component);
    }

    public void addChild(UiComponent component) {
        addComponent(null, component);
    }

    public void add(String constraint, UiComponent component) {
        addComponent(constraint, component);
    }

    /** Adds with a layout constraint (RegionLayout: "North", "Center", "South"). */
    public void addComponent(Object constraint, UiComponent component) {
        // A component that already has a parent is moved here from its old container, unlike the
        // toolkit's own Container, which throws IllegalArgumentException when the component is
        // already contained elsewhere.
        if (component.parent != null) {
            component.parent.removeComponent(component);
        }
        synchronized (Display.LOCK) {
            component.constraint = constraint;
            component.parent = this;
            this.children.addElement(component);
        }
        UiForm form = getForm();
        if (form != null && form.initialized) {
            component.attach();
        }
        revalidate();
    }

    public void removeComponent(UiComponent component) {
        if (component.parent != this) {
            return;
        }
        component.detach();
        UiForm form = getForm();
        synchronized (Display.LOCK) {
            if (form != null && form.focused != null && isInside(form.focused, component)) {
                form.focused = null;
            }
            this.children.removeElement(component);
            component.parent = null;
        }
        revalidate();
    }

    public void remove(UiComponent component) {
        removeComponent(component);
    }

    public void removeAll() {
        while (getComponentCount() > 0) {
            removeComponent(getComponentAt(getComponentCount() - 1));
        }
    }

    /** Whether the component is this container's child or a child's descendant. */
    public boolean containsComponent(UiComponent component) {
        return component != null && component != this && isInside(component, this);
    }

    private static boolean isInside(UiComponent component, UiComponent ancestor) {
        for (UiComponent c = component; c != null; c = c.parent) {
            if (c == ancestor) {
                return true;
            }
        }
        return false;
    }

    public int getComponentCount() {
        return this.children.size();
    }

    public UiComponent getComponentAt(int index) {
        return (UiComponent) this.children.elementAt(index);
    }

    public UiComponent getChild(int index) {
        return getComponentAt(index);
    }

    /** Every container scrolls vertically when its content overflows, so these change nothing. */
    public void setScrollable(boolean scrollable) {
    }

    public void setScrollableX(boolean scrollable) {
    }

    public void setScrollableY(boolean scrollable) {
    }

    /** Lays the children out now, at the present size. */
    public void layout() {
        synchronized (Display.LOCK) {
            layoutTree();
        }
    }

    public void refreshLayout() {
        revalidate();
    }

    /** Gap between the children of a FormLayout. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        revalidate();
    }

    /** Outer margin: top and bottom, left and right. */
    public void setMargin(ScreenMargin margin) {
        Style style = getBaseStyle();
        style.margin[0] = margin.vertical;
        style.margin[2] = margin.vertical;
        style.margin[1] = margin.horizontal;
        style.margin[3] = margin.horizontal;
        revalidate();
    }

    protected Dimension computeSize() {
        Dimension size = this.layout.getPreferredSize(this);
        return new Dimension(size.getWidth() + insetLeft() + getBaseStyle().getPadding(3),
                size.getHeight() + insetTop() + getBaseStyle().getPadding(2));
    }

    int insetTop() {
        return getBaseStyle().getPadding(0);
    }

    int insetLeft() {
        return getBaseStyle().getPadding(1);
    }

    int innerWidth() {
        return getWidth() - insetLeft() - getBaseStyle().getPadding(3);
    }

    int innerHeight() {
        return getHeight() - insetTop() - getBaseStyle().getPadding(2);
    }

    /** Scrolls by dy within the overflow; false when nothing moved. */
    boolean scrollBy(int dy) {
        int max = this.contentHeight - innerHeight();
        int next = Math.max(0, Math.min(this.scrollY + dy, Math.max(0, max)));
        if (next == this.scrollY) {
            return false;
        }
        this.scrollY = next;
        repaint();
        return true;
    }

    void layoutTree() {
        this.layout.layoutContainer(this);
        int bottom = 0;
        for (int i = 0; i < this.children.size(); i++) {
            UiComponent child = getComponentAt(i);
            bottom = Math.max(bottom, child.getY() + child.getHeight() + child.getBaseStyle().getMargin(2));
        }
        this.contentHeight = bottom - insetTop();
        scrollBy(0);
        for (int i = 0; i < this.children.size(); i++) {
            getComponentAt(i).layoutTree();
        }
    }

    void attach() {
        super.attach();
        for (int i = 0; i < this.children.size(); i++) {
            getComponentAt(i).attach();
        }
    }

    void detach() {
        super.detach();
        for (int i = 0; i < this.children.size(); i++) {
            getComponentAt(i).detach();
        }
    }

    UiComponent componentAt(int px, int py) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            UiComponent child = getComponentAt(i);
            if (child.isVisible() && child.contains(px, py)) {
                return child.componentAt(px, py);
            }
        }
        return this;
    }

    void collectFocusable(Vector into) {
        super.collectFocusable(into);
        if (isVisible()) {
            for (int i = 0; i < this.children.size(); i++) {
                getComponentAt(i).collectFocusable(into);
            }
        }
    }

    void deliverKey(int keyCode) {
        super.deliverKey(keyCode);
        if (isVisible()) {
            for (int i = 0; i < this.children.size(); i++) {
                getComponentAt(i).deliverKey(keyCode);
            }
        }
    }

    /** Children below the top inset, shifted by the scrolling. */
    void paintChildren(GraphicsContext gc) {
        Graphics g = gc.g;
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(getX(), getY() + insetTop(), getWidth(), getHeight() - insetTop());
        g.translate(getX(), getY() - this.scrollY);
        for (int i = 0; i < this.children.size(); i++) {
            getComponentAt(i).paintComponent(gc);
        }
        g.translate(-getX(), this.scrollY - getY());
        g.setClip(cx, cy, cw, ch);
    }
}
