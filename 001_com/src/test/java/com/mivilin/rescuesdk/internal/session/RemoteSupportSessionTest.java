package com.mivilin.rescuesdk.internal.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.inject.AbstractModule;
import com.mivilin.rescuesdk.api.RescueSDK;
import com.mivilin.rescuesdk.api.chat.ChatClient;
import com.mivilin.rescuesdk.api.chat.event.ChatConnectedEvent;
import com.mivilin.rescuesdk.api.chat.event.RemoteChatMessageEvent;
import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactoryImpl;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.net.SocketFactory;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A remote support session started with a PIN in the running app. The vendor's session service
 * (HTTPS to its own host, pinned to its certificates) and the gateway's TLS sockets can't be
 * reached from here, so both stand in at the SDK's own bindings: the session-init call
 * ({@link CallFactory}) and the gateway socket factory ({@link VSocketFactory}), whose sockets go
 * to a console stand-in on this machine's loopback. Everything between runs as the SDK has it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSupportSessionTest {

    @Test
    public void pinSessionReachesTheConsoleChatsBothWaysAndEndsWhenTheUserStopsIt() throws Exception {
        LoginServiceStandIn login = new LoginServiceStandIn();
        try (ConsoleStandIn console = new ConsoleStandIn()) {
            Session session = startSession(login, console);
            Recorder app = new Recorder();
            session.getEventBus().add(app);

            session.connect(SessionConfig.createWithPinCode("123456"));
            waitFor("the technician and the chat", () -> app.has("ConnectedEvent") && app.chat.get() != null);
            assertEquals(List.of("123456"), login.privateCodes);
            assertEquals("RESCUE CTRL 4711", console.controlLines.get(0));

            app.chat.get().sendMessage("My phone is slow");
            assertEquals("My phone is slow", console.fromApp.poll(10, TimeUnit.SECONDS));
            console.sendChat("Let me have a look");
            waitFor("the technician's message", () -> app.remoteMessages.contains("Let me have a look"));

            session.disconnect();
            waitFor("the end of the session", () -> app.has("DisconnectedEvent"));
            waitFor("the gateway's goodbye", () -> console.controlLines.contains("QUIT"));
            List<String> events = app.names();
            assertTrue(events.toString(), events.indexOf("ConnectedEvent") < events.indexOf("SessionClosedByUserEvent"));
            assertTrue(events.toString(), events.indexOf("SessionClosedByUserEvent") < events.indexOf("DisconnectedEvent"));
            assertFalse(events.toString(), events.contains("TechConsoleConnectionLostEvent"));
        }
    }

    @Test
    public void aChatMessageWhoseTextComesInALaterPacketThanItsHeaderIsDeliveredOnceAndSoIsTheNext() throws Exception {
        LoginServiceStandIn login = new LoginServiceStandIn();
        try (ConsoleStandIn console = new ConsoleStandIn()) {
            Session session = startSession(login, console);
            Recorder app = new Recorder();
            session.getEventBus().add(app);
            session.connect(SessionConfig.createWithPinCode("123456"));
            waitFor("the technician and the chat", () -> app.has("ConnectedEvent") && app.chat.get() != null);
            app.chat.get().sendMessage("My phone is slow");
            assertEquals("My phone is slow", console.fromApp.poll(10, TimeUnit.SECONDS));

            // Each console packet reaches the chat as one chunk: the header, then its text.
            console.send("MSG:18:Tech\n");
            console.send("Let me have a look");
            console.sendChat("Found it");
            waitFor("the technician's second message", () -> app.remoteMessages.contains("Found it"));
            assertEquals(List.of("Let me have a look", "Found it"), app.remoteMessages);
        }
    }

    @Test
    public void anEmptyPinGoesToTheServiceAsIsAndItsRefusalReachesTheAppAsInvalidPinCode() throws Exception {
        LoginServiceStandIn login = new LoginServiceStandIn();
        try (ConsoleStandIn console = new ConsoleStandIn()) {
            Session session = startSession(login, console);
            Recorder app = new Recorder();
            session.getEventBus().add(app);

            session.connect(SessionConfig.createWithPinCode(""));
            waitFor("the service's answer", () -> app.has("InvalidPinCodeEvent"));

            assertEquals(List.of(""), login.privateCodes);
            assertTrue(console.controlLines.isEmpty());
        }
    }

    private static Session startSession(LoginServiceStandIn login, ConsoleStandIn console) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // A normal permission of the manifest, granted at install.
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET);
        RescueSDK.initializeLifecycleReporter(application);
        SessionFactoryImpl factory = (SessionFactoryImpl) SessionFactory.newInstance();
        factory.addOverrideModule(new AbstractModule() {
            @Override
            protected void configure() {
                bind(CallFactory.class).toInstance(login);
                bind(VSocketFactory.class).toInstance(new VSocketFactoryImpl(console.sockets()));
            }
        });
        AtomicReference<Session> created = new AtomicReference<>();
        factory.create(application, "api-key", created::set);
        waitFor("the session", () -> created.get() != null);
        return created.get();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The app's side: what reaches the session's event bus. */
    public static class Recorder {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<String> remoteMessages = new CopyOnWriteArrayList<>();
        final AtomicReference<ChatClient> chat = new AtomicReference<>();

        @Subscribe
        public void onEvent(Event event) {
            events.add(event.getClass().getSimpleName());
            if (event instanceof ChatConnectedEvent) {
                chat.set(((ChatConnectedEvent) event).getChatClient());
            } else if (event instanceof RemoteChatMessageEvent) {
                remoteMessages.add(((RemoteChatMessageEvent) event).getMessage());
            }
        }

        boolean has(String name) {
            return events.contains(name);
        }

        List<String> names() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }

    /** Stand-in for the vendor's session service: refuses an empty PIN (its code 12), else opens session 4711 on a gateway at this machine. */
    static final class LoginServiceStandIn implements CallFactory {
        final List<String> privateCodes = new CopyOnWriteArrayList<>();

        @Override
        public Call<SessionDescriptor> createCall(RetrofitAdapter retrofitAdapter, SessionRequest request) {
            String code = new Gson().toJsonTree(request).getAsJsonObject().get("PrivateCode").getAsString();
            privateCodes.add(code);
            if (code.isEmpty()) {
                return new AnsweredCall(Response.error(400, ResponseBody.create(
                        "{\"ErrorCode\":12,\"ErrorMessage\":\"Invalid PIN code\"}", MediaType.get("application/json"))));
            }
            return new AnsweredCall(Response.success(new Gson().fromJson(
                    "{\"SessionId\":\"4711\",\"Nick\":\"Customer\",\"DisplayTermsOfService\":\"0\","
                            + "\"ResolvedGatewayList\":[{\"HostName\":\"127.0.0.1\",\"Weighted\":1}]}",
                    SessionDescriptor.class)));
        }
    }

    static final class AnsweredCall implements Call<SessionDescriptor> {
        private final Response<SessionDescriptor> answer;
        private boolean executed;

        AnsweredCall(Response<SessionDescriptor> answer) {
            this.answer = answer;
        }

        @Override
        public Response<SessionDescriptor> execute() {
            executed = true;
            return answer;
        }

        @Override
        public void enqueue(Callback<SessionDescriptor> callback) {
            callback.onResponse(this, execute());
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<SessionDescriptor> clone() {
            return new AnsweredCall(answer);
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    /**
     * Stand-in for the technician's console behind the gateway, on the loopback: takes the
     * control login, asks for a chat data socket, picks the session up (nick, chat on) and chats.
     */
    static final class ConsoleStandIn implements Closeable {
        final ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        final List<String> controlLines = new CopyOnWriteArrayList<>();
        final BlockingQueue<String> fromApp = new LinkedBlockingQueue<>();
        private final StringBuilder chatText = new StringBuilder();
        private volatile OutputStream data;

        ConsoleStandIn() throws IOException {
            Thread acceptor = new Thread(this::accept, "console-stand-in");
            acceptor.setDaemon(true);
            acceptor.start();
        }

        /** Gateway sockets go to this console, whatever gateway port the SDK names. */
        SocketFactory sockets() {
            return new SocketFactory() {
                @Override
                public Socket createSocket(String host, int port) throws IOException {
                    return new Socket(host, server.getLocalPort());
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
                    return createSocket(host, port);
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return new Socket(host, server.getLocalPort());
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    return createSocket(address, port);
                }
            };
        }

        private void accept() {
            try {
                while (true) {
                    Socket socket = server.accept();
                    Thread handler = new Thread(() -> serve(socket), "console-stand-in-connection");
                    handler.setDaemon(true);
                    handler.start();
                }
            } catch (IOException closed) {
                // the console is closed
            }
        }

        private void serve(Socket socket) {
            try (Socket s = socket) {
                RescueInputStream in = new RescueInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                String first = in.readLine();
                if (first.startsWith("RESCUE CTRL ")) {
                    controlLines.add(first);
                    control(in, out);
                } else if (first.startsWith("RAHOST DATA ")) {
                    data(first.substring("RAHOST DATA ".length()), in, out);
                }
            } catch (IOException ended) {
                // the SDK closed the connection
            }
        }

        private void control(RescueInputStream in, OutputStream out) throws IOException {
            for (String line = in.readLine(); !"-DONE".equals(line); line = in.readLine()) {
                controlLines.add(String.valueOf(line));
            }
            write(out, "OK\n");
            controlLines.add(in.readLine());
            write(out, "REQDATASOCK data-token\n-\nssl-token\n");
            while (true) {
                String line = in.readLine();
                if (line != null) {
                    controlLines.add(line);
                    if (line.equals("PING")) {
                        write(out, "PONG\n");
                    }
                }
            }
        }

        private void data(String sessionId, RescueInputStream in, OutputStream out) throws IOException {
            in.readLine();
            write(out, "CHAT\n" + sessionId + "\n\n");
            in.readLine();
            in.readLine();
            in.readLine();
            data = out;
            DataInputStream packets = new DataInputStream(in);
            boolean pickedUp = false;
            while (true) {
                int channel = Integer.reverseBytes(packets.readInt());
                byte[] body = new byte[Integer.reverseBytes(packets.readInt())];
                packets.readFully(body);
                if (channel == 2) {
                    if (!pickedUp) {
                        pickedUp = true;
                        send("NICK:Tech\n");
                        send("MANUALCHAT:1\n");
                    }
                    onChat(new String(body, StandardCharsets.UTF_8));
                }
            }
        }

        private void onChat(String chunk) {
            chatText.append(chunk);
            for (int at = chatText.indexOf("MSG:"); at >= 0; at = chatText.indexOf("MSG:")) {
                int lineEnd = chatText.indexOf("\n", at);
                if (lineEnd < 0) {
                    return;
                }
                int end = lineEnd + 1 + Integer.parseInt(chatText.substring(at + 4, lineEnd));
                if (chatText.length() < end) {
                    return;
                }
                fromApp.add(chatText.substring(lineEnd + 1, end));
                chatText.delete(0, end);
            }
        }

        void sendChat(String text) throws IOException {
            send("MSG:" + text.getBytes(StandardCharsets.UTF_8).length + ":Tech\n" + text);
        }

        private synchronized void send(String text) throws IOException {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            ByteBuffer packet = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            packet.putInt(2).putInt(body.length).put(body);
            data.write(packet.array());
            data.flush();
        }

        private static void write(OutputStream out, String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        @Override
        public void close() throws IOException {
            server.close();
        }
    }
}
