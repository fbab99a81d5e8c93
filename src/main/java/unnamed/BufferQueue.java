package unnamed;

import java.util.Vector;

/**
 * Thread-safe first-in first-out queue between the tracing threads and an observer's worker.
 */
public final class BufferQueue {
    private final Vector items = new Vector();

    public final synchronized void add(Object item) {
        this.items.addElement(item);
        this.notifyAll();
    }

    /**
     * Takes the oldest item. With block TRUE it waits for one; otherwise it returns null when the
     * queue is empty.
     */
    public final synchronized Object take(boolean block) throws InterruptedException {
        while (block && this.items.isEmpty()) {
            this.wait();
        }
        return this.poll();
    }

    public final synchronized Object poll() {
        if (this.items.isEmpty()) {
            return null;
        }
        Object item = this.items.elementAt(0);
        this.items.removeElementAt(0);
        return item;
    }

    public final synchronized int size() {
        return this.items.size();
    }
}
