package lorbelio.io.screenshare.androidsdk;

import android.content.Context;
import android.widget.Toast;

import java.net.URL;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

/**
 * Shared pieces of the screen share sessions: their states, the error names their messages carry,
 * the JSON requests to the service and the promise manager that joins them.
 */
final class SdkUtils {

    enum SessionState {
        noSession, connectingSocket, sessionPending, inSession, sessionEnded,
        waitingForReplay, replayComplete, replayError
    }

    enum SdkError {
        invalidState
    }

    static final DeferredManager deferredManager = new DefaultDeferredManager();

    private static final ExecutorService requests = Executors.newCachedThreadPool();

    private static final SecureRandom random = new SecureRandom();

    private SdkUtils() {}

    /**
     * Runs one JsonRequestTask off the calling thread; the promise resolves with the parsed body
     * or rejects with the request's exception.
     */
    static Promise<JSONObject, Exception, Void> fetchJson(URL url, String method) {
        DeferredObject<JSONObject, Exception, Void> deferred = new DeferredObject<>();
        requests.execute(new JsonRequestTask(url, method, deferred));
        return deferred.promise();
    }

    static void showToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
    }

    /**
     * Six digits that a guest types to join a realtime session.
     */
    static String randomCode() {
        return String.format("%06d", random.nextInt(1000000));
    }
}
