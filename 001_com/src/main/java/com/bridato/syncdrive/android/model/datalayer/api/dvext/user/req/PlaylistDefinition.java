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
}
