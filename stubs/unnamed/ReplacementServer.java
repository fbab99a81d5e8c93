// A small replacement for the provider's server, which cannot be had.
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain Java SE program, run in its own JVM, that speaks the client's wire format through the
 * program's own codec classes (MessageTypes, LogonProtocol, ChargeMessage) and answers each
 * request from its configuration and the request itself: a nonce, the logon digest check, the
 * account's numbers, balance and contacts, the provider list, alive and charge queries.
 *
 * <pre>
 * java unnamed.ReplacementServer PORT [account=NAME:PASSWORD:BALANCE:CURRENCY[:PHONENUMBER]]...
 *                                     [contact=FIRST:LAST:NUMBER]... [tariff=PREFIX:SETUP:RATE:INTERVAL]...
 * </pre>
 *
 * BALANCE is the credit in 1/100000 of the currency unit. PORT 0 takes a free port. It listens on
 * 127.0.0.1 only, one thread per connection; every packet, both ways, is a four-byte big-endian
 * length and an encoded MessageTypes packet. Standard input takes the pushes the client only ever
 * receives: reconnect, balance NAME CREDIT, register ok, register fail TEXT, contacts,
 * numbers NAME [NUMBER], quit. Standard output gets "listening 127.0.0.1:PORT" when ready and one
 * "request ..." line per packet received.
 */
public final class ReplacementServer {
    /** Largest frame accepted from a client. */
    private static final int MAX_FRAME = 1 << 20;

    /** Phone number type Mobile, for the account's number and the contacts' numbers. */
    private static final int MOBILE = 3;

    /**
     * Guards the codec objects (every packet encodes into one shared buffer) and the server's
     * state. Sockets are written outside it.
     */
    private final Object lock = new Object();

    private final MessageTypes incoming = new MessageTypes();
    private final MessageTypes outgoing = new MessageTypes();
    private final LogonProtocol logonIn = new LogonProtocol();
    private final LogonProtocol logonOut = new LogonProtocol();
    private final ChargeMessage chargeIn = new ChargeMessage();
    private final ChargeMessage chargeOut = new ChargeMessage();

    /** Accounts by lower-case name, as the logon digest ignores the name's case. */
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final List<String[]> contacts = new ArrayList<String[]>();
    private final List<Tariff> tariffs = new ArrayList<Tariff>();
    private final List<Session> sessions = new CopyOnWriteArrayList<Session>();

    private final SecureRandom random = new SecureRandom();
    /** The NonceValue this server issues with every nonce. */
    private final String serverId;
    private final int port;
    private int nextSessionId = 1;

    /** A configured account. */
    static final class User {
        final String name;
        final String password;
        long credit;
        final String currency;
        String phoneNumber;

        User(String name, String password, long credit, String currency, String phoneNumber) {
            this.name = name;
            this.password = password;
            this.credit = credit;
            this.currency = currency;
            this.phoneNumber = phoneNumber;
        }
    }

    /** One row of the charge table. */
    static final class Tariff {
        final String prefix;
        final long setup;
        final long rate;
        final int interval;

        Tariff(String prefix, long setup, long rate, int interval) {
            this.prefix = prefix;
            this.setup = setup;
            this.rate = rate;
            this.interval = interval;
        }
    }

    /** One client connection; user and nonce are read and written under the server lock. */
    final class Session extends Thread {
        final int id;
        final Socket socket;
        final DataOutputStream out;
        User user;
        /** The nonce issued on the last type 1, null when none is outstanding. */
        String nonceValue;
        long timerTick;

        Session(int id, Socket socket) throws IOException {
            super("session-" + id);
            this.id = id;
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(this.socket.getInputStream());
                while (true) {
                    int length = in.readInt();
                    if (length < 0 || length > MAX_FRAME) {
                        say("connection " + this.id + " bad frame length " + length);
                        break;
                    }
                    byte[] data = new byte[length];
                    in.readFully(data);
                    List<byte[]> replies = new ArrayList<byte[]>();
                    String line = handle(this, data, replies);
                    send(replies);
                    say(line);
                }
            } catch (IOException e) {
                // the peer went away (EOF included)
            } finally {
                close();
            }
        }

        /** Writes each packet behind its four-byte length. */
        void send(List<byte[]> packets) {
            synchronized (this.out) {
                try {
                    for (byte[] p : packets) {
                        this.out.writeInt(p.length);
                        this.out.write(p);
                    }
                    this.out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            if (sessions.remove(this)) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    // closed anyway
                }
                say("connection " + this.id + " closed");
            }
        }
    }

    ReplacementServer(int port, String serverId) {
        this.port = port;
        this.serverId = serverId;
    }

    // --------------------------------

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            usage("missing port");
        }
        ReplacementServer server = null;
        try {
            server = new ReplacementServer(Integer.parseInt(args[0]),
                    "replacement-" + Long.toHexString(new SecureRandom().nextLong() & 0xFFFFFFFFL));
            for (int i = 1; i < args.length; i++) {
                server.configure(args[i]);
            }
        } catch (RuntimeException e) {
            usage(e.getMessage());
        }
        server.serve();
    }

    private static void usage(String problem) {
        System.err.println("ReplacementServer: " + problem);
        System.err.println("usage: ReplacementServer PORT [account=NAME:PASSWORD:BALANCE:CURRENCY[:PHONENUMBER]]..."
                + " [contact=FIRST:LAST:NUMBER]... [tariff=PREFIX:SETUP:RATE:INTERVAL]...");
        System.exit(2);
    }

    /** Takes one account=, contact= or tariff= argument. */
    void configure(String arg) {
        int eq = arg.indexOf('=');
        String kind = eq < 0 ? arg : arg.substring(0, eq);
        String[] fields = eq < 0 ? new String[0] : arg.substring(eq + 1).split(":", -1);
        if (kind.equals("account") && (fields.length == 4 || fields.length == 5) && fields[0].trim().length() > 0) {
            String number = fields.length == 5 && fields[4].length() > 0 ? fields[4] : null;
            User u = new User(fields[0].trim(), fields[1], Long.parseLong(fields[2]), fields[3], number);
            this.users.put(u.name.toLowerCase(), u);
        } else if (kind.equals("contact") && fields.length == 3) {
            this.contacts.add(fields);
        } else if (kind.equals("tariff") && fields.length == 4) {
            this.tariffs.add(new Tariff(digits(fields[0]), Long.parseLong(fields[1]), Long.parseLong(fields[2]),
                    Integer.parseInt(fields[3])));
        } else {
            throw new IllegalArgumentException("bad argument: " + arg);
        }
    }

    /** Accepts connections on the loopback address, and reads commands from standard input. */
    void serve() throws IOException {
        ServerSocket listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), this.port));
        Thread commands = new Thread(this::readCommands, "commands");
        commands.setDaemon(true);
        commands.start();
        say("listening 127.0.0.1:" + listener.getLocalPort());
        while (true) {
            Socket socket = listener.accept();
            socket.setTcpNoDelay(true);
            Session s = new Session(this.nextSessionId++, socket);
            this.sessions.add(s);
            say("connection " + s.id + " open " + socket.getInetAddress().getHostAddress() + ":" + socket.getPort());
            s.start();
        }
    }

    static void say(String line) {
        synchronized (System.out) {
            System.out.println(line);
            System.out.flush();
        }
    }

    // --------------------------------
    // Requests

    /** Decodes one packet, puts the answers in replies and returns its request line. */
    String handle(Session s, byte[] data, List<byte[]> replies) {
        synchronized (this.lock) {
            if (!this.incoming.decode(data, data.length)) {
                return "request undecodable bytes=" + data.length;
            }
            boolean ack = this.incoming.ackRequest.isReady();
            if (ack) {
                this.outgoing.reset();
                this.outgoing.ackResponse.setPresent();
                replies.add(encodeOutgoing());
            }
            if (this.incoming.userAccountMessage.isReady()) {
                return onUserAccount(s, replies);
            }
            if (this.incoming.chargeMessage.isReady()) {
                return onCharge(replies);
            }
            MessageTypes m = this.incoming;
            if (m.smsMessage.isReady() || m.cPhone2PhoneMessage.isReady() || m.localAccessMessage.isReady()) {
                return "request " + (m.smsMessage.isReady() ? "sms" : m.localAccessMessage.isReady() ? "localaccess"
                        : "phone2phone") + " ignored";
            }
            if (ack) {
                return "request ack";
            }
            if (this.incoming.ackResponse.isReady()) {
                return "request ackresponse ignored";
            }
            return "request empty ignored";
        }
    }

    private String onUserAccount(Session s, List<byte[]> replies) {
        if (!this.logonIn.decodePayload(this.incoming.userAccountMessage.message)) {
            return "request type=undecodable";
        }
        if (!this.logonIn.messageType.isReady()) {
            return "request type=none ignored";
        }
        int type = this.logonIn.messageType.messageType.value;
        switch (type) {
        case 1:
            s.timerTick = this.random.nextLong();
            s.nonceValue = this.serverId;
            LogonProtocol p = startLogon(2);
            p.passwordNonce.setPresent();
            p.passwordNonce.timerTick.value = s.timerTick;
            p.passwordNonce.nonceValue.value = s.nonceValue;
            replies.add(carryLogon());
            return "request type=1";
        case 3:
            return onUserLogon(s, replies);
        case 9:
            if (!this.logonIn.aliveResponseRequest.isReady()) {
                return "request type=9 ignored";
            }
            startLogon(9);
            replies.add(carryLogon());
            return "request type=9";
        case 22:
            String name = s.user == null ? "-" : s.user.name;
            s.user = null;
            return "request type=22 user=" + name;
        case 23:
            replies.add(labels());
            return "request type=23 labels=" + this.logonOut.labelInfo.getCount();
        default:
            return "request type=" + type + " ignored";
        }
    }

    /** Type 3: checks the echoed nonce and the digest, then logs on or refuses. */
    private String onUserLogon(Session s, List<byte[]> replies) {
        LogonProtocol in = this.logonIn;
        String name = in.userInfo.isReady() ? in.userInfo.username.value : "";
        String answer = in.userInfo.isReady() ? in.userInfo.password.value : "";
        String nonce = s.nonceValue;
        boolean nonceOk = nonce != null && in.passwordNonce.isReady()
                && in.passwordNonce.timerTick.value == s.timerTick && nonce.equals(in.passwordNonce.nonceValue.value);
        s.nonceValue = null;
        User u = this.users.get(name.toLowerCase());
        String result = !nonceOk ? "badnonce" : u == null ? "unknownuser"
                : !logonDigest(name, u.password, nonce, s.timerTick).equalsIgnoreCase(answer) ? "badpassword" : "ok";
        boolean ok = result.equals("ok");
        LogonProtocol p = startLogon(4);
        p.userResponse.setPresent();
        p.userResponse.response.value = ok ? 1 : result.equals("badnonce") ? 4 : 2;
        if (ok) {
            p.options.setPresent();
            p.options.voipCall.value = true;
            p.options.localAccess.value = true;
            p.options.phone2Phone.value = true;
            p.options.textMessage.value = false;
            p.options.callerId.value = false;
            addNumbers(p, u);
        }
        replies.add(carryLogon());
        if (ok) {
            s.user = u;
            replies.add(balance(u));
            if (!this.contacts.isEmpty()) {
                replies.add(contactList());
            }
            startLogon(42);
            replies.add(carryLogon());
        }
        return "request type=3 user=" + name + " result=" + result;
    }

    /** ChargeMessage type 1: answers with the tariff of the longest matching prefix. */
    private String onCharge(List<byte[]> replies) {
        ChargeMessage in = this.chargeIn;
        if (!in.decodePayload(this.incoming.chargeMessage.message)) {
            return "request charge undecodable";
        }
        int type = in.messageType.isReady() ? in.messageType.messageType.value : 0;
        if (type != 1) {
            return "request charge type=" + type + " ignored";
        }
        String destination = in.destination.isReady() ? in.destination.destination.value : "";
        int query = in.queryId.queryId.value;
        Tariff t = tariffFor(destination);
        ChargeMessage out = this.chargeOut;
        out.reset();
        out.messageType.setPresent();
        out.messageType.messageType.value = 2;
        out.destination.setPresent();
        out.destination.destination.value = destination;
        if (in.queryId.isReady()) {
            out.queryId.setPresent();
            out.queryId.queryId.value = query;
        }
        if (t != null) {
            out.chargeInfo.setPresent();
            out.chargeInfo.setupCharge.value = t.setup;
            out.chargeInfo.tariff.value = t.rate;
            out.chargeInfo.tariffInterval.value = t.interval;
        }
        this.outgoing.reset();
        this.outgoing.chargeMessage.setPresent();
        this.outgoing.chargeMessage.message.encode(out);
        replies.add(encodeOutgoing());
        return "request charge destination=" + destination + " query=" + (in.queryId.isReady() ? "" + query : "-")
                + " tariff=" + (t == null ? "none" : t.prefix);
    }

    private Tariff tariffFor(String destination) {
        String d = digits(destination);
        Tariff best = null;
        for (Tariff t : this.tariffs) {
            if (d.startsWith(t.prefix) && (best == null || t.prefix.length() > best.prefix.length())) {
                best = t;
            }
        }
        return best;
    }

    /** The digits of a number, without the international "00": "+44 20" and "004420" give "4420". */
    static String digits(String number) {
        StringBuilder b = new StringBuilder();
        for (char c : number.toCharArray()) {
            if (c >= '0' && c <= '9') {
                b.append(c);
            }
        }
        return b.length() >= 2 && b.charAt(0) == '0' && b.charAt(1) == '0' ? b.substring(2) : b.toString();
    }

    // --------------------------------
    // Messages the server sends; call under the lock

    /** Clears logonOut and sets its MessageType. */
    private LogonProtocol startLogon(int type) {
        this.logonOut.reset();
        this.logonOut.messageType.setPresent();
        this.logonOut.messageType.messageType.value = type;
        return this.logonOut;
    }

    /** logonOut in a UserAccountMessage, encoded. */
    private byte[] carryLogon() {
        this.outgoing.reset();
        this.outgoing.userAccountMessage.setPresent();
        this.outgoing.userAccountMessage.message.encode(this.logonOut);
        return encodeOutgoing();
    }

    private byte[] encodeOutgoing() {
        this.outgoing.encode();
        return Arrays.copyOf(Packet.getBuffer(), this.outgoing.getEncodedLength());
    }

    /** Type 23: one LabelInfo per configured currency, in the order first configured. */
    private byte[] labels() {
        LogonProtocol p = startLogon(23);
        List<String> currencies = new ArrayList<String>();
        for (User u : this.users.values()) {
            if (!currencies.contains(u.currency)) {
                currencies.add(u.currency);
            }
        }
        for (int i = 0; i < currencies.size(); i++) {
            LabelInfoItem item = (LabelInfoItem) p.labelInfo.getElement(i);
            item.product.value = i + 1;
            item.brand.value = 1;
            item.wxxProduct.value = i + 1;
            item.description.value = "VoIP " + currencies.get(i);
        }
        return carryLogon();
    }

    /** Type 8: the client shows the negated Balance, so the credit goes out negated. */
    private byte[] balance(User u) {
        LogonProtocol p = startLogon(8);
        p.balanceInformation.setPresent();
        p.balanceInformation.balance.value = -u.credit;
        p.balanceInformation.currency.value = u.currency;
        return carryLogon();
    }

    /** Type 21 with every configured contact, each with one mobile number. */
    private byte[] contactList() {
        LogonProtocol p = startLogon(21);
        for (int i = 0; i < this.contacts.size(); i++) {
            String[] c = this.contacts.get(i);
            ContactInfoItem item = (ContactInfoItem) p.voipClientContact.getElement(i);
            item.firstName.value = c[0];
            item.middleName.value = "";
            item.lastName.value = c[1];
            item.companyName.value = "";
            fill(item.phoneNumberType, MOBILE);
            fill(item.phoneNumber, c[2]);
        }
        return carryLogon();
    }

    /** PhoneNrInfo[] and VoipInNr with the account's number, if it has one. */
    private void addNumbers(LogonProtocol p, User u) {
        if (u.phoneNumber != null) {
            PhoneNrInfoItem item = (PhoneNrInfoItem) p.phoneNrInfo.getElement(0);
            item.phoneNrType.value = MOBILE;
            item.phoneNumber.value = u.phoneNumber;
            item.verified.value = true;
            p.voipInNr.setPresent();
            p.voipInNr.voipInPhoneNr.value = u.phoneNumber;
        }
    }

    /**
     * Type 25 with Result{Success, Error, Description}. Error has no field in the group, so the
     * group is decoded from its wire form.
     */
    private byte[] registration(boolean success, String description) {
        LogonProtocol p = startLogon(25);
        byte[] group = wire((byte) 1, success, 0, description);
        p.result.process(group, 0, group.length);
        return carryLogon();
    }

    /** Loads an int or string array leaf from its wire form; the leaves have no setter. */
    private static void fill(StreamCodec leaf, Object... items) {
        Object[] counted = new Object[items.length + 1];
        counted[0] = items.length;
        System.arraycopy(items, 0, counted, 1, items.length);
        byte[] bytes = wire(counted);
        leaf.reset();
        leaf.process(bytes, 0, bytes.length, new int[1]);
    }

    /**
     * Leaves in their wire form: a Byte raw, a Boolean as one byte, an Integer as four, a String
     * as its length with the terminator, the UTF-8 bytes and 0.
     */
    private static byte[] wire(Object... values) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        try {
            for (Object v : values) {
                if (v instanceof Byte || v instanceof Boolean) {
                    d.writeByte(v instanceof Byte ? (Byte) v : (Boolean) v ? 1 : 0);
                } else if (v instanceof Integer) {
                    d.writeInt((Integer) v);
                } else {
                    byte[] text = ((String) v).getBytes(StandardCharsets.UTF_8);
                    d.writeInt(text.length + 1);
                    d.write(text);
                    d.writeByte(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    // --------------------------------
    // Logon digest

    /**
     * hex(MD5(A ':' B)) with P = MD5(password), A = MD5(lower(name) ":" hex(P)) and
     * B = MD5(nonce ':' LE64(tick)).
     */
    static String logonDigest(String name, String password, String nonce, long tick) {
        byte[] p = md5(password.getBytes(StandardCharsets.UTF_8));
        byte[] a = md5((name.toLowerCase() + ":" + hex(p)).getBytes(StandardCharsets.UTF_8));
        byte[] n = nonce.getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[n.length + 9];
        System.arraycopy(n, 0, b, 0, n.length);
        b[n.length] = ':';
        for (int i = 0; i < 8; i++) {
            b[n.length + 1 + i] = (byte) (tick >>> (8 * i));
        }
        byte[] c = new byte[33];
        System.arraycopy(a, 0, c, 0, 16);
        c[16] = ':';
        System.arraycopy(md5(b), 0, c, 17, 16);
        return hex(md5(c));
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) {
            b.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        }
        return b.toString();
    }

    // --------------------------------
    // Commands

    private void readCommands() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0) {
                    try {
                        say(command(line));
                    } catch (RuntimeException e) {
                        say("command error " + e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            // no more commands; keep serving
        }
    }

    /**
     * Runs one command line, pushes its packets and returns its report line. register goes to
     * every connection, balance and numbers to the account's sessions, the rest to every
     * logged-on session.
     */
    String command(String line) {
        String[] words = line.split("\\s+", 3);
        String verb = words[0];
        List<byte[]> packets = new ArrayList<byte[]>();
        List<Session> to = new ArrayList<Session>();
        String report;
        synchronized (this.lock) {
            User u = words.length > 1 ? this.users.get(words[1].toLowerCase()) : null;
            if ((verb.equals("balance") || verb.equals("numbers")) && words.length > 1 && u == null) {
                return "command error unknown account " + words[1];
            }
            if (verb.equals("reconnect") && words.length == 1) {
                startLogon(9).reconnectRequest.setPresent();
                packets.add(carryLogon());
                report = "command reconnect";
            } else if (verb.equals("balance") && words.length == 3) {
                u.credit = Long.parseLong(words[2]);
                packets.add(balance(u));
                report = "command balance user=" + u.name + " credit=" + u.credit;
            } else if (verb.equals("register") && words.length >= 2 && words[1].matches("ok|fail")) {
                packets.add(registration(words[1].equals("ok"), words[1].equals("fail") && words.length == 3 ? words[2] : ""));
                report = "command register " + words[1];
            } else if (verb.equals("contacts") && words.length == 1) {
                if (!this.contacts.isEmpty()) {
                    packets.add(contactList());
                }
                startLogon(42);
                packets.add(carryLogon());
                report = "command contacts count=" + this.contacts.size();
            } else if (verb.equals("numbers") && (words.length == 2 || words.length == 3)) {
                u.phoneNumber = words.length == 3 ? words[2] : null;
                addNumbers(startLogon(24), u);
                packets.add(carryLogon());
                report = "command numbers user=" + u.name + " number=" + (words.length == 3 ? words[2] : "-");
            } else if (verb.equals("quit") && words.length == 1) {
                say("command quit");
                System.exit(0);
                return null;
            } else {
                return "command error unknown: " + line;
            }
            for (Session s : this.sessions) {
                if (verb.equals("register") || s.user != null && (u == null || s.user == u)) {
                    to.add(s);
                }
            }
        }
        for (Session s : to) {
            s.send(packets);
        }
        return report + " sessions=" + to.size();
    }
}
