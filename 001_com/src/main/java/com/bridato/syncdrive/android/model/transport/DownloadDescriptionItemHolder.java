/*
 * Singleton holder for a synchronized list of description items and flags about their download
 * run. cancelItem2 marks one item failed under the holder's lock; setIsFailed logs the old and new
 * failure flag, then sets it.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressWarnings({"squid:ClassVariableVisibilityCheck", "squid:S1450"})
public class DownloadDescriptionItemHolder {

    public boolean isCancelled;
    public final Log log;
    @SuppressWarnings("unused")
    public final Converter converter;
    public boolean mIsFailed;
    // Volatile, so a write on one thread is seen by readers on other threads without locking.
    public volatile boolean isProcessing;
    public final PreferenceManager preferenceManager;
    // Single calls on the list lock it, but looping over it needs a synchronized block on the list
    // itself.
    public final List<DescriptionItem> items = Collections.synchronizedList(new ArrayList<DescriptionItem>());

    @Inject
    public DownloadDescriptionItemHolder(Log logger, Converter converter,
                                         PreferenceManager preferenceManager) {
        log = logger;
        this.converter = converter;
        this.preferenceManager = preferenceManager;
    }

    // The item is only marked failed and stays in items.
    public final synchronized void cancelItem2(DescriptionItem item) {
        log.debug("util.DownloadDescriptionItemHolder", "cancelItem()");
        item.markAsFailed();
    }

    public final void setIsFailed(boolean isFailed) {

        log.debug("util.DownloadDescriptionItemHolder", "setIsFailed was: %b will be: %b", mIsFailed,
                isFailed);

        mIsFailed = isFailed;
    }
}
