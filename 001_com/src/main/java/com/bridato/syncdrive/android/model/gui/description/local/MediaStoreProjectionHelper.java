/*
 * True when the query's item type is PICTURE, PICTURE_ITEM or PICTURE_ITEM_FROM_PLAYLIST; any
 * other type, null included, gives false.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public final class MediaStoreProjectionHelper {
    public static boolean isPictureQuery(ListQueryDto listQueryDto) {
        return "PICTURE".equals(listQueryDto.getTypeOfItem()) || "PICTURE_ITEM".equals(listQueryDto.getTypeOfItem()) || "PICTURE_ITEM_FROM_PLAYLIST".equals(listQueryDto.getTypeOfItem());
    }
}
