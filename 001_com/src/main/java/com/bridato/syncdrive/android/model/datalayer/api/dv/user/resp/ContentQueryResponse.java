package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

public class ContentQueryResponse extends ContentResponse{

    /**
     * Starts as NONE, so getLocation never returns null unless it is set to null.
     */
    public enum Location {
        NONE, SAL, ACCOUNT, LOCAL;
    }

    public DescriptionItem description;

    public Location location = Location.NONE;

    public String token;

    public void setLocation(Location location){
        this.location = location;
    }

    public void setToken(String token){
        this.token = token;
    }

    public Location getLocation(){
        return this.location;
    }

    public String getToken(){
        return this.token;
    }

    public void setDescription(DescriptionItem description) {
        this.description = description;
    }

    public DescriptionItem getDescription() {
        return description;
    }

}
