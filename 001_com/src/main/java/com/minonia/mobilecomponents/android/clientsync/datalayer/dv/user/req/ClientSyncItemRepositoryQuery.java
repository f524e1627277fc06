/*
 * Carries the parameters of a repository request: selected items, a filter, an id and the
 * definition of the repository. Two queries count as equal when their queryId values match, and
 * hashCode follows the same rule.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req;

import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientSyncItemRepositoryQuery {

    public ArrayList selectedItems;

    public String filter;

    public String queryId;

    /** Repository to create: its name, type, client attributes and linked repositories. */
    public String name;

    public String type;

    public List<ClientAttribute> attributes;

    /**
     * Starts as Collections.emptyList(), which rejects add calls, so entries can only be supplied
     * by assigning a new list.
     */
    public List<String> repoList = Collections.emptyList();

    public final List emptyList = Collections.emptyList();

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (o instanceof ClientSyncItemRepositoryQuery) {
            String that = ((ClientSyncItemRepositoryQuery) o).queryId;
            // Only queryId is compared. The receiver's queryId must be non-null here, while a null
            // on the other side just yields false.
            return this.queryId.equals(that);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return queryId == null ? 0 : queryId.hashCode();
    }
}
