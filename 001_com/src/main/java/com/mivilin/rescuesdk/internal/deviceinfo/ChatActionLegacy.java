/*
 * Action the dispatcher runs on its executor for request types that have no data service.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public interface ChatActionLegacy {
    void execute();
}
