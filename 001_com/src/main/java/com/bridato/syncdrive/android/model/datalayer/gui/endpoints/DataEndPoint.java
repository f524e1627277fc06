package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * Contract for a source of description items; T fixes which item type the container handed to the
 * callback holds.
 */
public interface DataEndPoint<T extends AbstractDescriptionItem> {

    /**
     * Queries the items described by the query; the result goes to the callback.
     *
     * @param query DTO that describes the query.
     * @param callback receives the resulting container.
     */
    void queryItems(ListQueryDto query, ListGuiCallback<DescriptionContainer<T>> callback);

}
