package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;

public class PlaylistDefinitionParameters implements Serializable {
    /**
     * Transient: the callback is dropped on serialization and plays no part in toString, hashCode
     * or equals.
     */
    public transient ListGuiCallback<DescriptionContainer<DescriptionItem>> callback;
    public String field = "";
    public Integer start = Integer.valueOf(0);
    /**
     * Initialised from start, so count also begins at zero.
     */
    public Integer count = this.start;
    public String query = "";
    public String path = "";
    /** The media kind the definitions are listed for: "image", "music", "video", or else images and videos. */
    public String constType = "";
    /** The uid of the one playlist whose elements are asked for. */
    public String specificPlaylistUID = "";
    public SortInfoDto sort;

    @Override
    public boolean equals(Object object) {
        // Equality rests on a hash of toString, media kind and playlist uid, so sort and callback never affect it.
        if ((object instanceof PlaylistDefinitionParameters) && object.hashCode() == hashCode()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = toString().hashCode();
        result = 31 * result + (this.constType != null ? this.constType.hashCode() : 0);
        result = 31 * result + (this.specificPlaylistUID != null ? this.specificPlaylistUID.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder queryParametersAsString = new StringBuilder();
        queryParametersAsString.append(QueryParameters.formatValue(this.query)).append("&&");
        queryParametersAsString.append(QueryParameters.formatValue(this.field)).append("&&");
        queryParametersAsString.append(this.start).append("&&");
        queryParametersAsString.append(this.count).append("&&");
        // The fixed false keeps the slot count stable. With empty strings, start 0 and count 0,
        // the output looks like "…&&…&&0&&0&&false&&…&&".
        queryParametersAsString.append(false).append("&&");
        queryParametersAsString.append(QueryParameters.formatValue(this.path)).append("&&");
        return queryParametersAsString.toString();
    }
}
