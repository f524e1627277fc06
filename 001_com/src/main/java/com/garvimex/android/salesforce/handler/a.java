package d.g.a.d;

import com.facebook.react.bridge.Promise;
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * RNSalesforceModule.launchNativeChat's result handler: once the UI client is built, it starts the
 * chat session with the client's own context and resolves the promise.
 */
public class a implements Async.ResultHandler<Object> {
    private final Promise promise;

    public a(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void f(Async<?> operation, Object result) {
        InternalChatUIClient client = (InternalChatUIClient) result;
        client.f(client.a);
        promise.resolve(true);
    }
}
