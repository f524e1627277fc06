/*
 * OnCompleteListener that routes a finished Task to one of eight static handlers on
 * ReactNativeFirebaseConfigModule, passing along the module instance and the React Native Promise
 * captured at construction. The integer variant picks the handler, so one class serves several
 * asynchronous config operations.
 */
package support.firebase;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.invertase.firebase.config.ReactNativeFirebaseConfigModule;

public final class ConfigTaskListener implements OnCompleteListener {
    public final int variant;
    public final ReactNativeFirebaseConfigModule module;
    public final Promise promise;

    /**
     * Variants 0 to 6 map to b, a, f, e, h, c and g in that order. Any other value, negative or 7
     * and above, goes to d.
     */
    public ConfigTaskListener(ReactNativeFirebaseConfigModule module, Promise promise, int i) {
        this.variant = i;
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void h(Task task) {
        ReactNativeFirebaseConfigModule module = this.module;
        Promise promise = this.promise;
        switch (this.variant) {
            case 0:
                ReactNativeFirebaseConfigModule.b(module, promise, task);
                return;
            case 1:
                ReactNativeFirebaseConfigModule.a(module, promise, task);
                return;
            case 2:
                ReactNativeFirebaseConfigModule.f(module, promise, task);
                return;
            case 3:
                ReactNativeFirebaseConfigModule.e(module, promise, task);
                return;
            case 4:
                ReactNativeFirebaseConfigModule.h(module, promise, task);
                return;
            case 5:
                ReactNativeFirebaseConfigModule.c(module, promise, task);
                return;
            case 6:
                ReactNativeFirebaseConfigModule.g(module, promise, task);
                return;
            default:
                ReactNativeFirebaseConfigModule.d(module, promise, task);
                return;
        }
    }
}
