// Stand-in for the contact sync (SyncML) server of another machine: a small SyncML 1.2 server over HTTP on this machine that reads the client's WBXML messages, keeps the items it receives by database and source LocURI in memory, answers with the statuses a SyncML server gives, and sends a client the items it holds that the client does not have yet.
package stubs.syncml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncMLServer {

    /** SyncML code page 0 tag names, from token 0x05. */
    private static final String[] PAGE0 = {"Add", "Alert", "Archive", "Atomic", "Chal", "Cmd", "CmdID",
            "CmdRef", "Copy", "Cred", "Data", "Delete", "Exec", "Final", "Get", "Item", "Lang", "LocName",
            "LocURI", "Map", "MapItem", "Meta", "MsgID", "MsgRef", "NoResp", "NoResults", "Put", "Replace",
            "RespURI", "Results", "Search", "Sequence", "SessionID", "SftDel", "Source", "SourceRef",
            "Status", "Sync", "SyncBody", "SyncHdr", "SyncML", "Target", "TargetRef", "", "VerDTD",
            "VerProto", "NumberOfChanges", "MoreData", "Field", "Filter", "Record", "FilterType",
            "SourceParent", "TargetParent", "Move", "Correlator"};
    /** MetInf code page 1 tag names, from token 0x05. */
    private static final String[] PAGE1 = {"Anchor", "EMI", "Format", "FreeID", "FreeMem", "Last", "Mark",
            "MaxMsgSize", "Mem", "MetInf", "Next", "NextNonce", "SharedMem", "Size", "Type", "Version",
            "MaxObjSize", "FieldLevel"};
    private static final String PUBLIC_ID = "-//SYNCML//DTD SyncML 1.2//EN";

    /** One WBXML element: its code page, name, and either children, text or opaque bytes. */
    public static final class Node {
        final int page;
        final String name;
        final List<Node> children = new ArrayList<>();
        byte[] data;
        boolean opaque;

        Node(int page, String name) {
            this.page = page;
            this.name = name;
        }

        Node child(String childName) {
            for (Node c : children) {
                if (c.name.equals(childName)) {
                    return c;
                }
            }
            return null;
        }

        String text(String... path) {
            Node n = this;
            for (String p : path) {
                n = n == null ? null : n.child(p);
            }
            return n == null || n.data == null ? null : new String(n.data, StandardCharsets.UTF_8);
        }

        Node add(String childName) {
            Node c = new Node(pageOf(childName), childName);
            children.add(c);
            return c;
        }

        Node add(String childName, String value) {
            Node c = add(childName);
            c.data = value == null ? null : value.getBytes(StandardCharsets.UTF_8);
            return c;
        }
    }

    /** An item held by the server: its content type and data. */
    private static final class Stored {
        final String type;
        final byte[] data;

        Stored(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** The state of one session: the server's message ids and the databases the client alerted. */
    private static final class Session {
        String id;
        String verProto;
        String serverUri;
        String clientUri;
        int msgId;
        /** The databases the server has sent its changes for in this session. */
        final Set<String> synced = new HashSet<>();
    }

    /** Items by database (the server-side LocURI) and then by the LocURI they were received under. */
    private final Map<String, Map<String, Stored>> databases = new HashMap<>();
    /** The items each client (by its device LocURI) holds, per database. */
    private final Map<String, Set<String>> known = new HashMap<>();
    private Session lastSession;
    private int received;
    private HttpServer server;

    /** Starts listening on a free port of 127.0.0.1. */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sync";
    }

    public void stop() {
        server.stop(0);
    }

    /** The LocURIs of the items the server holds for a database. */
    public synchronized Set<String> getItemIds(String database) {
        Map<String, Stored> items = databases.get(database);
        return items == null ? new HashSet<>() : new HashSet<>(items.keySet());
    }

    /** The data of an item the server holds, or null. */
    public synchronized String getItem(String database, String locUri) {
        Map<String, Stored> items = databases.get(database);
        Stored s = items == null ? null : items.get(locUri);
        return s == null ? null : new String(s.data, StandardCharsets.UTF_8);
    }

    /**
     * Forgets which of a database's items the clients hold, as a server that lost its device
     * records does: the next sync of each client sends it all of them.
     */
    public synchronized void forgetClients(String database) {
        known.entrySet().removeIf(e -> e.getKey().endsWith("|" + database));
    }

    /** How many messages the server has received. */
    public synchronized int getMessageCount() {
        return received;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] answer;
        try {
            answer = answer(decode(body));
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.syncml+wbxml");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized byte[] answer(Node message) {
        received++;
        Node hdr = message.child("SyncHdr");
        Node body = message.child("SyncBody");
        String sessionId = hdr.text("SessionID");
        String msgId = hdr.text("MsgID");
        // A client in long mode sends its session, its address and the server's only in its first
        // message; the later messages of the session carry none of them.
        Session session = sessionId == null && lastSession != null ? lastSession : new Session();
        if (session != lastSession) {
            session.id = sessionId;
            session.verProto = hdr.text("VerProto");
            session.serverUri = hdr.text("Target", "LocURI");
            String source = hdr.text("Source", "LocURI");
            // A client that sends no address of its own is told apart by the name it gives.
            session.clientUri = source != null && !source.isEmpty() ? source : hdr.text("Target", "LocName");
            lastSession = session;
        }
        String clientUri = session.clientUri;
        session.msgId++;

        Node reply = new Node(0, "SyncML");
        Node rhdr = reply.add("SyncHdr");
        rhdr.add("VerDTD", hdr.text("VerDTD"));
        if (session.verProto != null) {
            rhdr.add("VerProto", session.verProto);
        }
        if (session.id != null) {
            rhdr.add("SessionID", session.id);
        }
        rhdr.add("MsgID", Integer.toString(session.msgId));
        rhdr.add("Target").add("LocURI", clientUri);
        rhdr.add("Source").add("LocURI", session.serverUri);
        Node rbody = reply.add("SyncBody");
        int[] cmdId = {0};
        status(rbody, cmdId, msgId, "0", "SyncHdr", session.serverUri, clientUri,
                hdr.child("Cred") != null ? "212" : "200");

        List<Node> commands = new ArrayList<>();
        for (Node cmd : body.children) {
            String ref = cmd.text("CmdID");
            Node item = cmd.child("Item");
            String target = item == null ? cmd.text("Target", "LocURI") : item.text("Target", "LocURI");
            String source = item == null ? cmd.text("Source", "LocURI") : item.text("Source", "LocURI");
            // No status goes back for a command that asks for none.
            Node statuses = cmd.child("NoResp") != null ? new Node(0, "SyncBody") : rbody;
            switch (cmd.name) {
                case "Alert": {
                    String code = cmd.text("Data");
                    status(statuses, cmdId, msgId, ref, "Alert", target, source, "200");
                    String next = item == null ? null : item.text("Meta", "Anchor", "Next");
                    if (code != null && code.startsWith("20")) {
                        // A slow sync starts the client's database afresh.
                        if ("201".equals(code) || "203".equals(code) || "205".equals(code)) {
                            knownOf(clientUri, target).clear();
                        }
                        Node alert = new Node(0, "Alert");
                        alert.add("CmdID", Integer.toString(++cmdId[0]));
                        alert.add("Data", code);
                        Node ai = alert.add("Item");
                        ai.add("Target").add("LocURI", source);
                        ai.add("Source").add("LocURI", target);
                        if (next != null) {
                            Node anchor = ai.add("Meta").add("Anchor");
                            anchor.add("Next", next);
                        }
                        commands.add(alert);
                    }
                    break;
                }
                case "Sync": {
                    status(statuses, cmdId, msgId, ref, "Sync", target, source, "200");
                    Map<String, Stored> items = databases.computeIfAbsent(target, k -> new LinkedHashMap<>());
                    Set<String> clientItems = knownOf(clientUri, target);
                    String syncType = cmd.text("Meta", "Type");
                    for (Node change : cmd.children) {
                        if (!change.name.equals("Add") && !change.name.equals("Replace")
                                && !change.name.equals("Delete")) {
                            continue;
                        }
                        String type = change.text("Meta", "Type");
                        for (Node ci : change.children) {
                            if (!ci.name.equals("Item")) {
                                continue;
                            }
                            String luid = ci.text("Source", "LocURI");
                            String itemType = ci.text("Meta", "Type");
                            itemType = itemType != null ? itemType : type != null ? type : syncType;
                            String code;
                            if (change.name.equals("Delete")) {
                                code = items.remove(luid) != null ? "200" : "211";
                                clientItems.remove(luid);
                            } else {
                                Node data = ci.child("Data");
                                code = change.name.equals("Add") || !items.containsKey(luid) ? "201" : "200";
                                items.put(luid, new Stored(itemType, data == null || data.data == null
                                        ? new byte[0] : data.data));
                                clientItems.add(luid);
                            }
                            // A NoResp on the Sync spares the Sync's own status only.
                            Node st = status(change.child("NoResp") != null ? new Node(0, "SyncBody") : rbody, cmdId, msgId, change.text("CmdID"), change.name, null, null, code);
                            // The server's id of the item is the LocURI it keeps it under.
                            st.add("TargetRef", luid);
                            st.add("SourceRef", luid);
                        }
                    }
                    // The items the server holds that the client does not hold yet go back to it, once
                    // a session.
                    if (!session.synced.add(target)) {
                        break;
                    }
                    Node sync = new Node(0, "Sync");
                    sync.add("CmdID", Integer.toString(++cmdId[0]));
                    sync.add("Target").add("LocURI", source != null ? source : target);
                    sync.add("Source").add("LocURI", target);
                    for (Map.Entry<String, Stored> e : items.entrySet()) {
                        if (clientItems.contains(e.getKey())) {
                            continue;
                        }
                        Node add = sync.add("Add");
                        add.add("CmdID", Integer.toString(++cmdId[0]));
                        if (e.getValue().type != null) {
                            add.add("Meta").add("Type", e.getValue().type);
                        }
                        Node ai = add.add("Item");
                        ai.add("Source").add("LocURI", e.getKey());
                        Node data = ai.add("Data");
                        data.data = e.getValue().data;
                        data.opaque = true;
                    }
                    commands.add(sync);
                    break;
                }
                case "Map": {
                    status(statuses, cmdId, msgId, ref, "Map", target, source, "200");
                    Set<String> clientItems = knownOf(clientUri, target);
                    for (Node mi : cmd.children) {
                        if (mi.name.equals("MapItem")) {
                            clientItems.add(mi.text("Target", "LocURI"));
                        }
                    }
                    break;
                }
                case "Put":
                case "Get":
                case "Replace":
                case "Add":
                case "Delete":
                    status(statuses, cmdId, msgId, ref, cmd.name, target, source, "200");
                    break;
                default:
                    break;
            }
        }
        rbody.children.addAll(commands);
        if (body.child("Final") != null) {
            rbody.add("Final");
        }
        renumber(rbody, new int[]{0});
        return encode(reply);
    }

    /** Gives the commands their ids in the order they are sent. */
    private static void renumber(Node node, int[] next) {
        for (Node c : node.children) {
            if (c.name.equals("CmdID")) {
                c.data = Integer.toString(++next[0]).getBytes(StandardCharsets.UTF_8);
            } else {
                renumber(c, next);
            }
        }
    }

    private Set<String> knownOf(String clientUri, String database) {
        return known.computeIfAbsent(clientUri + "|" + database, k -> new HashSet<>());
    }

    private static Node status(Node body, int[] cmdId, String msgRef, String cmdRef, String cmd,
                               String targetRef, String sourceRef, String code) {
        Node st = body.add("Status");
        st.add("CmdID", Integer.toString(++cmdId[0]));
        st.add("MsgRef", msgRef);
        st.add("CmdRef", cmdRef);
        st.add("Cmd", cmd);
        if (targetRef != null) {
            st.add("TargetRef", targetRef);
        }
        if (sourceRef != null) {
            st.add("SourceRef", sourceRef);
        }
        st.add("Data", code);
        return st;
    }

    private static int pageOf(String name) {
        for (String n : PAGE1) {
            if (n.equals(name)) {
                return 1;
            }
        }
        return 0;
    }

    /** Reads a WBXML SyncML document into its element tree. */
    public static Node decode(byte[] bytes) {
        int[] pos = {1};
        readInt(bytes, pos); // public id
        if (bytes[pos[0] - 1] == 0) {
            readInt(bytes, pos); // its string table index
        }
        readInt(bytes, pos); // charset
        int tableLength = readInt(bytes, pos);
        byte[] table = new byte[tableLength];
        System.arraycopy(bytes, pos[0], table, 0, tableLength);
        pos[0] += tableLength;
        int[] page = {0};
        List<Node> stack = new ArrayList<>();
        Node root = null;
        while (pos[0] < bytes.length) {
            int token = bytes[pos[0]++] & 0xff;
            switch (token) {
                case 0x00:
                    page[0] = bytes[pos[0]++] & 0xff;
                    break;
                case 0x01:
                    stack.remove(stack.size() - 1);
                    break;
                case 0x03: {
                    int start = pos[0];
                    while (bytes[pos[0]] != 0) {
                        pos[0]++;
                    }
                    append(stack, bytes, start, pos[0] - start);
                    pos[0]++;
                    break;
                }
                case 0x83: {
                    int start = readInt(bytes, pos);
                    int end = start;
                    while (table[end] != 0) {
                        end++;
                    }
                    append(stack, table, start, end - start);
                    break;
                }
                case 0xC3: {
                    int length = readInt(bytes, pos);
                    append(stack, bytes, pos[0], length);
                    stack.get(stack.size() - 1).opaque = true;
                    pos[0] += length;
                    break;
                }
                default: {
                    String[] names = page[0] == 1 ? PAGE1 : PAGE0;
                    int index = (token & 0x3f) - 5;
                    String name = index >= 0 && index < names.length ? names[index] : "Tag" + page[0] + "_" + (token & 0x3f);
                    Node node = new Node(page[0], name);
                    if (stack.isEmpty()) {
                        root = node;
                    } else {
                        stack.get(stack.size() - 1).children.add(node);
                    }
                    if ((token & 0x40) != 0) {
                        stack.add(node);
                    }
                    break;
                }
            }
        }
        return root;
    }

    private static void append(List<Node> stack, byte[] src, int start, int length) {
        Node n = stack.get(stack.size() - 1);
        byte[] old = n.data == null ? new byte[0] : n.data;
        byte[] joined = new byte[old.length + length];
        System.arraycopy(old, 0, joined, 0, old.length);
        System.arraycopy(src, start, joined, old.length, length);
        n.data = joined;
    }

    private static int readInt(byte[] bytes, int[] pos) {
        int value = 0;
        int b;
        do {
            b = bytes[pos[0]++] & 0xff;
            value = (value << 7) | (b & 0x7f);
        } while ((b & 0x80) != 0);
        return value;
    }

    /** Writes an element tree as a WBXML SyncML document. */
    public static byte[] encode(Node root) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0);
        out.write(0);
        out.write(106);
        byte[] id = PUBLIC_ID.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, id.length);
        out.write(id, 0, id.length);
        int[] page = {0};
        write(out, root, page);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, Node node, int[] page) {
        if (node.page != page[0]) {
            out.write(0);
            out.write(node.page);
            page[0] = node.page;
        }
        String[] names = node.page == 1 ? PAGE1 : PAGE0;
        int token = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(node.name)) {
                token = i + 5;
            }
        }
        if (node.children.isEmpty() && node.data == null) {
            out.write(token);
            return;
        }
        out.write(token | 0x40);
        if (node.data != null) {
            if (node.opaque) {
                out.write(0xC3);
                writeInt(out, node.data.length);
            } else {
                out.write(0x03);
            }
            out.write(node.data, 0, node.data.length);
            if (!node.opaque) {
                out.write(0);
            }
        }
        for (Node c : node.children) {
            write(out, c, page);
        }
        out.write(1);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        byte[] b = new byte[5];
        int i = 0;
        do {
            b[i++] = (byte) (value & 0x7f);
            value >>= 7;
        } while (value != 0);
        while (i > 1) {
            out.write(b[--i] | 0x80);
        }
        out.write(b[0]);
    }
}
