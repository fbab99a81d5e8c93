/*
 * Sends formatted trace records over a network connection that the constructor starts through the
 * shared connections object, and tracks that connection's state through listener callbacks. The
 * worker loop in run takes records from the queue and waits in one-second steps until onStatus has
 * marked the connection connected. It then sends each record as a UTF-8 line. onDisconnected
 * clears the flag so sending pauses, onStopped drops the connection handle, and cleanup sends what
 * is left while connected and then stops the connection.
 */
package unnamed;

import java.io.IOException;

final class NetworkTraceObserver extends TraceObserver implements ConnectionListener {
    private String host = null;
    private int port = -1;
    private LogRecord pending = null;
    private Object connection = null;
    /**
     * Volatile because the callbacks set it on another thread while run polls it.
     */
    private volatile boolean connected = false;
    /**
     * Holds the bytes of the last record sent; each send replaces it.
     */
    private byte[] buffer = null;

    /** Creates an observer that sends trace records to a network end point.
     *
     * @param host Trace end point host.
     * @param port Trace end point port.
     */
	public NetworkTraceObserver(String host, int port) {
		super();
		this.host = host;
		this.port = port;
		// The connection starts as soon as the observer is built, before start launches the
		// worker, so records can queue while it connects.
		this.connection = AppGlobals.instance.connections.instance
                                .startConnection(this, this, host, port, false, 1, false, 3);
	}

    /** Sends queued records once connected, until interrupted.
     *
     */
	public final void run() {
        try {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            while(true) {
                // A record kept from a failed send is tried again before a new one is taken, which
                // keeps the records in order.
                if (this.pending == null) {
                    this.pending = (LogRecord)this.queue.take(true);
                }

                if (this.pending != null) {
                    // Polls once a second; an interrupt during the sleep leaves run through the
                    // catch, which calls cleanup.
                    while(!this.connected) {
                        Thread.sleep(1000L);
                    }

                    // On failure pending stays set, so the next pass sends the same record again,
                    // with no pause in between.
                    if (this.writeRecord(this.pending)) {
                        this.pending = null;
                    }
                }
            }
        } catch (InterruptedException e) {
            this.cleanup(false);
        }
	}

	private boolean writeRecord(LogRecord record) {
        if (record == null) {
            return false;
        } else {
            String line;
            if ((line = record.format()) == null) {
                return false;
            } else {
                try {
                    String text = line.concat("\n");
                    this.buffer = text.getBytes("UTF-8");
                    // Sending holds the same global lock that cleanup takes before it stops the
                    // connection, so a send and a stop do not overlap. When onStopped has already
                    // cleared the handle, the record is dropped but still counted as sent.
                    synchronized(AppGlobals.instance.lock) {
                        if (this.connection != null) {
                            AppGlobals.instance.connections.instance.sendData(this.connection, this.buffer, 0, this.buffer.length);
                        }
                    }
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        }
	}

    /** Sends the remaining queued records while connected and closes the connection.
     *
     * @param stopping TRUE when the observer is being stopped.
     */
	protected final void cleanup(boolean stopping) {
        
        System.out.println("Cleaning up NetworkTraceObserver");
        // Drains only while connected; the loop stops at the first null record from poll or when
        // the connection goes away.
        if (this.connection != null && this.connected) {
            LogRecord record;
            do {
                record = (LogRecord)this.queue.poll();
                this.writeRecord(record);
            } while(record != null && this.connection != null && this.connected);

        }

        // Stops the connection under the global lock whenever a handle remains, even if it never
        // connected.
        synchronized(AppGlobals.instance.lock) {
            if (this.connection != null) {
                AppGlobals.instance.connections.instance.stopConnection(this.connection);
            }

        }
	}

    /** Return info about object NetworkTraceObserver.
     *
     * @return "NetworkTraceObserver".
     */
	public final String toString() {
		return "NetworkTraceObserver";
	}

    /** Generate new hashCode for object.
     *
     * @return New hashCode.
     */
	public final int hashCode() {
		// Hash and equals both use host and port, so two observers for the same end point are
		// equal, and TraceManager.addObserver keeps only one of them.
		int result = 31 + (this.host == null ? 0 : this.host.hashCode());
        result = result * 31 + this.port;
        return result;
	}

    /** Compares obj and this objects.
     *
     * @param obj Object with which this object is being compared for equality.
     * @return TRUE if obj is equal to this object, else returns FALSE.
     */
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            NetworkTraceObserver other = (NetworkTraceObserver)obj;
            if (this.host == null) {
                if (other.host != null) {
                    return false;
                }
            } else if (!this.host.equals(other.host)) {
                return false;
            }

            if (this.port != other.port) {
                return false;
            } else {
                return true;
            }
        }
	}

	/**
	 * Any status callback marks the connection as connected, whatever the status value is.
	 */
	public final void onStatus(int status) {
        AppGlobals.instance.trace.logEnter("vsn.ng.logtrace.NetworkTraceObserver.connectionConnected");

        try {
            this.connected = true;
        } finally {
            AppGlobals.instance.trace.endEntry();
        }

	}

	public final void onDisconnected() {
        AppGlobals.instance.trace.logEnter("vsn.ng.logtrace.NetworkTraceObserver.connectionDisconnected");

        try {
            this.connected = false;
        } finally {
            AppGlobals.instance.trace.endEntry();
        }
	}

	/**
	 * Incoming data is ignored; only the entry and its end are traced.
	 */
	public final void onData(byte[] data, int length) {
        AppGlobals.instance.trace.logEnter("vsn.ng.logtrace.NetworkTraceObserver.connectionData");
        AppGlobals.instance.trace.endEntry();
	}

	public final void onError(String error) {
        AppGlobals.instance.trace.logEnter("vsn.ng.logtrace.NetworkTraceObserver.connectionError");

        try {
            AppGlobals.instance.trace.log("Error: {0}", error);
        } finally {
            AppGlobals.instance.trace.endEntry();
        }
	}

	/**
	 * Clearing the handle makes writeRecord skip the send and cleanup skip stopping the
	 * connection.
	 */
	public final void onStopped() {
        AppGlobals.instance.trace.logEnter("vsn.ng.logtrace.NetworkTraceObserver.connectionStopped");

        try {
            this.connection = null;
        } finally {
            AppGlobals.instance.trace.endEntry();
        }

	}
}
