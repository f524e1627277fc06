/*
 * Background intent service that runs flashback generation. For each intent it handles, it logs
 * the intent's action and type, then calls generateFlashbacks with an anonymous FlashbackListener
 * that overrides nothing. startGeneration does not run generation itself. It builds the flashbacks
 * intent through IntentsBuilder and sends it as a broadcast. All four injected fields must be
 * filled before either method runs.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Intent;

import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.minonia.android.common.injection.InjectedIntentService;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.ContextWrapperUtil;

import javax.inject.Inject;

public class FlashbacksGenerationService extends InjectedIntentService {

    @Inject
    public IntentsBuilder intentsBuilder;

    @Inject
    public FlashbacksGenerator flashbacksGenerator;

    @Inject
    public Log log;

    @Inject
    public ContextWrapperUtil contextWrapperUtil;

    public static final String TAG = FlashbacksGenerationService.class.getSimpleName();

    public FlashbacksGenerationService() {
        super("FlashbacksGenerationService");
    }

    /**
     * Sends a broadcast instead of starting this service directly, so which component receives it
     * depends on the intent IntentsBuilder builds.
     */
    public void startGeneration() {
        Intent intent = intentsBuilder.buildFlashbacksIntent();
        contextWrapperUtil.sendBroadcast(this, intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        log.debug(TAG, "Flash Back Generation starting");
        log.debug(TAG, "The intent action is " + intent.getAction());
        log.debug(TAG, "The intent type is " + intent.getType());


        // Nothing here reacts to the generation's outcome, because the listener adds no behaviour
        // of its own.
        flashbacksGenerator.generateFlashbacks(new FlashbacksGenerator.FlashbackListener() {});
    }
}
