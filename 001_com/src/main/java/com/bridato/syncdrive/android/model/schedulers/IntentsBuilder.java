package com.bridato.syncdrive.android.model.schedulers;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService;
import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.minonia.android.features.stories.StoriesIntentFactory;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance holding the factories used to build intents and pending intents.
 */
@Singleton
public class IntentsBuilder {

    public final Context context;

    public final PendingIntentFactory pendingIntentFactory;

    public final IntentFactory intentFactory;

    public final StoriesIntentFactory storiesIntentFactory;

    /**
     * The parameter list must stay in step with IntentsBuilder_Factory.get, which passes all five
     * arguments in this order.
     */
    @Inject
    public IntentsBuilder(Context context, PendingIntentFactory pendingIntentFactory,
                          IntentFactory intentFactory, PackageNameHelper packageNameHelper,
                          StoriesIntentFactory storiesIntentFactory) {
        super();
        this.context = context;
        this.pendingIntentFactory = pendingIntentFactory;
        this.intentFactory = intentFactory;
        this.storiesIntentFactory = storiesIntentFactory;
    }

    /** Starts the flashbacks generation service. */
    public Intent getFlashbacksServiceIntent() {
        return new Intent(context, FlashbacksGenerationService.class);
    }

    /**
     * Asks the flashback regenerate receiver for a run; it has no action, as the receiver expects
     * of a run that no schedule asked for.
     */
    public Intent buildFlashbacksIntent() {
        return new Intent(context, FlashbackRegenerateBroadcast.class);
    }

    /** Tells the app's own receivers that a generation run has finished. */
    public Intent getFlashbacksGeneratedIntent() {
        Intent intent = new Intent(context.getPackageName() + ".FLASHBACKS_GENERATED");
        intent.setPackage(context.getPackageName());
        return intent;
    }

}
