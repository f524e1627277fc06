/*
 * Typed endpoint over description items; it defines only CacheMode, the caching choices a caller
 * may pick.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;

public interface EndPoint<T extends AbstractDescriptionItem> {

    static enum CacheMode {
        DEFAULT, NO_CACHE, ONLY_FIRST_PAGE;
    }
}
