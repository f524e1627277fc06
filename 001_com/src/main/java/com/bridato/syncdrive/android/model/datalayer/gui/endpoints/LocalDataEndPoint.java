/*
 * Fixes the generic query end point's item type to DescriptionItem.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

public interface LocalDataEndPoint extends DataEndPoint<DescriptionItem> {

}
