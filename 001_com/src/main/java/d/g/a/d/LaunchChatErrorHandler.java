package d.g.a.d;

import com.facebook.react.bridge.Promise;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Error handler of RNSalesforceModule.launchNativeChat: building the chat client failed, so the
 * JavaScript promise is rejected with that error.
 */
public final class LaunchChatErrorHandler implements Async.ErrorHandler {
    public final Promise promise;

    public LaunchChatErrorHandler(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onError(Async<?> operation, Throwable error) {
        promise.reject(error);
    }
}
