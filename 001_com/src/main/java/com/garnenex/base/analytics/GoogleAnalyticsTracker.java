package com.garnenex.base.analytics;

import android.content.Context;

import com.google.android.gms.analytics.g;
import com.garnenex.common.util.StringUtils;
import com.garnenex.setting.AppConfig;

public class GoogleAnalyticsTracker implements ScreenTracker {

    /**
     * The tracker is built once here from the configured analytics id and reused for every screen.
     */
    public GoogleAnalyticsTracker(Context ctx) {
        context = ctx;
        String analyticsId = AppConfig.getAnalyticsId();
        tracker = com.google.android.gms.analytics.c_2.a(context).a(analyticsId);
        tracker.d(true);
        tracker.c(true);
        tracker.b(false);
        tracker.a(false);
        tracker.e(true);
    }

    @Override
    public void trackScreen(String screenName) {
        // The product id is read from preferences on every call, so a saved change applies to the
        // next screen.
        ProductIdStore productIdStore = new ProductIdStore(context);
        // Null or empty screen names are dropped without sending anything.
        if (null != tracker && StringUtils.notEmpty(screenName)) {
            tracker.a("title", screenName);
            tracker.a(screenName);
            // custom dimension 1 carries the product id
            tracker.a(new com.google.android.gms.analytics.d.c_2()
                            .a(1, productIdStore.getProductId())
                            .a()
            );
        }
    }

    private Context context;
    private g tracker;
}
