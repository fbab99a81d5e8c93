/*
 * Base for trace sinks: write queues non-null records, start runs the subclass's run on one worker
 * thread, and stop interrupts that thread, forgets it and calls cleanup(true).
 */
package unnamed;

abstract class TraceObserver implements Runnable, Observer {
    protected BufferQueue queue = null;
    private Thread worker = null;

    public TraceObserver() {
        this.queue = new BufferQueue();
    }

    public void write(Object record) {
        if (record != null) {
            this.queue.add(record);
        }
    }

    protected abstract void cleanup(boolean stopping);

    public final void start() {
        // Calling start again while a worker exists does nothing.
        if (this.worker == null) {
            this.worker = new Thread(this, "TraceObserver");
            this.worker.start();
        }
    }

    public final void stop() {
        if (this.worker != null && this.worker.isAlive()) {
            this.worker.interrupt();
        }

        this.worker = null;
        this.cleanup(true);
    }
}
