/*
 * Tells whether a list query targets pictures by exact, case-sensitive match against three query
 * names.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;

public final class MediaStoreProjectionHelper {

    /**
     * A null query gives false rather than throwing.
     */
    public static boolean isPictureQuery(final ListQueryDto listQueryDto) {
        return "PICTURE".equals(listQueryDto.query)
                || "PICTURE_ITEM".equals(listQueryDto.query)
                || "PICTURE_ITEM_FROM_PLAYLIST".equals(listQueryDto.query);
    }
}
