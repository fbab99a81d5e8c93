package unnamed;

/**
 * Singleton wrapper around ConnectionPrivate. Every method holds the app lock, so connection work is
 * serialized with other code that uses it.
 */
final public class Connection {

    private static Connection instance = new Connection();
    private ConnectionPrivate connection = null;

    public static Connection getInstance() {
        return instance;
    }

    private Connection() {
    }

    /**
     * Every other method needs init to have run first; until then connection is null.
     */
    final public boolean init() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.init");
            try {
                // init builds a new ConnectionPrivate each time and does not exit the previous one.
                connection = new ConnectionPrivate();
                // Connects at once when ConnectionPrivate initialises; otherwise returns false, leaving
                // that ConnectionPrivate in place.
                if (connection.init()) {
                    connect();
                    return true;
                }
            } finally {
                AppGlobals.app.tracer.leave();
            }
            return false;
        }
    }

    final public void exit() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.exit");
            try {
                connection.exit();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public void sendMessage(MessageTypes message) {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.sendMessage");
            try {
                connection.sendMessage(message);
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public int getConnectionMethod() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.getConnectionMethod");
            try {
                return connection.getConnectionMethod();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public int getConnectionTransport() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.getConnectionTransport");
            try {
                return connection.getConnectionTransport();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public void connect() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.connect");
            try {
                connection.connect();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public void reconnect() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.reconnect");
            try {
                connection.reconnect();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public boolean isConnected() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.isConnected");
            try {
                return connection.isTcpConnected();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    /**
     * 1 while the TCP link is not connected, 0 while it is.
     */
    final public int getState() {
        return isConnected() ? 0 : 1;
    }

    /**
     * Ends the supervision armed by startConnectionTimer once the logon has an answer or the link
     * is gone.
     */
    final public void cancelConnectionTimer() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.cancelConnectionTimer");
            try {
                connection.cancelConnectionTimer();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    /**
     * Applies saved test settings: the trace observers are set up again, and a connected link is
     * connected again, since every connect rereads the connection settings. A link that is not up
     * uses them on its next attempt.
     */
    final public void applySettings() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.applySettings");
            try {
                TraceManager.getInstance().setupObservers();
                if (connection.isTcpConnected()) {
                    connection.reconnect();
                }
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    /**
     * Arms the link supervision while a logon waits for the server: after delay ms without data an
     * ack request is sent, and delay ms later the link is dropped and connected again, which
     * repeats the logon.
     */
    final public void startConnectionTimer(int delay) {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.startConnectionTimer");
            try {
                connection.startConnectionTimer(delay);
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public void stopConnectionTimer() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.stopConnectionTimer");
            try {
                connection.stopConnectionTimer();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    /**
     * The flag is passed straight to ConnectionPrivate, and getStoppedConnecting reads it back from
     * there.
     */
    final public void setStoppedConnecting(boolean flag) {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.setStoppedConnecting");
            try {
                connection.setStoppedConnecting(flag);
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }

    final public boolean getStoppedConnecting() {
        synchronized (AppGlobals.app.lock) {
            AppGlobals.app.tracer.enter("vsn.vccb.connection.Connection.getStoppedConnecting");
            try {
                return connection.getStoppedConnecting();
            } finally {
                AppGlobals.app.tracer.leave();
            }
        }
    }
}
