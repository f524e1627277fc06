package d.g.a.d;

import com.facebook.react.bridge.Promise;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * RNSalesforceModule.launchNativeChat's error handler: a failed client build rejects the promise.
 */
public class c_2 implements Async.ErrorHandler {
    private final Promise promise;

    public c_2(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void b(Async<?> operation, Throwable error) {
        promise.reject("E_CHAT_FAILED", error);
    }
}
