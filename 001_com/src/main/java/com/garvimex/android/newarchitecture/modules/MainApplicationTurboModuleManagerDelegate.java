/*
 * Abstract base for the application's TurboModule manager delegate; it adds nothing and passes the
 * context and package list straight to ReactPackageTurboModuleManagerDelegate, leaving module
 * lookup to that superclass and to subclasses.
 */
package com.garvimex.android.newarchitecture.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class MainApplicationTurboModuleManagerDelegate
    extends ReactPackageTurboModuleManagerDelegate {

    protected MainApplicationTurboModuleManagerDelegate(
            ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
        super(reactApplicationContext, packages);
    }
}
