// Stand-in for the address book (NAB) REST server of another machine: a local HTTP server on 127.0.0.1 that tells a signed-in user's client its service addresses (the contact sync server is the SyncML stand-in it is given), keeps each user's device agents and hands out device keys.
package stubs.syncml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.standin.vault.DigitalVaultServer;

/**
 * Answers, as JSON, the calls of a client whose {@code Authorization} header names its access
 * token ({@code NWB token="..."}; the user is told apart by it, and a request without one gets
 * 401):
 * <ul>
 * <li>GET {@code deployment}: the service addresses, {@code urls.syncMlService} (the SyncML
 * server given) and {@code urls.dmService} (this server's {@code dm}).</li>
 * <li>GET of the base address: the user's root, {@code uri}; GET of that: the user's addresses,
 * {@code userUris.deviceAgent}.</li>
 * <li>GET {@code dm?action=getdevicekey&x-vox-key=...}: the device key of that key, as text.</li>
 * <li>The user's device agents: GET lists them; POST of {@code {"deviceAgent": {...}}} creates
 * one (409 when one of that deviceId exists) and answers 201 with its address in
 * {@code Location}; GET of an agent's address answers it, PUT updates the fields it is sent.</li>
 * </ul>
 */
public class NabRestServer {

    private static final Pattern TOKEN = Pattern.compile("token=\"([^\"]*)\"");

    private final HttpServer server;
    private final String syncMlUrl;
    /** Each user's device agents (by access token), each by its address. */
    private final Map<String, Map<String, JsonObject>> agents = new LinkedHashMap<>();
    /** The device key handed out for each vox key. */
    private final Map<String, String> deviceKeys = new LinkedHashMap<>();

    /** Starts listening on a free port of 127.0.0.1; its clients sync contacts with {@code syncMlUrl}. */
    public NabRestServer(String syncMlUrl) throws IOException {
        this.syncMlUrl = syncMlUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that the configuration's NAB URL takes, with a trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/nab/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The device agents of the user of an access token, by address. */
    public synchronized Map<String, JsonObject> getAgents(String accessToken) {
        return new LinkedHashMap<>(agents.getOrDefault(accessToken, Collections.emptyMap()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Matcher token = TOKEN.matcher(authorization == null ? "" : authorization);
            if (!token.find() || token.group(1).isEmpty() || "null".equals(token.group(1))) {
                send(exchange, 401, null);
                return;
            }
            synchronized (this) {
                answer(exchange, method, path, body, token.group(1));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, null);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String method, String path, String body, String user) throws IOException {
        String base = getBaseUrl();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        String userRoot = base + "users/" + Integer.toHexString(user.hashCode());
        String agentList = userRoot + "/deviceAgents";
        Map<String, JsonObject> userAgents = agents.computeIfAbsent(user, key -> new LinkedHashMap<>());
        Map<String, String> query = DigitalVaultServer.parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        if ("GET".equals(method) && address.equals(base + "deployment")) {
            JsonObject urls = new JsonObject();
            urls.addProperty("syncMlService", syncMlUrl);
            urls.addProperty("dmService", base + "dm");
            answer.add("urls", urls);
        } else if ("GET".equals(method) && address.equals(base)) {
            answer.addProperty("uri", userRoot);
        } else if ("GET".equals(method) && address.equals(userRoot)) {
            JsonObject uris = new JsonObject();
            uris.addProperty("deviceAgent", agentList);
            answer.add("userUris", uris);
        } else if ("GET".equals(method) && address.equals(base + "dm")
                && "getdevicekey".equals(query.get("action")) && query.get("x-vox-key") != null) {
            String key = deviceKeys.computeIfAbsent(query.get("x-vox-key"), k -> "dk" + (deviceKeys.size() + 1));
            send(exchange, 200, key);
            return;
        } else if ("GET".equals(method) && address.equals(agentList)) {
            JsonArray list = new JsonArray();
            userAgents.values().forEach(list::add);
            send(exchange, 200, list.toString());
            return;
        } else if ("POST".equals(method) && address.equals(agentList)) {
            JsonObject agent = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("deviceAgent");
            JsonElement deviceId = agent.get("deviceId");
            for (JsonObject known : userAgents.values()) {
                if (deviceId != null && deviceId.equals(known.get("deviceId"))) {
                    send(exchange, 409, null);
                    return;
                }
            }
            String id = Integer.toString(userAgents.size() + 1);
            String agentAddress = agentList + "/" + id;
            agent.addProperty("id", id);
            agent.addProperty("uri", agentAddress);
            agent.addProperty("active", true);
            userAgents.put(agentAddress, agent);
            exchange.getResponseHeaders().set("Location", agentAddress);
            send(exchange, 201, agent.toString());
            return;
        } else if (userAgents.containsKey(address) && ("GET".equals(method) || "PUT".equals(method))) {
            JsonObject agent = userAgents.get(address);
            if ("PUT".equals(method)) {
                JsonObject update = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("deviceAgent");
                update.entrySet().forEach(field -> agent.add(field.getKey(), field.getValue()));
            }
            answer = agent;
        } else {
            send(exchange, 404, null);
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        if (bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                    ? "application/json" : "text/plain");
        }
        exchange.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
