/*
 * Lets one object act as both breadcrumb source and analytics logger by forwarding to an
 * AnalyticsDeferredProxy: handlers go to the proxy's current source in b, and analytics bundles go
 * to proxy.a.
 */
package app.breadcrumb;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class BreadcrumbAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger {

    public final AnalyticsDeferredProxy proxy;

    public BreadcrumbAnalyticsBridge(AnalyticsDeferredProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void a(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy proxy = this.proxy;
        // Holding the proxy's lock makes the type check, the save into proxy.c and the call on
        // proxy.b one step for any other code that also locks the proxy.
        synchronized (proxy) {
            if (proxy.b instanceof DisabledBreadcrumbSource) {
                proxy.c.add(handler);
            }
            proxy.b.a(handler);
        }
    }

    @Override
    public final void c(Bundle bundle) {
        this.proxy.a.c(bundle);
    }
}
