/*
 * Implements StoriesUpgradeListener as an injectable singleton that receives a Log, the
 * application Context, the API configuration manager, an IntentsBuilder and a NabUtil.
 */
package com.bridato.syncdrive.android.model.stories;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.minonia.android.stories.api.StoriesUpgradeListener;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoriesUpgradeListenerImpl implements StoriesUpgradeListener {

    /**
     * Each argument is supplied by the injection graph, so any new dependency added here must also
     * be bound there.
     */
    @Inject
    public StoriesUpgradeListenerImpl(final Log log,
                                   final Context context,
                                   final ApiConfigManager apiConfigManager,
                                   final IntentsBuilder intentBuilder,
                                   final NabUtil nabUtil) {

    }
}
