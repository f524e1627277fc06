/*
 * Holds an ApiConfigManager and a BundleFactory in public final fields, both supplied through the
 * injected constructor; the class has no methods of its own.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.os.BundleFactory;

import javax.inject.Inject;

public class BundleHelper {

    public final ApiConfigManager apiConfigManager;
    public final BundleFactory bundleFactory;

    @Inject
    public BundleHelper(ApiConfigManager apiConfigManager, BundleFactory bundleFactory) {
        this.apiConfigManager = apiConfigManager;
        this.bundleFactory = bundleFactory;
    }
}
