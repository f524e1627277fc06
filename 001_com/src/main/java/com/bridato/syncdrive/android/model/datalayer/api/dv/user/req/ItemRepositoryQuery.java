package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class ItemRepositoryQuery {
    public String itemId;
    public List<String> itemIds = Collections.emptyList();
    /** The repository the query addresses, by name. */
    public String repositoryName;

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    @Override
    public boolean equals(@Nullable Object query) {
        if (!(query instanceof ItemRepositoryQuery)) {
            return false;
        }
        // Equality looks at itemId alone, so queries whose itemIds lists differ still compare
        // equal.
        return this.itemId.equals(((ItemRepositoryQuery) query).itemId);
    }
}
