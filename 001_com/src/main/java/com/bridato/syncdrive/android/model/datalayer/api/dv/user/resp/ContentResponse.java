/*
 * Base response carrying a content name and id. setSize ignores its argument here;
 * ContentQueryResponse overrides it to store the size.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

public class ContentResponse {

    public String name;

    public String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(long l) {

    }
}
