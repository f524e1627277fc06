/*
 * Holds one update from the cleaner: a result code plus optional lists of unused apps and files, a
 * completion flag and a progress value. Each optional part is wrapped in Maybe, so an absent part
 * is still non-null.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.ui.model;

import android.support.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;

public class CleanerResult {
    @NonNull public final Maybe<List<UnusedApp>> unusedApps;
    @NonNull public final Maybe<List<UnusedFile>> unusedFiles;
    /**
     * The only field not wrapped in Maybe, so it is always present.
     */
    public final int resultCode;
    @NonNull public final Maybe<Boolean> completed;
    @NonNull public final Maybe<Float> progress;

    public CleanerResult(int resultCode, @NonNull Maybe<List<UnusedApp>> unusedApps, @NonNull Maybe<List<UnusedFile>> unusedFiles,
                         @NonNull Maybe<Boolean> completed, @NonNull Maybe<Float> progress) {
        this.unusedApps = unusedApps;
        this.unusedFiles = unusedFiles;
        this.resultCode = resultCode;
        this.completed = completed;
        this.progress = progress;
    }
}
