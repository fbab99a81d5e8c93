// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every widget: bounds relative to its parent, a preferred size, styles looked up by
 * UIID, focus, and the pointer and paint hooks that the screens override.
 */
public class UiComponent {
    private int x;
    private int y;
    private int width;
    private int height;
    private int preferredWidth = -1;
    private int preferredHeight = -1;
    private String uiid;
    /** Unselected, selected, pressed and disabled style, each taken from StyleManager on first use. */
    private final Style[] styles = new Style[4];
    private boolean focusable;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean highlighted;
    SettingsGroup parent;
    Object constraint;
    boolean toggled;
    boolean initialized;
    boolean focusPainted = true;
    boolean borderPainted = true;

    public UiComponent() {
        this.uiid = defaultUIID();
    }

    /** The UIID a new component of this class takes its styles from. */
    String defaultUIID() {
        return "Component";
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** X on the screen: the parents' positions added up. */
    public int getAbsoluteX() {
        return this.parent == null ? this.x : this.parent.getAbsoluteX() + this.x;
    }

    public int getAbsoluteY() {
        return this.parent == null ? this.y : this.parent.getAbsoluteY() - this.parent.scrollY + this.y;
    }

    /** Whether the screen point lies inside this component. */
    public boolean contains(int px, int py) {
        int ax = getAbsoluteX();
        int ay = getAbsoluteY();
        return px >= ax && py >= ay && px < ax + this.width && py < ay + this.height;
    }

    public void setPreferredWidth(int width) {
        this.preferredWidth = width;
        revalidate();
    }

    public void setPreferredHeight(int height) {
        this.preferredHeight = height;
        revalidate();
    }

    public void setPreferredSize(Dimension size) {
        this.preferredWidth = size.getWidth();
        this.preferredHeight = size.getHeight();
        revalidate();
    }

    /** The size set by the setters, else the one calcPreferredSize computes. */
    public Dimension getPreferredSize() {
        if (this.preferredWidth >= 0 && this.preferredHeight >= 0) {
            return new Dimension(this.preferredWidth, this.preferredHeight);
        }
        Dimension size = calcPreferredSize();
        return new Dimension(this.preferredWidth >= 0 ? this.preferredWidth : size.getWidth(),
                this.preferredHeight >= 0 ? this.preferredHeight : size.getHeight());
    }

    protected Dimension calcPreferredSize() {
        return computeSize();
    }

    /** Content size plus padding; the base has no content. */
    protected Dimension computeSize() {
        Style style = getBaseStyle();
        return new Dimension(style.getPadding(1) + style.getPadding(3), style.getPadding(0) + style.getPadding(2));
    }

    public SettingsGroup getParent() {
        return this.parent;
    }

    /** The form at the root of this component's tree, or null while detached. */
    public UiForm getForm() {
        UiComponent root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root instanceof UiForm ? (UiForm) root : null;
    }

    public UiForm getScreen() {
        return getForm();
    }

    public void setUIID(String id) {
        this.uiid = id;
        for (int i = 0; i < 4; i++) {
            this.styles[i] = null;
        }
        revalidate();
    }

    public String getUIID() {
        return this.uiid;
    }

    public void setStyleName(String id) {
        setUIID(id);
    }

    /** On a component the title is its UIID; a form shows it in its title bar. */
    public void setTitle(String title) {
        setUIID(title);
    }

    public String getTitle() {
        return getUIID();
    }

    /** The style for the present state: disabled, pressed, focused or highlighted, or plain. */
    public Style getStyle() {
        if (!isEnabled()) {
            return styleFor(3);
        }
        UiForm form = getForm();
        if (form != null && form.pointerDown && form.pressedTarget == this) {
            return styleFor(2);
        }
        if (this.highlighted || (this.focusPainted && form != null && form.focused == this)) {
            return styleFor(1);
        }
        return styleFor(0);
    }

    private Style styleFor(int index) {
        if (this.styles[index] == null) {
            this.styles[index] = StyleManager.getInstance().getStyle(this.uiid, index);
        }
        return this.styles[index];
    }

    /** The unselected style. */
    public Style getBaseStyle() {
        return styleFor(0);
    }

    /** The style painted with; subclasses pick one by their own state. */
    public Style getItemStyle() {
        return getStyle();
    }

    public void setSelectedStyle(Style style) {
        this.styles[1] = style;
        repaint();
    }

    public void setUnselectedStyle(Style style) {
        this.styles[0] = style;
        revalidate();
    }

    public void setPressedStyle(Style style) {
        this.styles[2] = style;
        repaint();
    }

    public void setDisabledStyle(Style style) {
        this.styles[3] = style;
        repaint();
    }

    /** Sets the font of every state's style. */
    public void setFont(TextFont font) {
        for (int i = 0; i < 4; i++) {
            styleFor(i).setFont(font, true);
        }
        revalidate();
    }

    /** Paints the selected style without focus (list cells). */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        repaint();
    }

    boolean hasFocus() {
        UiForm form = getForm();
        return form != null && form.focused == this;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return this.focusable;
    }

    /** A hidden component keeps its place in the layout. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        repaint();
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        repaint();
    }

    public void repaint() {
        Display.getInstance().repaint();
    }

    /** Lays the shown form out again before the next paint. */
    public void revalidate() {
        Display.getInstance().revalidate();
    }

    public void refresh() {
        revalidate();
    }

    /** Called when the component joins a shown form. */
    protected void initStyles() {
    }

    /** Called when the component joins a shown form, after initStyles. */
    public void initComponent() {
    }

    /** Called when the component leaves a shown form. */
    protected void removeListeners() {
    }

    public void paint(GraphicsContext g) {
        paintItem(g);
    }

    /** Paints the component's content; the base has none. */
    protected void paintItem(GraphicsContext g) {
    }

    /** Fills the style's background colour and image. */
    protected void paintBackground(GraphicsContext g) {
        Style style = paintStyle();
        if (style.bgTransparency > 127) {
            g.setColor(style.bgColor);
            g.fillRect(this.x, this.y, this.width, this.height);
        }
        if (style.getBgImage() != null) {
            g.drawImage(style.getBgImage(), this.x, this.y);
        }
    }

    /** Called per animation tick while registered; true repaints. */
    public boolean shouldAdvanceFrame() {
        return false;
    }

    public void pointerPressed(int x, int y) {
        onPressed(x, y);
    }

    public void pointerDragged(int x, int y) {
        onDragged(x, y);
    }

    /** A release inside the component that was no drag is a tap. */
    public void pointerReleased(int x, int y) {
        onReleased(x, y);
        UiForm form = getForm();
        if (contains(x, y) && (form == null || !form.dragging)) {
            tapped(x, y);
        }
    }

    public void onPressed(int x, int y) {
    }

    public void onReleased(int x, int y) {
    }

    public void onDragged(int x, int y) {
    }

    protected void onDragStarted(int x, int y) {
    }

    /** Every key that is no navigation key is offered to every shown component. */
    public void keyPressed(int keyCode) {
    }

    void tapped(int x, int y) {
        fire();
    }

    /** The fire key or a tap: the component's action. */
    void fire() {
    }

    /** The part that focus must keep on screen, relative to the component's top. */
    int focusTop() {
        return 0;
    }

    int focusHeight() {
        return this.height;
    }

    Style paintStyle() {
        Style style = getItemStyle();
        return style != null ? style : getBaseStyle();
    }

    void attach() {
        if (!this.initialized) {
            this.initialized = true;
            initStyles();
            initComponent();
        }
    }

    void detach() {
        if (this.initialized) {
            this.initialized = false;
            removeListeners();
        }
    }

    void layoutTree() {
    }

    UiComponent componentAt(int px, int py) {
        return this;
    }

    void collectFocusable(Vector into) {
        if (this.visible && this.focusable && isEnabled()) {
            into.addElement(this);
        }
    }

    void deliverKey(int keyCode) {
        if (this.visible) {
            keyPressed(keyCode);
        }
    }

    void paintChildren(GraphicsContext g) {
    }

    /** The painter: background, content, children, border, clipped to the bounds. */
    final void paintComponent(GraphicsContext gc) {
        if (!this.visible || this.width <= 0 || this.height <= 0) {
            return;
        }
        Graphics g = gc.g;
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(this.x, this.y, this.width, this.height);
        if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
            paintBackground(gc);
            paint(gc);
            paintChildren(gc);
            Style style = paintStyle();
            SettingRef border = style.border;
            if (border != null && this.borderPainted) {
                g.setColor(border.color);
                for (int i = 0; i < border.thickness; i++) {
                    g.drawRect(this.x + i, this.y + i, this.width - 1 - 2 * i, this.height - 1 - 2 * i);
                }
            }
        }
        g.setClip(cx, cy, cw, ch);
    }
}
