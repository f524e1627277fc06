/*
 * Contract the loader relies on: a plain query cursor, a container holding the newest rows, and
 * conversion of the cursor's current row into an item.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public interface LocalDescriptionFactory {
    Cursor queryCursor(Context context, ListQueryDto listQueryDto) throws ModelException;

    LatestItemsContainer getLatestItems(Context context, ListQueryDto listQueryDto) throws ModelException;

    /**
     * Reads the row the cursor currently points at; callers move the cursor first and handle a
     * null result.
     */
    DescriptionItem createDescriptionItem(Cursor cursor, ListQueryDto listQueryDto, Context context, boolean includeDetails);
}
