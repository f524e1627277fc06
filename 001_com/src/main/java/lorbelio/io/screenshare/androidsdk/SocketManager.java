package lorbelio.io.screenshare.androidsdk;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Holds one socket to the configured render master. disconnect() sets it to null, so sendImage
 * fails with NullPointerException unless it is called between connect() and disconnect().
 */
class SocketManager {
    private io.socket.client.e socket = null;
    private RcrsvSession session;

    SocketManager(RcrsvSession session) {
        this.session = session;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies are refused, so only this instance ever holds the socket.
        throw new CloneNotSupportedException();
    }

    /**
     * Returns the promise before the connection exists. A connection error also tears the socket
     * down through disconnect().
     */
    org.a.i<Boolean, Exception, Void> connect () {
        final org.a.a.d<Boolean, Exception, Void> deferred = new org.a.a.d<>();
        org.a.i<Boolean, Exception, Void> promise = deferred.a();

        try {
            io.socket.client.b_2.a_2 opts = new io.socket.client.b_2.a_2();
            // Websocket is the only transport listed.
            opts.i = new String[]{
                    "websocket"
            };
            opts.c = true;
            opts.a = true;

            socket = io.socket.client.b_2.a(session.config.getRenderMaster(), opts);
            socket.a("connect", new io.socket.b.a_2.a_3() {
                @Override
                public void a(Object... args) {
                    if (deferred.b()) {
                        deferred.a(true);
                    }
                }
            }).a("reconnect", new io.socket.b.a_2.a_3() {
                @Override
                public void a(Object... args) { }
            }).a("connect_error", new io.socket.b.a_2.a_3() {
                @Override
                public void a(Object... args) {
                    disconnect();
                    if (deferred.b()) {
                        deferred.b(new Exception(args[0].toString()));
                    }
                }
            }).a("ping", new io.socket.b.a_2.a_3() {
                @Override
                public void a(Object... args) {
                    socket.a("pong", "{}");
                }
            });
            socket.b();
        } catch (Exception e) {
            e.printStackTrace();
            if (deferred.b()) {
                deferred.b(e);
            }
        }

        return promise;
    }

    public void disconnect () {
        // Once socket is null, further calls do nothing.
        if (socket != null) {
            socket.g();
            socket.c();
            socket.d();
            socket = null;
        }
    }

    void sendImage(StringBuilder imgSrc, long ts, int width, int height, final Handler pollingHandler) throws Exception {
        // Locks on this manager, so concurrent callers build and send image payloads one at a
        // time.
        synchronized (this) {
            JSONObject imageData = new JSONObject();
            imageData.put("screenId", session.sessionId);
            imageData.put("timestamp", ts);
            imageData.put("imageData", imgSrc.toString());
            imageData.put("docWidth", width);
            imageData.put("docHeight", height);
            imageData.put("imageData", imgSrc.toString());

            socket.a("direct_image", imageData, new io.socket.client.a_2() {
                @Override
                public void a(Object... args) {
                    // Posts an empty message to pollingHandler each time this handler runs.
                    Message resultMsg = pollingHandler.obtainMessage();
                    pollingHandler.sendMessage(resultMsg);
                }
            });
        }
    }
}
