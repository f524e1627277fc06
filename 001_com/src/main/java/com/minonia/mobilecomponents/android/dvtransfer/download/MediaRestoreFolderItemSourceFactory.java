package com.minonia.mobilecomponents.android.dvtransfer.download;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The factory that MediaRestoreFolderItemSource's @AutoFactory names, written by hand: the log is
 * injected, the item list comes from the caller.
 */
public final class MediaRestoreFolderItemSourceFactory {
    public final Provider<Log> logProvider;

    @Inject
    public MediaRestoreFolderItemSourceFactory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    public MediaRestoreFolderItemSource create(List<FolderItem> folderItemList) {
        Log log = logProvider.get();
        if (log == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        }
        return new MediaRestoreFolderItemSource(log, folderItemList);
    }
}
