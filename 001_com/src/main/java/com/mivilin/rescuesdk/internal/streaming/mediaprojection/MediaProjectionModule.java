package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import static android.content.Context.MEDIA_PROJECTION_SERVICE;
import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.projection.MediaProjectionManager;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

/**
 * A module to provide a MediaProjection manager on demand
 */
public class MediaProjectionModule extends AbstractModule {

    /**
     * Provides an instance of MediaProjectionManager
     * @param context   the application context
     * @return the system service
     */
    @Provides @Singleton @TargetApi(LOLLIPOP)
    public MediaProjectionManager provideMediaProjectionManager(Context context) {
        // The media projection service exists from Lollipop on, hence the TargetApi. As a
        // singleton, one manager is shared per injector.
        return ((MediaProjectionManager) context.getSystemService(MEDIA_PROJECTION_SERVICE));
    }

    @Override
    public void configure() {
        // Every injection of the factory interface receives FactoryImpl.
        bind(MediaProjectionUserConsentRequestor.Factory.class).to(MediaProjectionUserConsentRequestor.FactoryImpl.class);
    }
}
