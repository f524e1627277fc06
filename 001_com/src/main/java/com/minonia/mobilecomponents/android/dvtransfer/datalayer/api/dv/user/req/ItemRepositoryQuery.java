/*
 * Describes one repository by name, type, client attributes and a list of repository names. The
 * name can be set directly or cut out of a Path. Equality and hashing use only that name, so two
 * queries with different types or attributes count as equal, and a query must not be renamed while
 * it sits in a hash set or map.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import androidx.annotation.Nullable;

import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import java.util.Collections;
import java.util.List;

/**
 * Helper container to describe repository of dvapi.
 */

public class ItemRepositoryQuery {
    public static final String REPO_LINK = "/repository/";
    private List<ClientAttribute> clientAttributes;
    private String name;
    private String type;
    /**
     * Starts as an immutable empty list, so getRepoList is not null until null is set, but adding
     * to the default list throws.
     */
    private List<String> repoList = Collections.emptyList();

    /**
     * Set name of repository based of content used formatted query
     * @param path describes query of repository
     * @throws DvtException failed in case of missing path
     */
    public void setName(Path path) throws DvtException {
        if (path == null || path.getPath() == null) {
            throw new DvtException("ERR_DL_0002", "Parameters of repository are not correct");
        }
        String REPO_PATH = path.getPath();
        int index = REPO_PATH.indexOf(REPO_LINK);
        // For "/api/repository/photos/items" the marker is at 4, the name starts at 4+12=16 and
        // runs to the next slash, giving "photos". A missing marker, or one at the very start,
        // keeps the old name. A name not followed by another slash makes substring throw.
        if (index > 0) {
            this.name = REPO_PATH.substring(index + REPO_LINK.length(),
                                            REPO_PATH.indexOf('/', index + REPO_LINK.length()));
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (obj instanceof ItemRepositoryQuery) {
            return this.name.equals(((ItemRepositoryQuery)obj).getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public List<ClientAttribute> getAttributes() {
        return clientAttributes;
    }

    public String getName() {
        return name;
    }

    public List<String> getRepoList() {
        return repoList;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(List<ClientAttribute> list) {
        this.clientAttributes = list;
    }

    public void setRepoList(List<String> list) {
        this.repoList = list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
