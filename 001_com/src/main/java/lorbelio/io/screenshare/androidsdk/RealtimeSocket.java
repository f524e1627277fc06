package lorbelio.io.screenshare.androidsdk;

import android.graphics.Point;

import java.net.URL;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

/**
 * The session's control socket to the configured host: it sends the host's touches, page URL and
 * leaving, and receives the guests' pointers, which go to the session's StateCache, its overlay
 * and its listener. Its promise settles once, with the first connect or connect error.
 */
class RealtimeSocket {
    private final RcrsvSession session;
    private final Deferred<Boolean, Exception, Void> deferred = new DeferredObject<>();
    private Socket socket = null;

    RealtimeSocket(RcrsvSession session) {
        this.session = session;
    }

    Promise<Boolean, Exception, Void> getPromise() {
        return deferred.promise();
    }

    Promise<Boolean, Exception, Void> connect() {
        try {
            IO.Options opts = new IO.Options();
            opts.transports = new String[]{"websocket"};
            opts.reconnection = true;
            opts.forceNew = true;
            socket = IO.socket(session.config.getHost(), opts);
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (deferred.isPending()) deferred.resolve(true);
                }
            }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (deferred.isPending()) deferred.reject(new Exception(String.valueOf(args.length > 0 ? args[0] : "connect_error")));
                }
            }).on("pointer", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    onPointer((JSONObject) args[0]);
                }
            });
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            if (deferred.isPending()) deferred.reject(e);
        }
        return deferred.promise();
    }

    void reconnect() {
        if (socket != null && !socket.connected()) socket.connect();
    }

    void sendCoords(float x, float y) throws Exception {
        JSONObject data = screenMessage();
        data.put("x", x);
        data.put("y", y);
        socket.emit("host_touch", data);
    }

    void sendUrl(URL url) throws Exception {
        JSONObject data = screenMessage();
        data.put("url", url.toString());
        socket.emit("host_url", data);
    }

    void sendHostDisconnecting() {
        if (socket == null) return;
        try {
            JSONObject data = screenMessage();
            data.put("guestId", session.guestId);
            socket.emit("host_disconnecting", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void disconnect() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
    }

    void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private JSONObject screenMessage() throws Exception {
        JSONObject data = new JSONObject();
        data.put("screenId", session.sessionId);
        return data;
    }

    /**
     * A guest's pointer: position in density-independent units, shown on this screen in pixels.
     */
    private void onPointer(JSONObject json) {
        try {
            String id = json.getString("pointerId");
            float density = session.getDisplayMetrics().density;
            Point pos = new Point(Math.round((float) json.getDouble("x") * density), Math.round((float) json.getDouble("y") * density));
            if (session.resources == null) return;
            session.resources.upsert(id, json.optString("label"), json.optString("scene"), pos,
                    json.optBoolean("pressRight"), json.optBoolean("tap"), json.optBoolean("pressLeft"));
            if (session.overlay != null) session.overlay.updatePointers();
            if (session.listener != null) session.listener.onSessionInfo(session.resources.entries.get(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
