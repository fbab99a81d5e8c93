package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot and repeating timers on one timer thread. start returns the handle that expiry hands to
 * the listener, under the application lock, and that cancel takes.
 */
public final class TimerService {
    private Timer timer = null;

    /**
     * @param context Caller's own object; the listener is given the handle, not this.
     * @param listener Told on expiry.
     * @param delay Milliseconds until expiry, and between expiries when repeating.
     * @param repeat TRUE to expire every delay milliseconds until cancelled.
     * @param flag Kept for the callers; it changes nothing here.
     * @return The timer's handle.
     */
    public final synchronized Object start(Object context, TimerListener listener, int delay, boolean repeat, boolean flag) {
        if (this.timer == null) {
            this.timer = new Timer();
        }
        Expiry expiry = new Expiry(listener);
        if (repeat) {
            this.timer.schedule(expiry, delay, delay);
        } else {
            this.timer.schedule(expiry, delay);
        }
        return expiry;
    }

    public final Object start(Object context, TimerListener listener, int delay, boolean repeat) {
        return this.start(context, listener, delay, repeat, false);
    }

    /** Stops the timer with this handle; null or an expired handle is ignored. */
    public final synchronized void cancel(Object handle) {
        if (handle instanceof Expiry) {
            ((Expiry)handle).cancelled = true;
            ((Expiry)handle).cancel();
        }
    }

    /** Stops every timer and the timer thread. */
    final synchronized void cancelAll() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    private static final class Expiry extends TimerTask {
        private final TimerListener listener;
        private volatile boolean cancelled = false;

        Expiry(TimerListener listener) {
            this.listener = listener;
        }

        public final void run() {
            synchronized (AppGlobals.instance.lock) {
                // A timer cancelled while this waited for the lock does not expire.
                if (!this.cancelled) {
                    this.listener.timerExpiry(this);
                }
            }
        }
    }
}
