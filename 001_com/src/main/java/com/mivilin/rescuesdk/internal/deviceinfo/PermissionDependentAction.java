/*
 * Pairs a Runnable with the permission names it needs. Both are stored as passed, and nothing here
 * runs the action or checks the permissions.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public class PermissionDependentAction {

    private Runnable action;
    private String[] permissions;

    public PermissionDependentAction(Runnable action, String... permissions) {
        this.action = action;
        this.permissions = permissions;
    }

    public Runnable getAction() {
        return action;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
