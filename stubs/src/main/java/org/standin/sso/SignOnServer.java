// Stand-in for the silent sign-on token server and the configuration server (servers of another machine): a local HTTP server on 127.0.0.1 that answers a token request for a customer access token and the configuration's version.
package org.standin.sso;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GET of any path: the configuration's version, {@code <sncConfig version="..."/>} (the device
 * holds that version's files already, so none is named).
 * POST to any path with the header {@code X-Cust-Access-Token}: a non-empty token gets 200 and the
 * JSON token response (lcid, access_token, refresh_token, location.uri) of the user set here; an
 * empty or missing one gets 401.
 */
public class SignOnServer {

    private final HttpServer server;
    /** The user id the server hands out; an empty one is sent as an empty field. */
    public volatile String lcid = "user1";
    public volatile String accessToken = "short-lived-1";
    public volatile String refreshToken = "refresh-1";
    public volatile String locationUri;
    /** The configuration version the configuration server answers. */
    public volatile int configVersion = 1;
    /** The customer access token of each request received, in order. */
    public final List<String> customerTokens = Collections.synchronizedList(new ArrayList<>());

    public SignOnServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The token URL of this server. */
    public String getTokenUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/oauth/token";
    }

    /** The configuration server's URL on this server. */
    public String getConfigUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/snc/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            String customerToken = exchange.getRequestHeaders().getFirst("X-Cust-Access-Token");
            if ("POST".equals(exchange.getRequestMethod())) {
                customerTokens.add(String.valueOf(customerToken));
            }
            if ("GET".equals(exchange.getRequestMethod())) {
                send(exchange, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><sncConfig version=\""
                        + configVersion + "\"/>");
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (customerToken == null || customerToken.isEmpty()) {
                exchange.sendResponseHeaders(401, -1);
            } else {
                String body = "{\"lcid\":" + quote(lcid) + ",\"access_token\":" + quote(accessToken)
                        + ",\"refresh_token\":" + quote(refreshToken) + ",\"location.uri\":" + quote(locationUri)
                        + ",\"token_type\":\"Bearer\",\"expires_in\":\"3600\"}";
                send(exchange, "application/json", body);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
