// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * The toolkit's form: the container a screen is, shown whole on the toolkit's Canvas by
 * Display.setCurrent. It paints a title bar, holds its commands (shown as lcdui Commands), the
 * focus, and routes the pointer to the component under it. Nested in another container it is a
 * plain container.
 */
public class UiForm extends SettingsGroup {
    private String title;
    private final Vector commands = new Vector();
    private final EventDispatcher commandListeners = new EventDispatcher();
    private final EventDispatcher pointerListeners = new EventDispatcher();
    private final Vector animations = new Vector();
    private boolean styled;
    OverlayPainter glassPane;
    UiComponent focused;
    UiComponent pressedTarget;
    boolean pointerDown;
    boolean dragging;
    private int pressX;
    private int pressY;
    private int lastY;

    /** Sized to the display at once. */
    public UiForm() {
        setWidth(Display.getInstance().getWidth());
        setHeight(Display.getInstance().getHeight());
    }

    String defaultUIID() {
        return "Form";
    }

    public void setTitle(String title) {
        this.title = title;
        revalidate();
    }

    public String getTitle() {
        return this.title;
    }

    /** The form holds its content itself. */
    public SettingsGroup getContentPane() {
        return this;
    }

    /** The content width less the padding. */
    public int getFormWidth() {
        return innerWidth();
    }

    private boolean showsTitle() {
        return this.parent == null && this.title != null && this.title.length() > 0;
    }

    private static Style titleStyle;

    private static Style titleStyle() {
        if (titleStyle == null) {
            titleStyle = StyleManager.getInstance().getStyle("Title");
        }
        return titleStyle;
    }

    int insetTop() {
        if (!showsTitle()) {
            return super.insetTop();
        }
        Style style = titleStyle();
        return super.insetTop() + style.getFont().getHeight() + style.getPadding(0) + style.getPadding(2);
    }

    protected void paintBackground(GraphicsContext g) {
        super.paintBackground(g);
        if (showsTitle()) {
            Style style = titleStyle();
            int height = insetTop() - super.insetTop();
            g.setColor(style.bgColor);
            g.fillRect(getX(), getY(), getWidth(), height);
            g.setColor(style.fgColor);
            g.setFont(style.getFont());
            g.g.drawString(this.title, getX() + getWidth() / 2, getY() + style.getPadding(0), Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void addCommand(MenuCommand command) {
        this.commands.addElement(command);
        Display.getInstance().commandsChanged(this);
    }

    public void addCommand(MenuItem item) {
        addCommand(MenuCommand.create(item));
    }

    public void setBackCommand(MenuItem item) {
        MenuCommand command = MenuCommand.create(item);
        command.setCommandType(Command.BACK);
        addCommand(command);
    }

    public void setDefaultCommand(MenuItem item) {
        MenuCommand command = MenuCommand.create(item);
        command.setCommandType(Command.OK);
        addCommand(command);
    }

    /** Told of every command of this form after the command's own item. */
    public void addCommandListener(ActionListener listener) {
        this.commandListeners.addListener(listener);
    }

    /** Told of every pointer press on the form, with its point. */
    public void addPointerListener(ActionListener listener) {
        this.pointerListeners.addListener(listener);
    }

    public void removePointerListener(ActionListener listener) {
        this.pointerListeners.removeListener(listener);
    }

    Vector getCommands() {
        return this.commands;
    }

    /** A soft key: the matching item's action, then the command listeners. */
    void commandFired(Command lcduiCommand) {
        for (int i = 0; i < this.commands.size(); i++) {
            MenuCommand command = (MenuCommand) this.commands.elementAt(i);
            if (command.getCommand() == lcduiCommand) {
                ActionEvent event = new ActionEvent(command.getItem());
                command.getItem().actionPerformed(event);
                this.commandListeners.dispatch(event);
                return;
            }
        }
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    /** Called each time the form has been made current. */
    public void onShow() {
    }

    /** Called once, when the form is first shown, with the theme's style for it. */
    public void applyStyle(ScreenStyle style) {
        setUnselectedStyle(style);
    }

    /** Painted over the form, last; null removes it. */
    public void setGlassPane(OverlayPainter painter) {
        this.glassPane = painter;
        repaint();
    }

    public void registerAnimation(UiComponent component) {
        if (!this.animations.contains(component)) {
            this.animations.addElement(component);
        }
    }

    public void deregisterAnimation(UiComponent component) {
        this.animations.removeElement(component);
    }

    /** One animation tick; true when a frame moved. */
    boolean animate() {
        boolean moved = false;
        for (int i = 0; i < this.animations.size(); i++) {
            moved |= ((UiComponent) this.animations.elementAt(i)).shouldAdvanceFrame();
        }
        return moved;
    }

    /** Made current: styled once, its tree joined, the first focusable focused. */
    void shown() {
        if (!this.styled) {
            this.styled = true;
            applyStyle(new ScreenStyle(StyleManager.getInstance().getStyle(getUIID())));
        }
        attach();
        synchronized (Display.LOCK) {
            Display.getInstance().layoutIfNeeded();
            if (this.focused == null) {
                Vector all = new Vector();
                collectFocusable(all);
                this.focused = all.isEmpty() ? null : (UiComponent) all.elementAt(0);
            }
        }
    }

    public void onPressed(int x, int y) {
        if (this.parent != null) {
            return;
        }
        UiComponent target;
        synchronized (Display.LOCK) {
            Display.getInstance().layoutIfNeeded();
            target = componentAt(x, y);
        }
        this.pressX = x;
        this.pressY = y;
        this.lastY = y;
        this.dragging = false;
        this.pressedTarget = target == this ? null : target;
        this.pointerDown = true;
        this.pointerListeners.dispatch(new ActionEvent(this, x, y));
        if (this.pressedTarget != null) {
            if (this.pressedTarget.isFocusable()) {
                setFocused(this.pressedTarget);
            }
            this.pressedTarget.pointerPressed(x, y);
        }
        repaint();
    }

    /** A move of more than 8 pixels starts a drag, which scrolls and cancels the tap. */
    public void onDragged(int x, int y) {
        if (this.parent != null) {
            return;
        }
        UiComponent target = this.pressedTarget;
        if (!this.dragging && (Math.abs(x - this.pressX) > 8 || Math.abs(y - this.pressY) > 8)) {
            this.dragging = true;
            if (target != null) {
                target.onDragStarted(x, y);
            }
        }
        if (target != null) {
            target.pointerDragged(x, y);
        }
        if (this.dragging) {
            scroll(target, this.lastY - y);
        }
        this.lastY = y;
    }

    public void onReleased(int x, int y) {
        if (this.parent != null) {
            return;
        }
        UiComponent target = this.pressedTarget;
        this.pointerDown = false;
        this.pressedTarget = null;
        repaint();
        if (target != null) {
            target.pointerReleased(x, y);
        }
    }

    /** Scrolls the nearest container around the component (or anywhere in the form) that can. */
    private void scroll(UiComponent from, int dy) {
        synchronized (Display.LOCK) {
            for (SettingsGroup c = from == null ? null : from.parent; c != null; c = c.parent) {
                if (c.scrollBy(dy)) {
                    return;
                }
            }
            if (from == null) {
                scrollFirst(this, dy);
            }
        }
    }

    private static boolean scrollFirst(SettingsGroup group, int dy) {
        if (group.scrollBy(dy)) {
            return true;
        }
        for (int i = 0; i < group.getComponentCount(); i++) {
            UiComponent child = group.getComponentAt(i);
            if (child instanceof SettingsGroup && scrollFirst((SettingsGroup) child, dy)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A key on the shown form. Arrows (and the joystick) move the focus, or the selection in a
     * focused list, and fire acts; any other key goes to every shown component.
     */
    void keyPressed(int keyCode, int gameAction) {
        synchronized (Display.LOCK) {
            Display.getInstance().layoutIfNeeded();
        }
        if (gameAction != Canvas.UP && gameAction != Canvas.DOWN && gameAction != Canvas.LEFT
                && gameAction != Canvas.RIGHT && gameAction != Canvas.FIRE) {
            deliverKey(keyCode);
            return;
        }
        UiComponent current = this.focused;
        if (gameAction == Canvas.FIRE) {
            if (current != null) {
                current.fire();
            }
            return;
        }
        boolean back = gameAction == Canvas.UP || gameAction == Canvas.LEFT;
        boolean vertical = gameAction == Canvas.UP || gameAction == Canvas.DOWN;
        if (vertical && current instanceof List && ((List) current).moveSelection(back ? -1 : 1)) {
            synchronized (Display.LOCK) {
                scrollToVisible(current);
            }
            return;
        }
        moveFocus(back ? -1 : 1);
    }

    private void moveFocus(int step) {
        synchronized (Display.LOCK) {
            Vector all = new Vector();
            collectFocusable(all);
            int index = all.indexOf(this.focused);
            int next = index < 0 ? (step > 0 ? 0 : all.size() - 1) : index + step;
            if (next < 0 || next >= all.size()) {
                // at either end the content scrolls on, so text below the last field can be read
                scroll(this.focused, step * 2 * TextFont.getDefault().getHeight());
                return;
            }
            setFocused((UiComponent) all.elementAt(next));
        }
    }

    void setFocused(UiComponent component) {
        synchronized (Display.LOCK) {
            this.focused = component;
            scrollToVisible(component);
        }
        repaint();
    }

    /** Scrolls each container around the component until its focused part is in view. */
    private static void scrollToVisible(UiComponent component) {
        Style style = component.getBaseStyle();
        int top = component.getAbsoluteY() + component.focusTop() - style.getMargin(0);
        int bottom = top + component.focusHeight() + style.getMargin(0) + style.getMargin(2);
        for (SettingsGroup c = component.parent; c != null; c = c.parent) {
            int viewTop = c.getAbsoluteY() + c.insetTop();
            int viewBottom = c.getAbsoluteY() + c.getHeight();
            int dy = 0;
            if (bottom > viewBottom) {
                dy = bottom - viewBottom;
            }
            if (top - dy < viewTop) {
                dy = top - viewTop;
            }
            int before = c.scrollY;
            c.scrollBy(dy);
            top -= c.scrollY - before;
            bottom -= c.scrollY - before;
        }
    }
}
