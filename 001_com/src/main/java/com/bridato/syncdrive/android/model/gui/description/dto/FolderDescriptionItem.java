package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

public class FolderDescriptionItem extends DescriptionItem {

    public String folderId;

    public FolderDescriptionItem(int capacity, boolean isLowerLoadFactor) {
    }

    @Override
    public boolean equals(final Object item) {
        if (this == item) return true;
        boolean result = false;
        if (item instanceof FolderDescriptionItem) {
            FolderDescriptionItem folderDescriptionItem = (FolderDescriptionItem) item;
            // Other items are equal only when both have a non-empty folderId and path and both
            // pairs match. An item with either value empty equals only itself.
            if(!TextUtils.isEmpty(folderId) && !TextUtils.isEmpty(path)
                    && !TextUtils.isEmpty(folderDescriptionItem.folderId)
                    && !TextUtils.isEmpty(folderDescriptionItem.path)) {
                result =   folderId.equals(folderDescriptionItem.folderId)
                        && path.equals(folderDescriptionItem.path);

            }
        }
        return result;
    }

    @Override
    public String getCategory() {
        return "FOLDER";
    }
}
