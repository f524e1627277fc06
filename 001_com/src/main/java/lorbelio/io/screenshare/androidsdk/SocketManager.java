/*
 * Wraps one socket.io connection to the session's configured render server. connect builds a fresh
 * websocket-only socket with reconnection on, and returns a promise that resolves on the first
 * connect or rejects on the first connection error or setup exception; later events leave it
 * unchanged. sendImage emits one frame tagged with the session id and size, and signals the
 * caller's handler when the server acknowledges. disconnect removes all listeners and closes the
 * socket.
 */
package lorbelio.io.screenshare.androidsdk;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class SocketManager {
    private io.socket.client.Socket socket = null;
    private RcrsvSession session;

    SocketManager(RcrsvSession session) {
        this.session = session;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    org.jdeferred.Promise<Boolean, Exception, Void> connect () {
        final org.jdeferred.impl.DeferredObject<Boolean, Exception, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        org.jdeferred.Promise<Boolean, Exception, Void> promise = deferred.promise();

        try {
            io.socket.client.IO.Options opts = new io.socket.client.IO.Options();
            opts.transports = new String[]{
                    "websocket"
            };
            opts.reconnection = true;
            // forceNew gives this socket its own manager instead of sharing one for the same URL.
            opts.forceNew = true;

            socket = io.socket.client.IO.socket(session.config.getRenderMaster(), opts);
            socket.on("connect", new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // A deferred settles once, so connect events after a reconnect are ignored.
                    if (deferred.isPending()) {
                        deferred.resolve(true);
                    }
                }
            }).on("reconnect", new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args) { }
            }).on("connect_error", new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // The socket is torn down first, so no reconnection follows; the rejection
                    // carries the first argument's text.
                    disconnect();
                    if (deferred.isPending()) {
                        deferred.reject(new Exception(args[0].toString()));
                    }
                }
            }).on("ping", new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Answers each server ping with an empty pong.
                    socket.emit("pong", "{}");
                }
            });
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            if (deferred.isPending()) {
                deferred.reject(e);
            }
        }

        return promise;
    }

    public void disconnect () {
        if (socket != null) {
            // Listeners are removed before disconnecting so no handler runs during teardown;
            // socket is set to null, so a second call does nothing.
            socket.off();
            socket.disconnect();
            socket.close();
            socket = null;
        }
    }

    void sendImage(StringBuilder imgSrc, long ts, int width, int height, final Handler pollingHandler) throws Exception {
        // Holding this monitor makes concurrent sends build and emit one frame at a time.
        synchronized (this) {
            JSONObject imageData = new JSONObject();
            imageData.put("screenId", session.sessionId);
            imageData.put("timestamp", ts);
            imageData.put("imageData", imgSrc.toString());
            imageData.put("docWidth", width);
            imageData.put("docHeight", height);
            imageData.put("imageData", imgSrc.toString());

            // When the server acknowledges, the ack posts an empty message to pollingHandler; that
            // message is how the caller learns the frame was received.
            socket.emit("direct_image", imageData, new io.socket.client.Ack() {
                @Override
                public void call(Object... args) {
                    Message resultMsg = pollingHandler.obtainMessage();
                    pollingHandler.sendMessage(resultMsg);
                }
            });
        }
    }
}
