// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's display manager. It shows the current UiForm on one lcdui Canvas and turns the
 * form's commands into lcdui Commands. Keys, pointer events and commands are queued from the lcdui
 * event thread to the toolkit's dispatch thread, where the form routes them and the listeners run.
 * A listener may block there (a dialog waiting for its answer): when the dispatch thread has been
 * busy for a quarter second with input waiting, a new dispatch thread takes over the queue.
 * Painting and layout run on the paint thread under LOCK; setters from any thread only ask for
 * them.
 */
public class Display {
    /** Guards the component trees: changes, layout and painting. */
    static final Object LOCK = new Object();
    private static Display instance;
    private javax.microedition.lcdui.Display lcdDisplay;
    private Host canvas;
    private UiForm current;
    private boolean layoutDirty = true;
    /** The thread painting or laying out, whose own repaint requests are moot. */
    private Thread quietThread;
    private final Vector shownCommands = new Vector();
    private final Vector queue = new Vector();
    private Thread worker;
    private long busySince;
    private boolean repaintQueued;
    private final Runnable repainter = new Runnable() {
        public void run() {
            synchronized (this) {
                repaintQueued = false;
            }
            canvas.repaint();
        }
    };

    Display() {
    }

    public static synchronized Display getInstance() {
        if (instance == null) {
            instance = new Display();
        }
        return instance;
    }

    /** Sets the toolkit up on the MIDlet's display; before this the screen counts as 240x320. */
    public static void init(MIDlet midlet) {
        Display display = getInstance();
        synchronized (display) {
            if (display.canvas != null) {
                return;
            }
            display.lcdDisplay = javax.microedition.lcdui.Display.getDisplay(midlet);
            display.canvas = display.new Host();
        }
        new Timer().schedule(display.new Tick(), 50, 50);
    }

    public int getWidth() {
        return this.canvas == null ? 240 : this.canvas.getWidth();
    }

    public int getDisplayWidth() {
        return getWidth();
    }

    public int getHeight() {
        return this.canvas == null ? 320 : this.canvas.getHeight();
    }

    /** Shows the form on the whole screen; the form shown before leaves the screen. */
    public void setCurrent(UiForm form) {
        UiForm old;
        synchronized (LOCK) {
            old = this.current;
            this.current = form;
            this.layoutDirty = true;
            if (form != null) {
                form.setX(0);
                form.setY(0);
                form.setWidth(getWidth());
                form.setHeight(getHeight());
            }
        }
        if (old != null && old != form) {
            old.detach();
        }
        if (form == null) {
            return;
        }
        form.shown();
        if (this.canvas != null) {
            commandsChanged(form);
            if (this.lcdDisplay.getCurrent() != this.canvas) {
                this.lcdDisplay.setCurrent(this.canvas);
            }
            repaint();
        }
        form.onShow();
    }

    public UiForm getCurrentForm() {
        return this.current;
    }

    public UiForm getCurrent() {
        return this.current;
    }

    public UiForm getActiveView() {
        return this.current;
    }

    /** Runs the task on the dispatch thread, after the input queued before it. */
    public void callSerially(Runnable task) {
        synchronized (this.queue) {
            this.queue.addElement(task);
            if (this.worker == null) {
                startWorker();
            }
            this.queue.notifyAll();
        }
    }

    /**
     * Asks for a repaint. MicroEmulator's Canvas.repaint is safe only on its own event thread, so
     * the request is handed there, once until it has run.
     */
    void repaint() {
        if (this.canvas != null && Thread.currentThread() != this.quietThread) {
            synchronized (this.repainter) {
                if (this.repaintQueued) {
                    return;
                }
                this.repaintQueued = true;
            }
            this.lcdDisplay.callSerially(this.repainter);
        }
    }

    void revalidate() {
        if (Thread.currentThread() != this.quietThread) {
            this.layoutDirty = true;
            repaint();
        }
    }

    /** Lays the current form out if something asked for it; the caller holds LOCK. */
    void layoutIfNeeded() {
        if (this.layoutDirty && this.current != null) {
            Thread before = this.quietThread;
            this.quietThread = Thread.currentThread();
            try {
                this.layoutDirty = false;
                this.current.layoutTree();
            } finally {
                this.quietThread = before;
            }
        }
    }

    /** Puts the form's commands on the Canvas when it is the one shown. */
    void commandsChanged(UiForm form) {
        if (this.canvas == null || form != this.current) {
            return;
        }
        synchronized (this.shownCommands) {
            for (int i = 0; i < this.shownCommands.size(); i++) {
                this.canvas.removeCommand((Command) this.shownCommands.elementAt(i));
            }
            this.shownCommands.removeAllElements();
            Vector commands = form.getCommands();
            for (int i = 0; i < commands.size(); i++) {
                Command command = ((MenuCommand) commands.elementAt(i)).getCommand();
                this.canvas.addCommand(command);
                this.shownCommands.addElement(command);
            }
        }
    }

    /** Opens an lcdui TextBox on the field's text; OK copies the typed text back. */
    void edit(TextSetting field) {
        if (this.lcdDisplay == null) {
            return;
        }
        int max = field.getMaxLength() > 0 ? field.getMaxLength() : 256;
        String text = field.getText() == null ? "" : field.getText();
        if (text.length() > max) {
            text = text.substring(0, max);
        }
        String title = field.getHint() == null ? "" : field.getHint();
        TextBox box;
        try {
            box = new TextBox(title, text, max, field.getConstraint());
        } catch (IllegalArgumentException e) {
            box = new TextBox(title, "", max, TextField.ANY);
        }
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Cancel", Command.CANCEL, 2));
        box.setCommandListener(new Editor(field, box));
        this.lcdDisplay.setCurrent(box);
    }

    private void startWorker() {
        this.busySince = 0;
        this.worker = new Thread(new Worker());
        this.worker.start();
    }

    private void paintScreen(Graphics g) {
        synchronized (LOCK) {
            Thread before = this.quietThread;
            this.quietThread = Thread.currentThread();
            try {
                g.setColor(0);
                g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
                UiForm form = this.current;
                if (form != null) {
                    layoutIfNeeded();
                    GraphicsContext gc = new GraphicsContext(g);
                    form.paintComponent(gc);
                    if (form.glassPane != null) {
                        form.glassPane.paintOverlay(gc, new Area(0, 0, form.getWidth(), form.getHeight()));
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                this.quietThread = before;
            }
        }
    }

    /** The one Canvas: paints the form and queues its input for the dispatch thread. */
    private final class Host extends Canvas implements CommandListener {

        Host() {
            setCommandListener(this);
        }

        protected void paint(Graphics g) {
            paintScreen(g);
        }

        protected void keyPressed(int keyCode) {
            int action = 0;
            if (keyCode < 0) {
                try {
                    action = getGameAction(keyCode);
                } catch (IllegalArgumentException e) {
                    action = 0;
                }
            }
            callSerially(new Input(Input.KEY, keyCode, action, null));
        }

        protected void keyRepeated(int keyCode) {
            keyPressed(keyCode);
        }

        protected void pointerPressed(int x, int y) {
            callSerially(new Input(Input.PRESS, x, y, null));
        }

        protected void pointerDragged(int x, int y) {
            callSerially(new Input(Input.DRAG, x, y, null));
        }

        protected void pointerReleased(int x, int y) {
            callSerially(new Input(Input.RELEASE, x, y, null));
        }

        protected void sizeChanged(int width, int height) {
            synchronized (LOCK) {
                if (current != null) {
                    current.setWidth(width);
                    current.setHeight(height);
                }
            }
            revalidate();
        }

        public void commandAction(Command command, Displayable displayable) {
            callSerially(new Input(Input.COMMAND, 0, 0, command));
        }
    }

    /** One input event, handled on the dispatch thread by the form shown then. */
    private final class Input implements Runnable {
        static final int KEY = 0;
        static final int PRESS = 1;
        static final int DRAG = 2;
        static final int RELEASE = 3;
        static final int COMMAND = 4;
        private final int kind;
        private final int keyOrX;
        private final int actionOrY;
        private final Command command;

        Input(int kind, int keyOrX, int actionOrY, Command command) {
            this.kind = kind;
            this.keyOrX = keyOrX;
            this.actionOrY = actionOrY;
            this.command = command;
        }

        public void run() {
            UiForm form = current;
            if (form == null) {
                return;
            }
            switch (this.kind) {
                case KEY:
                    form.keyPressed(this.keyOrX, this.actionOrY);
                    break;
                case PRESS:
                    form.pointerPressed(this.keyOrX, this.actionOrY);
                    break;
                case DRAG:
                    form.pointerDragged(this.keyOrX, this.actionOrY);
                    break;
                case RELEASE:
                    form.pointerReleased(this.keyOrX, this.actionOrY);
                    break;
                default:
                    form.commandFired(this.command);
                    break;
            }
        }
    }

    /** A dispatch thread: runs queued tasks until another thread has taken the queue over. */
    private final class Worker implements Runnable {

        public void run() {
            Thread me = Thread.currentThread();
            while (true) {
                Runnable task;
                synchronized (queue) {
                    while (worker == me && queue.isEmpty()) {
                        try {
                            queue.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (worker != me) {
                        return;
                    }
                    task = (Runnable) queue.elementAt(0);
                    queue.removeElementAt(0);
                    busySince = System.currentTimeMillis();
                }
                try {
                    task.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                synchronized (queue) {
                    if (worker != me) {
                        return;
                    }
                    busySince = 0;
                }
            }
        }
    }

    /** Every 50 ms: hands a blocked dispatch thread's queue on, and moves animations. */
    private final class Tick extends TimerTask {

        public void run() {
            synchronized (queue) {
                if (busySince != 0 && !queue.isEmpty() && System.currentTimeMillis() - busySince > 250) {
                    startWorker();
                    queue.notifyAll();
                }
            }
            UiForm form = current;
            if (form != null && form.animate()) {
                repaint();
            }
        }
    }

    /** The TextBox's commands: OK copies the text into the field; both return to the form. */
    private final class Editor implements CommandListener {
        private final TextSetting field;
        private final TextBox box;

        Editor(TextSetting field, TextBox box) {
            this.field = field;
            this.box = box;
        }

        public void commandAction(Command command, Displayable displayable) {
            if (command.getCommandType() == Command.OK) {
                this.field.setText(this.box.getString());
            }
            lcdDisplay.setCurrent(canvas);
            canvas.repaint();
        }
    }
}
