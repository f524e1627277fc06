package d.g.a.d;

import com.facebook.react.bridge.Promise;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Result handler of RNSalesforceModule.launchNativeChat: the chat client is built, so the
 * JavaScript promise resolves.
 */
public final class LaunchChatResultHandler implements Async.ResultHandler<Object> {
    public final Promise promise;

    public LaunchChatResultHandler(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onResult(Async<?> operation, Object result) {
        promise.resolve(null);
    }
}
