/*
 * Contract for a list of items that can be copied, where copying may fail, and that can be closed.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.List;

public interface ItemSource {
    List getItems();
    ItemSource copy() throws InstantiationException;
    void close();
}
