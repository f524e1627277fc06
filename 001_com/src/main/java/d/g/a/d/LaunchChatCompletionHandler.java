package d.g.a.d;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.garvimex.android.salesforce.RNSalesforceModule;
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

/**
 * End handler of RNSalesforceModule.launchNativeChat: once the chat client is there, the chat
 * session starts from the module's current activity (or the app context when none is shown). An operation
 * that ended without a client (cancelled) rejects the promise.
 */
public final class LaunchChatCompletionHandler implements Async.CompletionHandler {
    public final RNSalesforceModule module;
    public final Promise promise;

    public LaunchChatCompletionHandler(RNSalesforceModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onComplete(Async<?> operation) {
        BasicAsync<?> async = (BasicAsync<?>) operation;
        if (async.hasResult && async.result instanceof InternalChatUIClient) {
            Context context = ((InternalChatUIClient) async.result).context;
            Activity activity = context instanceof ReactContext ? ((ReactContext) context).getCurrentActivity() : null;
            ((InternalChatUIClient) async.result).startChat(activity != null ? activity : context);
        } else if (async.error == null) {
            promise.reject("E_CHAT_CANCELLED", "The chat client was not created");
        }
    }
}
