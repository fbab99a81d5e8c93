package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Appends records queued by write to one file, using a low-priority worker thread.
 */
final class FileTraceObserver extends TraceObserver {
    private String directory;
    private String fileName;
    private FileConnection connection;
    private OutputStream output;
    private boolean running = true;
    private LogRecord pending;

    /** Creates an observer that appends trace records to a file.
     *
     * @param directory URL of the directory holding the trace file.
     * @param fileName Name of the trace file.
     */
	public FileTraceObserver(String directory, String fileName) {
		super();
		this.directory = directory;
		this.fileName = fileName;
	}

    /** Writes queued records to the trace file until interrupted.
     *
     */
	public final void run() {
        // Lowest thread priority, so writing the trace yields to application threads.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        try {
            while(this.running) {
                // The file is reopened on every pass because cleanup(false) at the end of each
                // pass closes it.
                this.open();
                // A record stays in pending until a write succeeds, so a failed write keeps that
                // same record for the next attempt.
                if (this.pending == null) {
                    this.pending = (LogRecord)this.queue.take(true);
                }

                while(this.running && (this.queue.size() > 0 || this.pending != null)) {
                    if (this.pending == null) {
                        this.pending = (LogRecord)this.queue.take(false);
                    }

                    if (this.pending != null) {
                        if (this.writeRecord(this.pending)) {
                            this.pending = null;
                            continue;
                        }

                        // Pauses briefly after a failed write, then opens the file again for the
                        // next attempt; what a failed open left is closed first.
                        Thread.sleep(1L);
                        this.close();
                        this.open();
                    }
                }

                // Drains the rest of the queue and closes the file, so the file is not held open
                // while the queue is idle.
                this.cleanup(false);
            }

            this.cleanup(false);
        } catch (InterruptedException e) {
            // stop() interrupts this thread, which ends up here and writes what is still queued
            // before closing.
            this.cleanup(false);
        }

	}

    /** Flushes the remaining queued records (unless stopping) and closes the file.
     *
     * @param stopping TRUE when the observer is being stopped.
     */
	protected final void cleanup(boolean stopping) {
        
        // When stopping, nothing is drained here; only the file is closed.
        if (stopping) {
        	System.out.println("Cleaning up FileTraceObserver");
        } else {
        	if (this.connection == null || !this.connection.isOpen() || this.output == null) {
                this.open();
            }

            if (this.connection != null && this.connection.isOpen() && this.output != null) {
                LogRecord record = null;

                // Repeats while a record is still unwritten and the file is still open.
                do {
                    if (record == null) {
                        record = (LogRecord)this.queue.poll();
                    }

                    // A failed write closes the file, which ends the draining.
                    while((this.queue.size() > 0 || record != null) && this.output != null) {
                        if (record == null) {
                            record = (LogRecord)this.queue.poll();
                        }

                        if (record != null && this.writeRecord(record)) {
                            record = null;
                        }
                    }
                } while(record != null && this.connection != null && this.connection.isOpen() && this.output != null);
            }
        }
        // Reached on every path, so the file is closed whether or not draining succeeded.
        this.close();
	}

	/**
	 * Close errors are ignored; the fields are nulled so the open checks see the file as closed.
	 */
	private void close() {
        try {
            if (this.output != null) {
                this.output.close();
            }
        } catch (IOException e) {
        }
        
        try {
            if (this.connection != null) {
                this.connection.close();
            }
        } catch (IOException e) {
        }

        this.output = null;
        this.connection = null;
    }

	/**
	 * Returns true when the record was written, or when its text is null and there is nothing to
	 * write. Returns false when no file is open or the write fails; a failed write also closes the
	 * file.
	 */
	private boolean writeRecord(LogRecord record) {
		if (record != null && this.output != null) {
            String line;
            if ((line = record.format()) == null) {
                return true;
            } else {
                try {
                    String text = line.concat("\n");
                    byte[] bytes = text.getBytes("UTF-8");
                    this.output.write(bytes);
                    // Flushes each record so the file holds it even if the application ends
                    // abruptly.
                    this.output.flush();
                    return true;
                } catch (IOException e) {
                    this.close();
                    return false;
                }
            }
        } else {
            return false;
        }
	}

	/**
	 * Creates the directory and file when they are missing; the file URL is the directory URL
	 * followed by fileName. Returns false on IOException.
	 */
	private boolean open() {
        try {
            FileConnection directoryConnection;
            if (!(directoryConnection = (FileConnection)Connector.open(this.directory)).exists()) {
                directoryConnection.mkdir();
            }

            String directoryUrl = directoryConnection.getURL();
            directoryConnection.close();
            this.connection = (FileConnection)Connector.open(directoryUrl.concat(this.fileName));
            if (!this.connection.exists()) {
                this.connection.create();
            }

            // append to the end of the existing file
            this.output = this.connection.openOutputStream(this.connection.fileSize());
            return true;
        } catch (IOException e) {
            return false;
        }

	}

    /** Return info about object FileTraceObserver.
     *
     * @return "FileTraceObserver".
     */
	public final String toString() {
		return "FileTraceObserver";
	}

    /** Generate new hashCode for object.
     *
     * @return New hashCode.
     */
	public final int hashCode() {
		// Matches equals on fileName and directory, so TraceManager.addObserver skips a second
		// observer for the same file.
		int result = 31 + (this.fileName == null ? 0 : this.fileName.hashCode());
        result = result * 31 + (this.directory == null ? 0 : this.directory.hashCode());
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
            FileTraceObserver other = (FileTraceObserver)obj;
            if (this.fileName == null) {
                if (other.fileName != null) {
                    return false;
                }
            } else if (!this.fileName.equals(other.fileName)) {
                return false;
            }

            if (this.directory == null) {
                if (other.directory != null) {
                    return false;
                }
            } else if (!this.directory.equals(other.directory)) {
                return false;
            }

            return true;
        }
	}
}
