package unnamed;

import java.util.Vector;

/**
 * Modal dialogs over the screens: the wait dialog, messages and confirmations. A dialog is a form
 * of its own shown over the screen; a screen shown while a dialog is up waits under it until the
 * last dialog closes.
 */
public final class Dialogs {
    /** The dialogs up, the top one last. */
    private static final Vector shown = new Vector();
    /** The screen under the dialogs. */
    private static UiForm screen;
    private static DialogForm wait;

    private Dialogs() {
    }

    /** Shows a screen, at once or, while a dialog is up, when the last one closes. */
    static synchronized void show(UiForm form) {
        screen = form;
        if (shown.isEmpty()) {
            Display.getInstance().setCurrent(form);
        }
    }

    /** Shows a wait dialog with the text over the form until hideWait. */
    public static synchronized void showWait(String text, UiForm form) {
        hideWait();
        if (shown.isEmpty() && form != null) {
            screen = form;
        }
        wait = new DialogForm("", text);
        open(wait);
    }

    public static synchronized void hideWait() {
        if (wait != null) {
            close(wait);
            wait = null;
        }
    }

    /** Shows a message with an OK button; when modal, returns once it is dismissed. */
    public static void showMessage(String title, String text, boolean modal) {
        DialogForm dialog = new DialogForm(title, text);
        dialog.addButton("OK");
        open(dialog);
        if (modal) {
            dialog.await();
        }
    }

    /** Asks a question with Yes and No buttons and waits for the answer: true for Yes. */
    public static boolean confirm(String title, String text) {
        DialogForm dialog = new DialogForm(title, text);
        dialog.addButton("Yes");
        dialog.addButton("No");
        open(dialog);
        return dialog.await();
    }

    private static synchronized void open(DialogForm dialog) {
        shown.addElement(dialog);
        Display.getInstance().setCurrent(dialog);
    }

    /** Takes the dialog away; when it was on top, the dialog or screen under it is shown. */
    private static synchronized void close(DialogForm dialog) {
        boolean top = !shown.isEmpty() && shown.lastElement() == dialog;
        shown.removeElement(dialog);
        UiForm under = shown.isEmpty() ? screen : (UiForm) shown.lastElement();
        if (top && under != null) {
            Display.getInstance().setCurrent(under);
        }
    }

    /** A dialog: its title, its text, and buttons that close it, the first one meaning yes. */
    static final class DialogForm extends UiForm implements ActionListener {
        private ActionButton yesButton;
        private boolean answered;
        private boolean answer;

        DialogForm(String title, String text) {
            setTitle(title);
            setLayout(new FormLayout(2));
            TextSetting label = new TextSetting(text);
            label.setStyleName("MultiLineLabel");
            label.setEditable(false);
            label.setGrowByContent(true);
            addComponent(label);
        }

        void addButton(String text) {
            ActionButton button = new ActionButton(text);
            button.setPreferredWidth(getFormWidth());
            button.addActionListener(this);
            if (this.yesButton == null) {
                this.yesButton = button;
            }
            addComponent(button);
        }

        public void actionPerformed(ActionEvent event) {
            synchronized (this) {
                this.answer = event.getSource() == this.yesButton;
                this.answered = true;
                notifyAll();
            }
            close(this);
        }

        synchronized boolean await() {
            while (!this.answered) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return this.answer;
        }
    }
}
