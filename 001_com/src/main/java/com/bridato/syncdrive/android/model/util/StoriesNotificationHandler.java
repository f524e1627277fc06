/*
 * Decides on each check whether to show a story notification or to schedule another random story
 * alarm. A story id stored in preferences starts a background task that loads the story
 * description. Both the success and error callbacks of that task end in the same decision method,
 * and an error passes null. A missing description, or a stored size of zero or less, reschedules
 * the alarm. Otherwise the story's hero image is loaded for a notification displayer, by URL when
 * one is set and through its media content when it is not.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.HeroImageDownloaderUtil;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.stories.GetStoryDescriptionItemTask;
import com.bridato.syncdrive.android.model.stories.builder.VaultCursorBuilder;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.notification.StoryNotificationDisplayer;
import com.minonia.android.notification.StoryNotificationDisplayerFactory;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.stories.api.StoriesNotification;
import com.minonia.android.stories.api.StoriesPreferences;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.syncdrive.android.image.ImageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public class StoriesNotificationHandler implements StoriesNotification
{
    @Inject
    public StoriesNotificationHandler( StoryNotificationDisplayerFactory displayerFactory,
            StoriesPreferences preferences, Log log, Context context, Provider<StoriesManager> storiesManagerProvider,
            HeroImageDownloaderUtil heroImageDownloader, ApiConfigManager apiConfigManager,
            VaultCursorBuilder vaultCursorBuilder, ImageManager imageManager, FileContentMapper fileContentMapper,
            AlarmSchedulerUtil alarmScheduler, StoryToDescriptionItemConverter storyToDescriptionItemConverter,
            LooperUtils looperUtils )
    {
        this.displayerFactory = displayerFactory;
        this.preferences = preferences;
        this.log = log;
        this.context = context;
        this.storiesManagerProvider = storiesManagerProvider;
        this.heroImageDownloader = heroImageDownloader;
        this.apiConfigManager = apiConfigManager;
        this.imageManager = imageManager;
        this.fileContentMapper = fileContentMapper;
        this.alarmScheduler = alarmScheduler;
        this.storyConverter = storyToDescriptionItemConverter;
        this.looperUtils = looperUtils;
    }

    private static final String TAG = "StoriesNotificationHandler";

    public final StoryNotificationDisplayerFactory displayerFactory;

    public final StoriesPreferences preferences;

    public final Log log;

    public final Context context;

    public final Provider<StoriesManager> storiesManagerProvider;

    public final HeroImageDownloaderUtil heroImageDownloader;

    public final ApiConfigManager apiConfigManager;

    public final ImageManager imageManager;

    public FileContentMapper fileContentMapper;

    public final AlarmSchedulerUtil alarmScheduler;

    public final StoryToDescriptionItemConverter storyConverter;

    public final LooperUtils looperUtils;


    @NonNull
    public GetStoryDescriptionItemTask.Callback createCallback()
    {
        // Both outcomes reach displayHeroThumbnailOrRescheduleAlarm, so a failed load is treated
        // like a missing story and leads to a new alarm instead of ending the cycle.
        return new GetStoryDescriptionItemTask.Callback()
        {
            @Override
            public void onSuccess( StoryDescriptionItem storyDescriptionItem )
            {
                log.debug( TAG, "onStoryDescriptionReceived () Success" , new Object[0]);
                displayHeroThumbnailOrRescheduleAlarm( storyDescriptionItem );
            }


            @Override
            public void onError( Exception e )
            {
                log.debug( TAG, "onStoryDescriptionReceived () Fail" , new Object[0]);
                displayHeroThumbnailOrRescheduleAlarm( null );
            }
        };
    }


    public GetStoryDescriptionItemTask createDescriptionTask()
    {
        // Each call builds a fresh task with its own callback, so every check gets its own task
        // and callback.
        return new GetStoryDescriptionItemTask( log, looperUtils, storiesManagerProvider, null, storyConverter,
                createCallback() );
    }


    public void checkIfNewStoriesAvailable()
    {
        log.debug( TAG, "checkIfNewStoriesAvailableForPastWeek()", new Object[0] );
        // TextUtils.isEmpty covers both a null and an empty id, and either means there is no story
        // to load, so only a new random alarm is scheduled.
        String storyId = preferences.getValue( "STORIES_NOTIFICATION_ID" );
        if ( !TextUtils.isEmpty( storyId ) )
        {
            // The task runs on the shared thread pool with the id as its only argument, and its
            // outcome arrives later through createCallback.
            createDescriptionTask().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new String[] { storyId } );
        }
        else
        {
            alarmScheduler.scheduleRandomStoryAlarm();
        }
    }


    public void displayHeroThumbnailOrRescheduleAlarm( StoryDescriptionItem storyDescriptionItem )
    {
        // The size defaults to 0 when nothing is stored, and the check below then reschedules the
        // alarm, as it does for a negative size such as -1 or for a null item even when the size
        // is positive.
        int storySize = preferences.getInt2( "STORIES_NOTIFICATION_SIZE", 0 );
        log.debug( TAG, "displayHeroThumbnailImageOrReSheduleAlarm(), storySize: %d", storySize );
        if ( storyDescriptionItem == null || storySize <= 0 )
        {
            //reschedule the alarm when there is no story to show
            alarmScheduler.scheduleRandomStoryAlarm();
        }
        else
        {
            displayHeroThumbnail( storyDescriptionItem, storySize );
        }
    }


    public void displayHeroThumbnail( StoryDescriptionItem storyDescriptionItem, int storySize )
    {
        // With no hero image nothing is loaded, but the first-notification flag below is still
        // set.
        DescriptionItem heroImage = heroImageDownloader.getHeroImage( storyDescriptionItem );
        if ( heroImage != null )
        {
            StoryNotificationDisplayer displayer = displayerFactory
                    .createDisplayer( storyDescriptionItem, storySize );
            // A URL that is non-null and non-empty is loaded directly. An empty or missing URL
            // falls back to the item's media content, resolved through the file content mapper.
            // Both paths pass the configured thumbnail size for both size arguments.
            String url = heroImage.getImageUrl();
            if ( url != null && !url.isEmpty() )
            {
                imageManager.loadImageFromUrl( context, url, displayer, apiConfigManager.getThumbnailSize(),
                        apiConfigManager.getThumbnailSize() );
            }
            else
            {
                MediaContent heroImageMedia = heroImage
                        .getMediaContent( fileContentMapper, apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize() );
                imageManager.loadMediaContentImage( context,
                        heroImageMedia,
                        displayer,
                        apiConfigManager.getThumbnailSize(),
                        apiConfigManager.getThumbnailSize() );
            }
        }
        // Set on every call of this method, whether or not a hero image was found.
        preferences.putBoolean( "FIRST_STORY_NOTIFICATION", true );
    }
}
