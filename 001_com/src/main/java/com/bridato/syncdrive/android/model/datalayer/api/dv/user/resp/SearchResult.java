/*
 * Page of search hits in which total is set separately from items, so it need not equal the size
 * of the list.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.bridato.syncdrive.android.network.repo.FileNode;

import java.util.List;

public class SearchResult  {
    public int total;

    public List<FileNode> items;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public List<FileNode> getItems() {
        return items;
    }

    public void setItems(List<FileNode> items) {
        this.items = items;
    }
}
