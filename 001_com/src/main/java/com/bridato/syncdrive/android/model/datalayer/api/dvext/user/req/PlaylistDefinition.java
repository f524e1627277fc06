package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * itemIds starts as an empty list, while the maps, date and strings stay null until set.
 */
public class PlaylistDefinition {
    public Date createdDate;
    public Map<String, String> extraParams;
    public String id;
    public int itemCount;
    public List<String> itemIds = new ArrayList<>();
    public Map<String, String> metadata;
    public String title;
    public String parentId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }
}
