// Stand-in for the digital vault server and its media (SALT) server (servers of another machine): a local HTTP server on 127.0.0.1 that keeps the files the cloud SDK uploads in memory, lists them to its client sync and serves them back.
package org.standin.vault;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers the vault calls of an upload and a restore, under {@code user/{uid}/}:
 * <ul>
 * <li>POST {@code .../repository/{repo}/file[?...]}: a multipart body whose part "files" holds the
 * files' XML descriptions (name, parentPath, size, checksum, contentToken); a file's content is the
 * part named by its checksum, or the content earlier sent under its content tokens. Answers 201
 * with the created files' XML.</li>
 * <li>POST of a multipart body without a "files" part (a content chunk): keeps each part's bytes
 * under a new content token and answers it.</li>
 * <li>GET {@code .../repository/{repo}/file/content?path=...}: the stored content, of the type
 * (Mime-Type) its upload gave, or 404.</li>
 * <li>GET {@code user/{uid}/usage}: the bytes the user's files take of {@link #QUOTA}.</li>
 * <li>GET {@code .../content/query?checksum=...}: the content of that checksum the user's files hold,
 * or an empty {@code <contents/>}.</li>
 * <li>The client sync's calls: POST {@code user/{uid}/repository} creates a repository (a form or a
 * repository's XML), GET lists them with their versions (ETags), GET {@code .../fullsync} lists a
 * repository's files, and GET {@code .../changes} answers 205, as no history of changes is kept.</li>
 * <li>The media (SALT) server's GET {@code alternate/{contentToken}[/...]}: the content itself.</li>
 * </ul>
 * A server error is had by setting {@link #failPost}.
 */
public class DigitalVaultServer {

    /** One stored file. */
    public static final class StoredFile {
        public final String path;
        public final String checksum;
        public final byte[] content;
        /** The system attributes (Mime-Type, Capture-Date ...) its description gave, by name. */
        public final Map<String, String> attributes;
        /** When the file was created, in milliseconds. */
        public final long created = System.currentTimeMillis();

        StoredFile(String path, String checksum, byte[] content, Map<String, String> attributes) {
            this.path = path;
            this.checksum = checksum;
            this.content = content;
            this.attributes = attributes;
        }
    }

    /** Each user's storage, in bytes. */
    public static final long QUOTA = 10L * 1024 * 1024 * 1024;

    private final HttpServer server;
    /** Files by user uid, repository and path. */
    private final Map<String, Map<String, StoredFile>> files = new ConcurrentHashMap<>();
    /** Each repository's type ("" for none), by user uid and repository name. */
    private final Map<String, String> repositories = new java.util.concurrent.ConcurrentSkipListMap<>();
    /** Each repository's version (its ETag), raised by every change of its files. */
    private final Map<String, AtomicInteger> versions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private final AtomicInteger nextToken = new AtomicInteger(1);
    /** The method and path of each request received, in order. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** When above 0, the POST of that number (counted from 1) is answered 500 and not kept. */
    public volatile int failPost;
    private final AtomicInteger posts = new AtomicInteger();

    public DigitalVaultServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the configuration's vault URL takes, with a trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The files stored for one user's repository, by path. */
    public Map<String, StoredFile> getFiles(String uid, String repository) {
        Map<String, StoredFile> repo = files.get(uid + "/" + repository);
        return repo == null ? new LinkedHashMap<>() : new LinkedHashMap<>(repo);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String[] segments = path.split("/");
            // "", "user", uid, "repository", repo, "file"[, "content"|"background"]
            String uid = segments.length > 2 && "user".equals(segments[1]) ? segments[2] : null;
            String repo = segments.length > 4 && "repository".equals(segments[3]) ? segments[4] : null;
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/alternate/") && segments.length > 2) {
                // The media server's rendition of a content token: here the content as it is.
                byte[] content = contents.get(segments[2]);
                send(exchange, content == null ? 404 : 200, "application/octet-stream", content);
            } else if (uid == null) {
                send(exchange, 404, null, null);
            } else if (path.equals("/user/" + uid + "/repository")) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    createRepository(exchange, uid, readAll(exchange.getRequestBody()));
                } else {
                    listRepositories(exchange, uid);
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && repo != null && path.endsWith("/fullsync")) {
                fullSync(exchange, uid, repo);
            } else if ("GET".equals(exchange.getRequestMethod()) && repo != null && path.endsWith("/changes")) {
                // No history of changes is kept: the client is told to reset and fetch the full
                // listing again.
                send(exchange, 205, null, null);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.equals("/user/" + uid + "/usage")) {
                long used = 0;
                for (Map.Entry<String, Map<String, StoredFile>> repoEntry : files.entrySet()) {
                    if (repoEntry.getKey().startsWith(uid + "/")) {
                        for (StoredFile file : repoEntry.getValue().values()) {
                            used += file.content.length;
                        }
                    }
                }
                String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><usage><usedSpace>" + used
                        + "</usedSpace><allSpace>" + QUOTA + "</allSpace><personalUsage>" + used + "</personalUsage></usage>";
                send(exchange, 200, "application/xml", answer.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.endsWith("/content/query")) {
                queryContent(exchange, uid, query.get("checksum"));
            } else if ("GET".equals(exchange.getRequestMethod()) && repo != null && path.endsWith("/file/content")) {
                StoredFile file = repoFiles(uid, repo).get(query.get("path"));
                if (file == null) {
                    send(exchange, 404, null, null);
                } else {
                    // The content goes back with the type its upload gave it.
                    send(exchange, 200, file.attributes.getOrDefault("Mime-Type", "application/octet-stream"), file.content);
                }
            } else if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                if (posts.incrementAndGet() == failPost) {
                    send(exchange, 500, null, null);
                    return;
                }
                String boundary = boundary(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (boundary == null) {
                    send(exchange, 400, null, null);
                    return;
                }
                List<Part> parts = parseMultipart(body, boundary);
                Part description = null;
                for (Part part : parts) {
                    if ("files".equals(part.name)) {
                        description = part;
                    }
                }
                if (description != null && repo != null && path.contains("/file")) {
                    createFiles(exchange, uid, repo, description, parts);
                } else {
                    storeChunks(exchange, parts);
                }
            } else {
                send(exchange, 404, null, null);
            }
        } catch (Exception e) {
            send(exchange, 500, null, null);
        } finally {
            exchange.close();
        }
    }

    private void createFiles(HttpExchange exchange, String uid, String repo, Part description, List<Part> parts)
            throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(description.body));
        NodeList fileElements = document.getElementsByTagName("file");
        StringBuilder answer = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><files>");
        for (int i = 0; i < fileElements.getLength(); i++) {
            Element element = (Element) fileElements.item(i);
            String name = text(element, "name");
            String parentPath = text(element, "parentPath");
            String checksum = text(element, "checksum");
            byte[] content = null;
            for (Part part : parts) {
                if (checksum != null && checksum.equals(part.name)) {
                    content = part.body;
                }
            }
            Map<String, String> attributes = new LinkedHashMap<>();
            NodeList attributeElements = element.getElementsByTagName("systemAttribute");
            for (int a = 0; a < attributeElements.getLength(); a++) {
                Element attribute = (Element) attributeElements.item(a);
                attributes.put(attribute.getAttribute("name"), attribute.getTextContent());
            }
            String tokens = text(element, "contentToken");
            if (content == null && tokens != null && !tokens.isEmpty()) {
                ByteArrayOutputStream joined = new ByteArrayOutputStream();
                for (String token : tokens.split(",")) {
                    byte[] chunk = contents.get(token.trim());
                    if (chunk == null) {
                        send(exchange, 400, null, null);
                        return;
                    }
                    joined.write(chunk);
                }
                content = joined.toByteArray();
            }
            if (name == null || content == null) {
                send(exchange, 400, null, null);
                return;
            }
            String parent = parentPath == null ? "" : parentPath;
            String filePath = parent.endsWith("/") ? parent + name : parent + "/" + name;
            repoFiles(uid, repo).put(filePath, new StoredFile(filePath, checksum, content, attributes));
            repositories.putIfAbsent(uid + "/" + repo, "");
            version(uid, repo).incrementAndGet();
            answer.append("<file><name>").append(escape(name)).append("</name><parentPath>")
                    .append(escape(parent)).append("</parentPath><size>").append(content.length)
                    .append("</size>");
            if (checksum != null) {
                answer.append("<checksum>").append(escape(checksum)).append("</checksum>");
            }
            answer.append("</file>");
        }
        answer.append("</files>");
        send(exchange, 201, "application/xml", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Creates a repository (its name and type sent as a form or as a repository's XML) and answers
     * it; a repository that exists is answered as it is.
     */
    private void createRepository(HttpExchange exchange, String uid, byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8);
        String name;
        String type;
        if (text.trim().startsWith("<")) {
            Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body)).getDocumentElement();
            name = text(element, "name");
            type = text(element, "type");
        } else {
            Map<String, String> form = parseQuery(text);
            name = form.get("name");
            type = form.get("type");
        }
        if (name == null || name.isEmpty()) {
            send(exchange, 400, null, null);
            return;
        }
        repositories.putIfAbsent(uid + "/" + name, type == null ? "" : type);
        send(exchange, 201, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + repositoryXml(uid, name)).getBytes(StandardCharsets.UTF_8));
    }

    private void listRepositories(HttpExchange exchange, String uid) throws IOException {
        StringBuilder answer = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><repositories>");
        for (String key : repositories.keySet()) {
            if (key.startsWith(uid + "/")) {
                answer.append(repositoryXml(uid, key.substring(uid.length() + 1)));
            }
        }
        send(exchange, 200, "application/xml", answer.append("</repositories>").toString()
                .getBytes(StandardCharsets.UTF_8));
    }

    private String repositoryXml(String uid, String name) {
        long usage = 0;
        for (StoredFile file : repoFiles(uid, name).values()) {
            usage += file.content.length;
        }
        String type = repositories.get(uid + "/" + name);
        return "<repository><name>" + escape(name) + "</name>" + (type.isEmpty() ? "" : "<type>" + escape(type) + "</type>")
                + "<totalUsage>" + usage + "</totalUsage><eTag>" + version(uid, name).get() + "</eTag></repository>";
    }

    /**
     * The full listing of a repository, as the client sync's parser reads it: one storeFile a file,
     * with its size, checksum, a content token, its creation time and the system attributes it was
     * created with (its Capture-Date, or else its creation, as its Timeline-Date); the repository's
     * version goes in the x-vault-repository-etag header.
     */
    private void fullSync(HttpExchange exchange, String uid, String repo) throws IOException {
        StringBuilder answer = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><commands>");
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US);
        for (StoredFile file : repoFiles(uid, repo).values()) {
            String token = "ct" + nextToken.getAndIncrement();
            contents.put(token, file.content);
            String created = iso.format(new java.util.Date(file.created));
            answer.append("<storeFile path=\"").append(escape(file.path).replace("\"", "&quot;")).append("\"><size>")
                    .append(file.content.length).append("</size><checksum>").append(escape(String.valueOf(file.checksum)))
                    .append("</checksum><contentToken>").append(token).append("</contentToken><versionCreated>")
                    .append(created).append("</versionCreated><systemAttribute name=\"Timeline-Date\">")
                    .append(escape(file.attributes.getOrDefault("Capture-Date", created))).append("</systemAttribute>");
            for (Map.Entry<String, String> attribute : file.attributes.entrySet()) {
                answer.append("<systemAttribute name=\"").append(escape(attribute.getKey())).append("\">")
                        .append(escape(attribute.getValue())).append("</systemAttribute>");
            }
            answer.append("</storeFile>");
        }
        exchange.getResponseHeaders().set("x-vault-repository-etag", String.valueOf(version(uid, repo).get()));
        send(exchange, 200, "application/xml", answer.append("</commands>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private AtomicInteger version(String uid, String repo) {
        return versions.computeIfAbsent(uid + "/" + repo, key -> new AtomicInteger(1));
    }

    /**
     * Answers whether the user's files hold content of this checksum: its content under a new
     * content token, or an empty answer when no file holds it.
     */
    private void queryContent(HttpExchange exchange, String uid, String checksum) throws IOException {
        StringBuilder answer = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><contents>");
        for (Map.Entry<String, Map<String, StoredFile>> repo : files.entrySet()) {
            if (!repo.getKey().startsWith(uid + "/")) {
                continue;
            }
            for (StoredFile file : repo.getValue().values()) {
                if (checksum != null && checksum.equals(file.checksum)) {
                    String token = "ct" + nextToken.getAndIncrement();
                    contents.put(token, file.content);
                    answer.append("<content><checksum>").append(escape(checksum)).append("</checksum><contentToken>")
                            .append(token).append("</contentToken><size>").append(file.content.length)
                            .append("</size><chunk>false</chunk></content>");
                    send(exchange, 200, "application/xml", answer.append("</contents>").toString()
                            .getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(exchange, 200, "application/xml", answer.append("</contents>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void storeChunks(HttpExchange exchange, List<Part> parts) throws IOException {
        if (parts.isEmpty()) {
            send(exchange, 400, null, null);
            return;
        }
        Part part = parts.get(parts.size() - 1);
        String token = "ct" + nextToken.getAndIncrement();
        contents.put(token, part.body);
        String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><content><contentToken>" + token
                + "</contentToken><size>" + part.body.length + "</size><checksum></checksum></content>";
        send(exchange, 201, "application/xml", answer.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, StoredFile> repoFiles(String uid, String repo) {
        return files.computeIfAbsent(uid + "/" + repo, key -> new ConcurrentHashMap<>());
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** The decoded parameters of a raw query string (the NAB stand-in reads its queries with it too). */
    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String boundary(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.startsWith("boundary=")) {
                return p.substring("boundary=".length()).replace("\"", "");
            }
        }
        return null;
    }

    private static final class Part {
        String name;
        byte[] body;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    int at = line.indexOf("name=\"");
                    if (at >= 0) {
                        int end = line.indexOf('"', at + 6);
                        part.name = line.substring(at + 6, end);
                    }
                }
            }
            int bodyStart = headersEnd + 4;
            int bodyEnd = next - 2; // CRLF before the delimiter
            part.body = new byte[Math.max(0, bodyEnd - bodyStart)];
            System.arraycopy(body, bodyStart, part.body, 0, part.body.length);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
