/*
 * Supplies the ChatActionData for one request type. Services are looked up by type and getData is
 * called on them.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public interface ChatActionDataService {
    ChatActionData getData();
}
