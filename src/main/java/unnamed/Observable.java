/*
 * Observers are held without duplicates, and each record goes to every observer's write method.
 * Adding, removing and clearing lock the observers vector. Notification copies it under that lock
 * and calls write outside it.
 */
package unnamed;

import java.util.Vector;

/**
 * Keeps a list of observers and hands each record to all of them.
 */
public abstract class Observable {
    protected Vector observers = new Vector();

    public void addObserver(Observer observer) {
        synchronized (this.observers) {
            // contains compares with equals, so an observer equal to one already held is not added
            // again.
            if (!this.observers.contains(observer)) {
                this.observers.addElement(observer);
            }
        }
    }

    public void removeObserver(Observer observer) {
        synchronized (this.observers) {
            this.observers.removeElement(observer);
        }
    }

    public void clearObservers() {
        synchronized (this.observers) {
            this.observers.removeAllElements();
        }
    }

    public void notifyObservers(Object record) {
        Vector current = this.observers;
        // A subclass may set the protected vector to null; notification then does nothing.
        if (current == null) {
            return;
        }
        Object[] targets;
        // Because a snapshot is used, an observer that adds or removes observers inside write does
        // not change who gets the current record.
        synchronized (current) {
            targets = new Object[current.size()];
            current.copyInto(targets);
        }
        for (int i = 0; i < targets.length; i++) {
            ((Observer)targets[i]).write(record);
        }
    }
}
