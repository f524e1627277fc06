/*
 * Value computed on demand, paired with the permission names it needs. ChatActionTask reads
 * getPermissions from Line fields of this type. getValue runs the Callable on every call and
 * passes on any exception it throws.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import java.util.concurrent.Callable;

public class PermissionDependentValue<T> {

    private Callable<T> callable;
    private String[] permissions;

    public PermissionDependentValue(Callable<T> callable, String... permissions) {
        this.callable = callable;
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public T getValue() throws Exception {
        return callable.call();
    }
}
