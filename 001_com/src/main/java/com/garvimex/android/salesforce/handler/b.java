package d.g.a.d;

import com.facebook.react.bridge.Promise;
import com.garvimex.android.salesforce.RNSalesforceModule;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

/**
 * RNSalesforceModule.launchNativeChat's completion handler: an operation that ended by a cancel,
 * with neither result nor error, rejects the promise.
 */
public class b implements Async.CompletionHandler {
    private final RNSalesforceModule module;
    private final Promise promise;

    public b(RNSalesforceModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void h(Async<?> operation) {
        if (((BasicAsync<?>) operation).c) {
            promise.reject("E_CHAT_CANCELLED", module.getName() + ": the chat launch was cancelled");
        }
    }
}
