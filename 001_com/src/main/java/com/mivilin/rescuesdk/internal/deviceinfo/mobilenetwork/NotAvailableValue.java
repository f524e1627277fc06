/*
 * A PermissionDependentValue whose callable always returns N/A while keeping whatever permission
 * names it is given. LineInfoServiceImpl returns it when the required telephony feature, or a SIM
 * and CDMA, is missing.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;

import java.util.concurrent.Callable;

public class NotAvailableValue extends PermissionDependentValue<String> {

    public NotAvailableValue(String... permissions) {
        super(notAvailableCallable(), permissions);
    }

    /**
     * Returns the same N/A text that the callable yields.
     */
    static String getNotAvailable() {
        return "N/A";
    }

    private static Callable<String> notAvailableCallable() {
        return new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "N/A";
            }
        };
    }

}
