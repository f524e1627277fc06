/*
 * Opens an HTTP CONNECT tunnel over a socket that is already connected to a proxy. tunnel writes a
 * request built from the target host, port and optional Basic proxy credentials. It then reads the
 * reply one byte at a time, accepts only status 200, and consumes the header up to its blank line.
 * Once it returns, the socket's streams carry the tunnelled traffic. On failure it throws
 * IOException and leaves closing the socket to the caller.
 */
package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.net.ProxyCredentials;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

import okhttp3.Credentials;

/**
 * Establishes a tunnel between a connected socket and a proxied host
 * through a HTTP tunnelled CONNECT statement.
 */
public class ProxyHandshaker {
    private static final String CRLF = "\r\n";
    private final ProxyCredentials credentials;

    public ProxyHandshaker(ProxyCredentials credentials) {
        this.credentials = credentials;
    }

    private void appendHostHeader(String host, StringBuilder sb) {
        sb.append("Host: ").append(host).append(CRLF);
    }

    /**
     * With no username, no Proxy-Authorization header is sent; a null password is sent as empty.
     * The credentials are read on every request, so a change applies to the next tunnel.
     */
    private void appendProxyAuthorization(StringBuilder sb) {
        String user = credentials.getUsername();
        String password = credentials.getPassword();

        if (user == null) {
            return;
        }

        String credentials = Credentials.basic(user, password != null ? password : "");
        sb.append("Proxy-Authorization: ").append(credentials).append(CRLF);
    }

    private void appendConnectLine(String host, StringBuilder sb) {
        sb.append("CONNECT ").append(host).append(" HTTP/1.1").append(CRLF);
    }

    private String hostPort(String host, int port) {
        return String.format(Locale.US, "%s:%d", host, port);
    }

    /**
     * Creates the HTTP CONNECT request written to the proxy.
     */
    private String buildConnectRequest(String host, int port) {
        // For host h and port 443 this gives "CONNECT h:443 HTTP/1.1", then "Host: h:443", then an
        // optional authorization line. An empty line closes the header, and each line ends with
        // CRLF.
        StringBuilder sb = new StringBuilder();
        appendConnectLine(hostPort(host, port), sb);
        appendHostHeader(hostPort(host, port), sb);
        appendProxyAuthorization(sb);
        sb.append(CRLF);
        return sb.toString();
    }

    /**
     * Extracts the status code from the status line.
     */
    private String parseStatusCode(String line) throws IOException {
        // The limit of 3 keeps a reason phrase with spaces in one part, so "HTTP/1.1 200
        // Connection established" yields "200". A line with no space fails.
        String[] parts = line.split(" +", 3);
        if (parts.length < 2) {
            throw new IOException("Invalid status line format from proxy.");
        }
        return parts[1];
    }

    private void checkConnectStatus(InputStream input) throws IOException {
        String statusLine = readStatusLine(input);
        String statusCode = parseStatusCode(statusLine);
        // Only exactly "200" is accepted; 407 or any other code fails, and the message includes
        // the full status line.
        if (!"200".equals(statusCode)) {
            throw new IOException("Failed to establish connection via proxy. Status line: " + statusLine);
        }
    }

    /**
     * Reads single bytes so nothing past the line is consumed, because the same stream later
     * carries tunnel data. Returns null only at end of stream with nothing read.
     */
    private String readLine(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            int b = input.read();
            if (b == -1) {
                if (buffer.size() == 0) {
                    return null;
                }
                // Bytes are decoded with the platform default charset.
                return buffer.toString();
            }

            if (b == '\n') {
                return buffer.toString();
            }
            // CR followed by LF ends the line. A lone CR is kept together with the byte after it,
            // and a CR at end of stream is kept as text.
            if (b == '\r') {
                int afterCr = input.read();
                if (afterCr == -1) {
                    buffer.write(b);
                    return buffer.toString();
                }
                if (afterCr == '\n') {
                    return buffer.toString();
                }
                buffer.write(b);
                buffer.write(afterCr);
            } else {
                buffer.write(b);
            }
        }
    }

    private String readStatusLine(InputStream input) throws IOException {
        String line = readLine(input);
        if (line == null || line.isEmpty()) {
            throw new IOException("Invalid response from proxy");
        }
        return line;
    }

    private void readConnectResponse(Socket socket) throws IOException {
        InputStream input = socket.getInputStream();
        checkConnectStatus(input);
        skipHeaders(input);
    }

    private void sendConnectRequest(Socket socket, String host, int port) throws IOException {
        String request = buildConnectRequest(host, port);
        OutputStream output = socket.getOutputStream();
        // Encoded with the platform default charset. The flush makes sure the proxy has the whole
        // request before the reply is awaited.
        output.write(request.getBytes());
        output.flush();
    }

    /**
     * Reads header lines until the empty line that ends the response header.
     */
    private void skipHeaders(InputStream input) throws IOException {
        // Each outer pass reads one header line and keeps only its length, not its content. Like
        // readLine, it never reads past the blank line, so tunnel data stays unread.
        while (true) {
            int lineLength = 0;
            while (true) {
                int byteValue = input.read();
                if (byteValue == -1) {
                    throw new EOFException("The end of the stream from the proxy server was reached unexpectedly.");
                }
                if (byteValue == '\n') {
                    if (lineLength == 0) {
                        return;
                    }
                    break;
                }
                if (byteValue != '\r') {
                    lineLength++;
                    continue;
                }
                int nextByte = input.read();
                if (nextByte == -1) {
                    throw new EOFException("The end of the stream from the proxy server was reached unexpectedly after a carriage return.");
                }
                // A CR not followed by LF counts both bytes as content and the line continues.
                if (nextByte != '\n') {
                    lineLength += 2;
                    continue;
                }
                // An empty line ends the header, whether it ends in CRLF or a bare LF. For "A:
                // b\r\n\r\n", the first line has length 4 and the second has length 0, which
                // returns.
                if (lineLength == 0) {
                    return;
                }
                break;
            }
        }
    }

    /**
     * Performs a proxy handshake on an already connected {@link Socket}
     * to initialize a tunnel to the target host.
     */
    public void tunnel(Socket socket, String host, int port) throws IOException {
        // The request must go out before the reply is read. Checking the status and then draining
        // the header leaves the next byte as tunnel data.
        sendConnectRequest(socket, host, port);
        readConnectResponse(socket);
    }
}
