package unnamed;

/**
 * Overrides write to print on the caller's thread, so nothing is queued and run returns at once.
 */
final class ConsoleTraceObserver extends TraceObserver {
    /** Prints the formatted record to the console instead of queueing it.
     *
     * @param record Log record to print.
     */
    public final void write(Object record) {
        LogRecord logRecord = (LogRecord)record;
        System.out.println(logRecord.format());
    }

    /** Nothing to do; records are printed as soon as they are written.
     *
     */
    public final void run() {
    }

    protected final void cleanup(boolean stopping) {
    }
}
