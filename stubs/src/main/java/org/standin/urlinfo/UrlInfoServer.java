// Stand-in for the URL reputation (URL-info) server of another machine: a local HTTP server on 127.0.0.1 that classifies the addresses of each URL-info request against the hosts it is told to block.
package org.standin.urlinfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * POST {@code v5/urlinfo/}: a protobuf UrlInfoRequest, of which the addresses (field 1, repeated)
 * are read. The answer is a protobuf UrlInfoResponse with one UrlInfo (field 1) per address, in
 * order, whose blocker (field 3) holds {@code block} (field 1, sint64): 1 when the address's host
 * is a blocked host or lies under one, else 0.
 */
public class UrlInfoServer {

    private final HttpServer server;
    /** The hosts whose addresses are blocked, with the hosts under them. */
    public final Set<String> blockedHosts = new CopyOnWriteArraySet<>();
    /** The addresses of each request received, in order. */
    public final List<String> checked = Collections.synchronizedList(new ArrayList<>());

    /** Starts listening on the given port of 127.0.0.1: the port of the address the app is set to call. */
    public UrlInfoServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v5/urlinfo/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            for (String address : addresses(request)) {
                checked.add(address);
                // UrlInfo { blocker (3) { block (1): zigzag of 1 or 0 } }
                byte[] info = {0x1a, 0x02, 0x08, (byte) (isBlocked(address) ? 2 : 0)};
                answer.write(0x0a);
                answer.write(info.length);
                answer.write(info);
            }
            byte[] body = answer.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private boolean isBlocked(String address) {
        String host = address.toLowerCase(Locale.ROOT);
        int scheme = host.indexOf("://");
        host = scheme < 0 ? host : host.substring(scheme + 3);
        for (char end : new char[] {'/', '?', '#', ':'}) {
            int at = host.indexOf(end);
            host = at < 0 ? host : host.substring(0, at);
        }
        for (String blocked : blockedHosts) {
            String name = blocked.toLowerCase(Locale.ROOT);
            if (host.equals(name) || host.endsWith("." + name)) {
                return true;
            }
        }
        return false;
    }

    /** The strings of field 1 of a protobuf message; the other fields are skipped by their wire type. */
    private static List<String> addresses(byte[] message) {
        List<String> addresses = new ArrayList<>();
        int[] at = {0};
        while (at[0] < message.length) {
            long key = varint(message, at);
            int field = (int) (key >>> 3);
            switch ((int) (key & 7)) {
                case 0:
                    varint(message, at);
                    break;
                case 1:
                    at[0] += 8;
                    break;
                case 2:
                    int length = (int) varint(message, at);
                    if (field == 1) {
                        addresses.add(new String(message, at[0], length, StandardCharsets.UTF_8));
                    }
                    at[0] += length;
                    break;
                case 5:
                    at[0] += 4;
                    break;
                default:
                    throw new IllegalArgumentException("wire type " + (key & 7));
            }
        }
        return addresses;
    }

    private static long varint(byte[] message, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = message[at[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
