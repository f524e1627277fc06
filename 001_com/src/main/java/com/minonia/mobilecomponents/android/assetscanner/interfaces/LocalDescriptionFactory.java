package com.minonia.mobilecomponents.android.assetscanner.interfaces;

import android.content.Context;
import android.database.Cursor;

import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;

/**
 * Loads media store rows for a query and turns them into folder items. It is requested as an
 * injection key by both handler thread factories.
 */
public interface LocalDescriptionFactory
{
    Cursor loadCursor(Context context, ListQueryDto listQueryDto) throws AssetException;

    AssetFolderItem createFolderItem(Cursor cursor, ListQueryDto listQueryDto);
}
