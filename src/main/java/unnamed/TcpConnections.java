/*
 * Client stream connections are opened through Connector. Each one runs on its own thread as a
 * Link, which is both the handle returned to callers and the Runnable that connects and reads.
 * startConnection records each Link in the open vector, and the Link removes itself when its
 * thread ends. Listener callbacks run while holding AppGlobals.instance.lock and are skipped once
 * stop has set the stopped flag, except onStopped, which is given only then. A Link's own monitor
 * guards its connection and stream fields, so release can safely come from stop, a failed send or
 * the thread's end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection manager: socket or SSL client connections, each with its own reader thread.
 * Mode 2 connections carry each packet behind a four-byte big-endian length, both ways, and hand
 * onData one whole packet; mode 1 connections carry raw text. Listeners are called under the
 * application lock, as the rest of the core runs.
 */
public final class TcpConnections {
    public static final TcpConnections instance = new TcpConnections();

    private final Vector open = new Vector();

    private TcpConnections() {
    }

    /**
     * Starts connecting on a new thread and returns the handle at once. The listener is told
     * onStatus when connected, onError when that fails, onData for what arrives, onDisconnected
     * when the peer closes and onStopped after stopConnection.
     */
    public final Object startConnection(Object context, ConnectionListener listener, String host, int port,
            boolean secure, int mode, boolean flag, int attempts) {
        Link link = new Link(listener, (secure ? "ssl://" : "socket://") + host + ":" + port, mode == 2);
        synchronized (this.open) {
            // The Link is recorded before its thread starts, so closeAll can stop it even while it
            // is still connecting.
            this.open.addElement(link);
        }
        new Thread(link, "Connection " + host + ":" + port).start();
        return link;
    }

    /** Closes the connection; its listener is told onStopped from its reader thread. */
    public final void stopConnection(Object handle) {
        // Anything that is not a Link, null included, is ignored.
        if (handle instanceof Link) {
            ((Link)handle).stop();
        }
    }

    /**
     * Writes the bytes (as one packet on a mode 2 connection). A failed write closes the
     * connection, and its listener is told onDisconnected.
     */
    public final void sendData(Object handle, byte[] data, int offset, int length) {
        if (handle instanceof Link) {
            ((Link)handle).send(data, offset, length);
        }
    }

    /** Closes every open connection. */
    final void closeAll() {
        Object[] links;
        synchronized (this.open) {
            // The vector is copied under its lock and each Link is stopped outside it, because
            // each Link's thread removes itself from the vector as it finishes.
            links = new Object[this.open.size()];
            this.open.copyInto(links);
        }
        for (int i = 0; i < links.length; i++) {
            ((Link)links[i]).stop();
        }
    }

    private final class Link extends ConnectionBase implements Runnable {
        private final ConnectionListener listener;
        private final String url;
        private final boolean framed;
        private StreamConnection connection;
        private InputStream input;
        private OutputStream output;
        /**
         * volatile lets the reader thread see a stop without taking a lock.
         */
        private volatile boolean stopped = false;

        Link(ConnectionListener listener, String url, boolean framed) {
            this.listener = listener;
            this.url = url;
            this.framed = framed;
        }

        public final void run() {
            try {
                try {
                    // If stop runs while open is blocking, release finds nothing to close. The
                    // streams set here are then closed by the finally block after the stopped
                    // check below returns.
                    StreamConnection opened = (StreamConnection)Connector.open(this.url);
                    synchronized (this) {
                        this.connection = opened;
                        this.input = opened.openInputStream();
                        this.output = opened.openOutputStream();
                    }
                } catch (IOException e) {
                    // A failed connect is reported as onError only when not stopped; a stopped
                    // link gets onStopped from the finally block instead.
                    synchronized (AppGlobals.instance.lock) {
                        if (!this.stopped) {
                            this.listener.onError(e.toString());
                        }
                    }
                    return;
                }
                synchronized (AppGlobals.instance.lock) {
                    if (this.stopped) {
                        return;
                    }
                    // Status 1 is stored in the inherited code field and reported as connected.
                    this.code = 1;
                    this.listener.onStatus(this.code);
                }
                // read returns on end of stream, on a read error or on stop, so a peer close and a
                // broken stream both lead to onDisconnected.
                this.read();
                synchronized (AppGlobals.instance.lock) {
                    if (!this.stopped) {
                        this.listener.onDisconnected();
                    }
                }
            } finally {
                // finally runs on every path, including the early returns, so the streams are
                // closed and the link leaves the open vector before onStopped is given.
                this.release();
                synchronized (TcpConnections.this.open) {
                    TcpConnections.this.open.removeElement(this);
                }
                synchronized (AppGlobals.instance.lock) {
                    if (this.stopped) {
                        this.listener.onStopped();
                    }
                }
            }
        }

        /** Reads until the stream ends, breaks or the link is stopped. */
        private void read() {
            // The same array is passed to every onData call and is overwritten by the next read,
            // so a listener must copy the bytes it keeps.
            byte[] buffer = new byte[4096];
            InputStream input;
            synchronized (this) {
                input = this.input;
            }
            if (input == null) {
                return;
            }
            try {
                while (!this.stopped) {
                    if (this.framed) {
                        int length = 0;
                        for (int i = 0; i < 4; i++) {
                            int b = input.read();
                            if (b < 0) {
                                return;
                            }
                            // The length is built big-endian: the bytes 00 00 01 02 give 258.
                            length = (length << 8) | b;
                        }
                        // A first length byte of 0x80 or more makes the length negative, which
                        // ends reading.
                        if (length < 0) {
                            return;
                        }
                        // The buffer grows to the largest packet seen and is never shrunk.
                        if (length > buffer.length) {
                            buffer = new byte[length];
                        }
                        // A read may return fewer bytes than asked for, so reading loops until the
                        // whole packet has arrived.
                        for (int got = 0; got < length;) {
                            int n = input.read(buffer, got, length - got);
                            if (n < 0) {
                                return;
                            }
                            got += n;
                        }
                        synchronized (AppGlobals.instance.lock) {
                            if (!this.stopped) {
                                this.listener.onData(buffer, length);
                            }
                        }
                    } else {
                        // Raw mode hands on whatever one read returns, so a message can be split
                        // across onData calls, or several messages merged into one.
                        int n = input.read(buffer, 0, buffer.length);
                        if (n < 0) {
                            return;
                        }
                        synchronized (AppGlobals.instance.lock) {
                            if (!this.stopped) {
                                this.listener.onData(buffer, n);
                            }
                        }
                    }
                }
            } catch (IOException e) {
            }
        }

        final void send(byte[] data, int offset, int length) {
            OutputStream out;
            synchronized (this) {
                out = this.output;
            }
            // After stop, or before the connection is open, a send does nothing.
            if (out == null || this.stopped) {
                return;
            }
            try {
                // Locking the stream keeps each length header next to its body when two threads
                // send at once.
                synchronized (out) {
                    if (this.framed) {
                        // The header is written big-endian to match read: a length of 258 gives
                        // the bytes 0, 0, 1, 2.
                        out.write(new byte[] {(byte)(length >>> 24), (byte)(length >>> 16), (byte)(length >>> 8), (byte)length});
                    }
                    out.write(data, offset, length);
                    out.flush();
                }
            } catch (IOException e) {
                // release also closes the input, so the reader's blocked read fails. Since stopped
                // stays false, the listener then gets onDisconnected.
                this.release();
            }
        }

        final void stop() {
            // The flag is set before the streams close, so callbacks arising from the close see
            // the link as stopped.
            this.stopped = true;
            this.release();
        }

        /**
         * Each close has its own try, so one failure does not leave the others open. Nulling the
         * fields makes later release calls do nothing.
         */
        private synchronized void release() {
            try {
                if (this.input != null) {
                    this.input.close();
                }
            } catch (IOException e) {
            }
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
            this.input = null;
            this.output = null;
            this.connection = null;
        }
    }
}
