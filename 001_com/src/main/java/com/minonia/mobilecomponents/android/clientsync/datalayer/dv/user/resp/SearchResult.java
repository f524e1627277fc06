/*
 * Holds a raw list of result items plus a separate total count.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp;

import java.util.ArrayList;

public class SearchResult {
    public ArrayList items;
    public int totalCount;
}
