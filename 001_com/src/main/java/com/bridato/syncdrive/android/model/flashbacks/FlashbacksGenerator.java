/*
 * Builds one flashback story per past year from the photo vault, then reports that the run has
 * finished. generateFlashbacks walks backward from last year to the oldest timeline year and steps
 * the date range back one year before each generateFlashbackForYear call. That call queries a
 * cursor, turns its rows into items through buildMediaItemsFromCursor2, asks the StoriesManager to
 * create a titled story and saves it in flashbacksStore keyed by year. The first item of the first
 * created story that has items is kept in heroStoryItem. loadHeroImage turns that item into a
 * thumbnail request whose bitmap returns through onBitmapLoaded and is shown as a notification.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.appfeedback.utils.DateUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStore;
import com.bridato.syncdrive.android.model.flashbacks.util.NumberToWordsConverter;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.bridato.syncdrive.android.model.stories.builder.VaultCursorBuilder;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.android.stories.api.StoriesFeatureFlag;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Log;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.NotificationDisplayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class FlashbacksGenerator implements NotificationDisplayer {

    private static final String TAG = "FlashbacksGenerator";

    public final Context appContext;

    public final FlashbacksDAO flashbacksDao;

    public final FlashbacksStore flashbacksStore;

    public final FlashBacksDateGenerator dateGenerator;

    public VaultCursorBuilder vaultCursorBuilder;

    public final Log log;

    public final MediaItemBuilder mediaItemBuilder;

    public final AlarmSchedulerUtil alarmSchedulerUtil;

    public final IntentsBuilder intentsBuilder;

    public final NabUtil nabUtil;

    public final StoryToDescriptionItemConverter storyConverter;

    public final ApiConfigManager apiConfigManager;

    public final ImageManager imageManager;

    public final FileContentMapper fileContentMapper;

    /**
     * Held as a Provider so that a StoriesManager is fetched at each story creation rather than
     * when this object is built.
     */
    public final Provider<StoriesManager> storiesManagerProvider;

    public final MediaNotificationListener notificationListener;

    public final StoriesFeatureFlag storiesFeatureFlag;

    public final LocalFileDao localFileDao;

    /**
     * The first item of the most recent year whose created story has items, because years are
     * walked newest first. generateFlashbackForYear sets it only while it is null, loadHeroImage
     * reads it, and generateFlashbacks clears it at the end so the next run picks a new one.
     */
    public MediaStoryItem heroStoryItem;

    /**
     * Argument order must match FlashbacksGenerator_Factory.get(), which passes its providers by
     * position; the DAO arrives as db.
     */
    @Inject
    public FlashbacksGenerator(Context appContext, Log log, FlashbacksDAO db,
                               VaultCursorBuilder vaultCursorBuilder,
                               FlashBacksDateGenerator dateGenerator,
                               FlashbacksStore flashbacksStore,
                               MediaItemBuilder mediaItemBuilder,
                               NabUtil nabUtil,
                               IntentsBuilder intentsBuilder,
                               AlarmSchedulerUtil alarmSchedulerUtil,
                               MediaNotificationListener notificationListener,
                               StoryToDescriptionItemConverter storyConverter,
                               ApiConfigManager apiConfigManager,
                               ImageManager imageManager,
                               FileContentMapper fileContentMapper,
                               Provider<StoriesManager> storiesManagerProvider,
                               StoriesFeatureFlag storiesFeatureFlag,
                               LocalFileDao localFileDao) {

        this.appContext = appContext;
        this.log = log;
        this.flashbacksDao = db;
        this.vaultCursorBuilder = vaultCursorBuilder;
        this.dateGenerator = dateGenerator;
        this.flashbacksStore = flashbacksStore;
        this.mediaItemBuilder = mediaItemBuilder;
        this.nabUtil = nabUtil;
        this.intentsBuilder = intentsBuilder;
        this.alarmSchedulerUtil = alarmSchedulerUtil;
        this.storyConverter = storyConverter;
        this.apiConfigManager = apiConfigManager;
        this.imageManager = imageManager;
        this.fileContentMapper = fileContentMapper;
        this.notificationListener = notificationListener;
        this.storiesManagerProvider = storiesManagerProvider;
        this.storiesFeatureFlag = storiesFeatureFlag;
        this.localFileDao = localFileDao;
    }


    /**
     * listener must be non-null, because onSuccess is called once the loop ends even when no year
     * produced a story.
     */
    public void generateFlashbacks(FlashbackListener listener) {

        log.info(TAG, "Flash Backs Generation Started", new Object[0]);

        SharedPreferences prefs = nabUtil.getSharedPreferences();
        int oldestYear = flashbacksDao.getOldestTimelineYear();
        int calendarInstance = Calendar.getInstance(Locale.US).get(Calendar.YEAR);
        int startYear = calendarInstance - 1;
        // The loop runs this value plus one times. With current year Y and oldest timeline year
        // Y-3, startYear is Y-1, this value is 2, and years Y-1, Y-2 and Y-3 are generated. If the
        // oldest year is later than Y-1, the value is negative and the loop is skipped.
        int yearsToLookBackTo = startYear - oldestYear;

        // The registration flag decides the starting range and, after the loop, whether this run
        // loads the hero notification and schedules the next alarm.
        boolean is = prefs.getBoolean("IS_FLASHBACK_ALARM_REGISTER", false);
        Pair<Long, Long> range = dateGenerator.getDateRange(is);

        // Emptied before the loop so that only the years saved in this run remain stored.
        flashbacksStore.clear();

        // Equal to calendarInstance unless the year rolls over between the two reads; used only to
        // compute the titles.
        final int currentYear = Calendar.getInstance(Locale.US).get(Calendar.YEAR);

        while (yearsToLookBackTo >= 0) {
            log.info(TAG, "Flashbacks Generation Started for %d", startYear);
            // The range is stepped back before the first query as well, so the first year uses a
            // range one year behind the one getDateRange returned.
            range = dateGenerator.getPreviousYearRange(range);

            generateFlashbackForYear(startYear, range, currentYear);

            yearsToLookBackTo--;
            startYear--;
        }
        // The broadcast and onSuccess come before the hero image request, so completion is
        // announced before any notification bitmap is loaded.
        Intent intent = intentsBuilder.getFlashbacksGeneratedIntent();
        appContext.sendBroadcast(intent);

        listener.onSuccess();

        // The hero notification and the next alarm are handled here only when no alarm is
        // registered; the new alarm time is logged.
        if (!is) {
            loadHeroImage();

            long alarmTime = alarmSchedulerUtil.scheduleNextAlarm();
            log.info(TAG, "New flashback generation alarm set for %s", DateUtils.formatTimestamp(alarmTime));
        }
        // loadHeroImage has already read the item's url by this point, so clearing it does not
        // affect the image load that was started.
        heroStoryItem = null;
    }

    /**
     * Null-safe so that the finally block can call it when the query threw before a cursor was
     * assigned.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Does nothing when there is no hero item or when the converter finds no description for its
     * url. A non-empty local path is loaded directly; otherwise a MediaContent is built from the
     * item. Both requests ask for a square of the configured thumbnail size and name this class as
     * the NotificationDisplayer.
     */
    public void loadHeroImage() {
        if (null != heroStoryItem) {
            DescriptionItem currentStory = storyConverter.getDescriptionItem(heroStoryItem.url);
            if (null != currentStory) {
                String path = currentStory.getLocalFilePath();
                if (null != path && !path.isEmpty()) {
                    imageManager.loadImageFromPath(appContext, path, FlashbacksGenerator.this,
                            apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
                } else {
                    MediaContent contentItem = currentStory.getMediaContent(fileContentMapper,
                            apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
                    imageManager.loadImageFromContent(appContext, contentItem, FlashbacksGenerator.this,
                            apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
                }
            }
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap pBitmap, Exception pE) {
        if (pBitmap != null) {
            log.info(TAG, "onBitmapLoaded: now show the  flashbacks notification", new Object[0]);
            notificationListener.showNotification(6628864, pBitmap);
        }
    }

    /**
     * Queries photos only when the filtered-cursor flag is on, and photos and videos otherwise;
     * the cursor is closed in finally whatever happens.
     */
    public void generateFlashbackForYear(int year, Pair<Long, Long> range, int currentYear) {
        Cursor cursor = null;
        try {
            if (storiesFeatureFlag.isFilteredCursorEnabled()) {
                cursor = vaultCursorBuilder.queryPhotos(range.first,
                        range.second);
            } else {
                cursor = vaultCursorBuilder.queryPhotosAndVideos(range.first,
                        range.second);
            }

            List<MediaStoryItem> result =
                    buildMediaItemsFromCursor2(cursor);

            // A story is requested only when the query yielded at least one kept item, so empty
            // years leave no entry in the store.
            if (!result.isEmpty()) {
                String title = getFlashbackTitle(year, currentYear);
                MediaStory story = new MediaStory(null, 2, title);

                MediaStory flashbackStory = storiesManagerProvider.get().createStory(story);
                // A null from createStory leaves this year unsaved and does not touch the hero
                // item.
                if (flashbackStory != null) {
                    flashbacksStore.saveFlashbacks(year, flashbackStory);
                    List<MediaStoryItem> items = flashbackStory.items;
                    if (heroStoryItem == null && items != null && !items.isEmpty()) {
                        heroStoryItem = items.get(0);
                    }
                }
            }
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Example: year Y-1 with currentYear Y gives 1 and the singular resource. Year Y-3 gives 3, so
     * the result is the converter's words for 3, a space and the plural resource.
     */
    public String getFlashbackTitle(int year, int currentYear) {
        int yearsAgo = (currentYear - year);
        if (1 == yearsAgo) {
            return appContext.getResources().getString(R.string.one_year_ago_flashback);
        } else {
            String numberInWords = NumberToWordsConverter.convert(yearsAgo);
            StringBuilder yearsAgoBuilder = new StringBuilder().append(numberInWords).append(" ");
            return yearsAgoBuilder.append(appContext.getResources().getString(R.string.years_ago_flashback)).toString();
        }
    }

    /**
     * Callback notified when flashbacks generation has finished.
     */
    public interface FlashbackListener {

        /**
         * Empty default, so implementers need not override it.
         */
        default void onSuccess() {
        }
    }

    /**
     * Returns an immutable empty list for a null or empty cursor, so callers must not add to the
     * result. Rows are read from the cursor's current position onward, and rows for which the
     * builder returns null are skipped.
     */
    public final List<MediaStoryItem> buildMediaItemsFromCursor2(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {
            return Collections.emptyList();
        }

        List<MediaStoryItem> mediaItems = new ArrayList<>();
        // Computed once and reused for every row's local file lookup.
        String indexPrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.indexPrefixFor(
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);

        while (cursor.moveToNext()) {
            MediaStoryItem item = mediaItemBuilder.buildMediaStoryItem(cursor);
            if (item != null) {
                // With local file checking on, the item's caption is overwritten from column 5.
                // The item is kept only if a local URI is found for that caption and the id in
                // column 14. With checking off, every non-null item is kept.
                if (storiesFeatureFlag.isLocalFileCheckEnabled()) {
                    item.caption = cursor.getString(5);
                    String localFileId = cursor.getString(14);
                    String localUri = localFileDao.getLocalFileUri(indexPrefix, item.caption, localFileId);

                    if (!TextUtils.isEmpty(localUri)) {
                        Uri.parse(localUri);
                        mediaItems.add(item);
                        log.info(TAG,
                                "buildMediaItemsFromCursor() , local file is available added: %s",
                                item.url);
                    } else {
                        log.d(TAG,
                                "buildMediaItemsFromCursor(), local file is not available, ignored: %s",
                                item.url);
                    }

                } else {
                    mediaItems.add(item);
                }
            }

        }
        return mediaItems;
    }

}
