// Stand-in for the remote config server of the security SDKs (a server of another machine): a local HTTP server on 127.0.0.1 that answers each config request with the config it was given.
package org.standin.shepherd;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers the config download, a form POST to {@code /} whose field "data" holds the device's
 * message (Base64 of its protobuf): 200 with the JSON config and the headers "Config-Version" and
 * "TTL" (seconds).
 */
public class ShepherdServer {

    private final HttpServer server;
    private final String configJson;
    private final int configVersion;
    /** The Base64 "data" field of each request received, in order. */
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public ShepherdServer(String configJson, int configVersion) throws IOException {
        this.configJson = configJson;
        this.configVersion = configVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to point the SDK at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String data = null;
        for (String field : body.split("&")) {
            if (field.startsWith("data=")) {
                data = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || data == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        messages.add(data);
        byte[] answer = configJson.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Config-Version", Integer.toString(configVersion));
        exchange.getResponseHeaders().add("TTL", "28800");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
