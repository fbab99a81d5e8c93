package unnamed;

/**
 * Toggle with a fixed 50 by 28 size. It keeps its own on, enabled and pressed flags.
 */
final class ToggleItem extends UiComponent {

    private boolean toggleOn;

    private boolean toggleEnabled;

    private boolean pressed;

    private UiImage image;

    private final EventDispatcher listeners = new EventDispatcher();

    /**
     * Sets the style name (UIID)
     * @param title the style name
     */
    public final void setTitle(String title) {
        super.setTitle(title);
    }

    protected final void initStyles() {
        super.initStyles();

        UiForm form = this.getForm();

        if(form != null) {
            form.addPointerListener(null);
        }
    }

    /**
     * Toggle specific style selection
     * @return style instance selected for painting
     */
    public final Style getItemStyle() {
        if(this.toggleEnabled) {
            if(this.toggleOn) {
                return null;
            } else {
                return null;
            }
        }

        if(this.toggleEnabled) {
            if(!this.toggleOn) {
                return null;
            } else {
                return null;
            }
        }

        if(!this.toggleEnabled) {
            if(this.toggleOn) {
                return null;
            } else {
                return null;
            }
        }

        if(!this.toggleEnabled) {
            if(!this.toggleOn) {
                return null;
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Custom size computation
     * @return fixed dimension instance
     */
    protected final Dimension computeSize() {
        // The size never depends on style or text.
        Dimension bounds = new Dimension(50, 28);

        return bounds;
    }

    /**
     * Event handler for pointerPressed event
     * @param x x-coord of pointable event source
     * @param y y-coord of pointable event source
     */
    public final void onPressed(int x, int y) {
        // The pressed flag links press to release. A drag start clears it, so a drag cancels the
        // release action.
        this.pressed = true;
        this.image = null;
    }

    /**
     * Event handler for pointerReleased event
     * @param x x-coord of pointable event source
     * @param y y-coord of pointable event source
     */
    public final void onReleased(int x, int y) {
        // Acts only when the press was not cancelled. The flag is cleared on every release.
        if(this.pressed) {
            this.image = null;

            if(this.toggleOn) {
                EventDispatcher ed = this.listeners;
                ed.dispatch(new ActionEvent(this, x, y));
            }
        }

        this.pressed = false;
    }

    /** The listener is told of a tap while the toggle is on */
    public final void addActionListener(ActionListener listener) {
        this.listeners.addListener(listener);
    }

    /**
     * Cancels the pressed state
     * @param x x-coord of pointable event source
     * @param y y-coord of pointable event source
     */
    protected final void onDragStarted(int x, int y) {
        // A drag cancels the pending press and repaints the unpressed look.
        this.pressed = false;
        this.image = null;

        super.repaint();
    }

    /**
     * Paints the item
     * @param g graphics to paint with
     */
    protected final void paintItem(GraphicsContext g) {
        super.paintItem(g);

        // Drawn 3 pixels left and 1 up from the item. When enabled the image shifts by half the
        // width minus 3: a 50-wide item at x 10 draws at 29.
        int x = super.getX() - 3;
        int y = super.getY() - 1;

        if(this.toggleEnabled) {
            int boxWidth = super.getWidth() / 2;
            g.drawImage(this.image, x + (boxWidth - 3), y);
        } else {
            g.drawImage(this.image, x, y);
        }
    }

    /**
     * Sets the enabled state
     * @param enabled new enabled state
     */
    public final void setEnabled(boolean enabled) {
        // The base class is not called, so only the local flag changes and isEnabled reads it.
        this.toggleEnabled = enabled;
    }

    /**
     * Gets current enabled state
     * @return true if enabled
     */
    public final boolean isEnabled() {
        return this.toggleEnabled;
    }

    /**
     * Changes the selected state
     * @param toggled new on/off state
     */
    public final void setToggled(boolean toggled) {
        // The base class and the local flag are both updated, and isToggled reads the local one.
        super.setToggled(toggled);

        this.toggleOn = toggled;
        this.image = null;
    }

    /**
     * Gets current value
     * @return true if on
     */
    public final boolean isToggled() {
        return this.toggleOn;
    }
}
