/*
 * Builds trace records from log calls and hands them to the registered observers, keeping a
 * nesting depth that sets each record's indent. start stores the application info and calls
 * setupObservers, which replaces every observer with the file, network and console ones chosen in
 * the settings. Adding any of them turns tracing and Packet on. The logEnter forms log and then
 * raise the depth, endEntry lowers it, and stop disables tracing, stops each observer and drops
 * the observer list.
 */
package unnamed;

public final class TraceManager extends Observable {
    private static TraceManager instance = new TraceManager();
    private ApplicationInfo appInfo = null;
    private boolean enabled = false;
    /**
     * Nesting level stamped into each new record; only enterDepth and endEntry change it.
     */
    private int depth = 0;

    /** Gets the single instance of TraceManager.
     *
     * @return Trace manager.
     */
	public static TraceManager getInstance() {
		return instance;
	}

	private TraceManager() {
        
    }

    /** Sets the application information, switches Packet off and sets up the observers.
     *
     * @param appInfo Application information.
     */
	public final boolean start(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
        // Packet stays off until setupObservers adds an observer and enables tracing.
        Packet.setEnabled(false);
        this.setupObservers();
        return true;
    }

	public final void stop() {
        this.disable();
        // Once stop has run, observers is null, so every log overload returns at once.
        if (this.observers != null) {
            synchronized(this.observers) {
                for(int i = 0; i < this.observers.size(); ++i) {
                    TraceObserver observer = (TraceObserver)this.observers.elementAt(i);
                    // Each observer's stop interrupts its worker thread and runs its
                    // cleanup(true).
                    observer.stop();
                }

                this.clearObservers();
                this.observers = null;
            }
        }

	}

	private void enable() {
		this.enabled = true;
        Packet.setEnabled(true);
	}

	private void disable() {
        Packet.setEnabled(false);
		this.enabled = false;
    }

	/**
	 * Removes and stops every current observer, then adds the ones enabled in the settings. Needs
	 * start to have set appInfo when no trace file name is configured.
	 */
	public final void setupObservers() {
        // Runs until the list is empty; each pass looks up the first observer again under the
        // lock, removes it and stops it.
        while(this.observers.size() > 0) {
            TraceObserver first = (TraceObserver)this.observers.elementAt(0);
            if (this.observers.contains(first)) {
                TraceObserver found = null;
                synchronized(this.observers) {
                    int index;
                    if ((index = this.observers.indexOf(first)) >= 0) {
                        found = (TraceObserver)this.observers.elementAt(index);
                    }
                }

                if (found != null) {
                    this.removeObserver(found);
                    found.stop();
                }
            }
        }

        // A setting of 1 turns each kind of observer on; any other value leaves it off.
        if (AppGlobals.instance.settings.getInt("fileTraceEnabled") == 1) {
            String path;
            if ((path = AppGlobals.instance.settings.getString("fileTracePath")) == null) {
                // Falls back to the platform's memory-card directory property when no trace path
                // is set.
                path = System.getProperty("fileconn.dir.memorycard");
            }

            String file;
            if ((file = AppGlobals.instance.settings.getString("fileTraceFile")) == null) {
                // The default name is the application name plus ".trc", for example "App.trc";
                // start must already have set appInfo.
                file = this.appInfo.getName().concat(".trc");
            }
                this.addObserver(new FileTraceObserver(path, file));
                this.enable();
        }

        if (AppGlobals.instance.settings.getInt("networkTraceEnabled") == 1) {
            String endPoint = AppGlobals.instance.settings.getString("networkTraceEndPoint");
            int port = AppGlobals.instance.settings.getInt("networkTracePort");
            // Needs both an end point and a positive port, otherwise network tracing stays off.
            if (endPoint != null && port > 0) {

                    this.addObserver(new NetworkTraceObserver(endPoint, port));
                    this.enable();
            }
        }

        if (AppGlobals.instance.settings.getInt("consoleTraceEnabled") == 1) {

                this.addObserver(new ConsoleTraceObserver());
                this.enable();
        }

        // Turns tracing off even when observers were added; they stay attached but get no records
        // from log.
        if (AppGlobals.instance.settings.getInt("onlyForcedTrace") == 1) {
            this.disable();
        }

	}

	private void addObserver(TraceObserver observer) {
        // Skips an observer equal to one already present, so it is neither added nor started
        // twice.
        if (!this.observers.contains(observer)) {
            this.addObserver((Observer)observer);
            observer.start();
        }

	}

	private void enterDepth() {
		synchronized(this) {
            // Locked so that concurrent enters do not lose increments.
            this.depth++;
        }
	}

    /** Sends a message to the observers if tracing is enabled.
     *
     * @param message Message to log.
     */
	public final void log(String message) {
        // Checks enabled and observers before building anything, so disabled tracing costs only
        // this test.
        if (this.enabled && this.observers != null) {
            if (message == null) {
                return;
            }

            Object[] arguments = null;
            this.log(message, arguments);
        }

	}

	public final void log(String message, Object arg1) {
        if (this.enabled && this.observers != null) {
            this.log(message, new Object[]{arg1});
        }

	}

	public final void log(String message, Object arg1, Object arg2) {
        if (this.enabled && this.observers != null) {
            this.log(message, new Object[]{arg1, arg2});
        }

	}

	public final void log(String message, Object arg1, Object arg2, Object arg3) {
        if (this.enabled && this.observers != null) {
            this.log(message, new Object[]{arg1, arg2, arg3});
        }

	}

	public final void log(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (this.enabled && this.observers != null) {
            this.log(message, new Object[]{arg1, arg2, arg3, arg4});
        }

	}

    /** Sends a message with its arguments to the observers if tracing is enabled.
     *
     * @param message Message to log.
     * @param arguments Message arguments.
     */
	public final void log(String message, Object[] arguments) {
        if (this.enabled && this.observers != null) {
            if (message == null) {
                return;
            }
            // The record captures the depth at this moment. For example, at depth 0 logEnter("A")
            // logs A with no indent and raises the depth to 1, so a following log("B") gets two
            // spaces.
            this.notifyObservers(new LogRecord(this.depth, message, arguments));
        }

	}

	/**
	 * Logs at the current depth before raising it, so the entry line sits at the outer level.
	 */
	public final void logEnter(String message) {
        this.log(message);
        this.enterDepth();
	}

	public final void logEnter(String message, Object arg1) {
        this.log(message, new Object[]{arg1});
        this.enterDepth();
	}

	public final void logEnter(String message, Object arg1, Object arg2, Object arg3) {
        this.log(message, new Object[]{arg1, arg2, arg3});
        this.enterDepth();
	}

	public final void logEnter(String message, Object[] arguments) {
        this.log(message, arguments);
        this.enterDepth();
	}

    /** Decreases trace depth if > 0 and logs an empty line once it reaches 0.
     *
     */
	public final void endEntry() {
        synchronized(this) {
            if (this.depth > 0) {
                this.depth--;
            }
        }

        // From depth 1 this drops to 0 and logs an empty line that separates top-level entries; at
        // depth 0 the depth stays 0 and an empty line is still logged.
        if (this.depth == 0) {
            this.log("");
        }

	}

	// The names the callers use for logEnter and endEntry.

	public final void enter(String message) { this.logEnter(message); }

	public final void enter(String message, Object arg1) { this.logEnter(message, arg1); }

	public final void begin(String message) { this.logEnter(message); }

	public final void begin(String message, Object arg1) { this.logEnter(message, arg1); }

	/**
	 * leave, end and exit all call endEntry, so each one pairs with any of the enter or begin
	 * forms.
	 */
	public final void leave() { this.endEntry(); }

	public final void end() { this.endEntry(); }

	public final void exit() { this.endEntry(); }
}
