/*
 * Supplies application-wide dependencies: the Application itself as the Context, and a permission
 * checker built on whatever context it is given.
 */
package com.garnenex.base.di;

import android.app.Application;
import android.content.Context;

import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;

public class AppModule {
    private Application application;

    public AppModule(Application application){
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    /**
     * Creates a new checker on each call, bound to the context passed in.
     */
    public PermissionChecker provideStorage(Context context) {
        return new ContextPermissionChecker(context);
    }
}
