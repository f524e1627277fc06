package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ItemRepositoryQuery {
    public String itemId;
    public List<String> itemIds = Collections.emptyList();
    /** The repository the query addresses, by name. */
    public String repositoryName;
    /** The repositories the query spans, by name; empty when it addresses one or none. */
    public List<String> repositories = Collections.emptyList();

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public List<String> getRepositories() {
        return repositories;
    }

    /** The query's place in the vault: the repository it addresses. */
    public String getQueryPath() {
        return repositoryName;
    }

    @Override
    public boolean equals(@Nullable Object query) {
        if (!(query instanceof ItemRepositoryQuery)) {
            return false;
        }
        if (this == query) {
            return true;
        }
        // Equality looks at itemId alone, so queries whose itemIds lists differ still compare
        // equal. A query without an itemId equals only itself.
        return this.itemId != null && this.itemId.equals(((ItemRepositoryQuery) query).itemId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(itemId);
    }
}
