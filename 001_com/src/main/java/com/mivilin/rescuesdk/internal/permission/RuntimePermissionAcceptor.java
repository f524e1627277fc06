/*
 * A handler that reports every permission list as granted at once, without asking the user or
 * checking anything.
 */
package com.mivilin.rescuesdk.internal.permission;

import java.util.List;

public class RuntimePermissionAcceptor implements PermissionHandler {

    @Override
    public void handle(RuntimePermissionListener listener, List<String> permission) {
        listener.onResult(true);
    }

    @Override
    public boolean canHandle(List<String> permission) {
        return true;
    }
}
