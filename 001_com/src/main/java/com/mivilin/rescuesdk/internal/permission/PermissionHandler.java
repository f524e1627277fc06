/*
 * The contract for resolving a list of permissions and reporting the outcome to a listener.
 */
package com.mivilin.rescuesdk.internal.permission;

import java.util.List;

public interface PermissionHandler {

    void handle(RuntimePermissionListener listener,
                List<String> permissions);

    boolean canHandle(List<String> permissions);
}
