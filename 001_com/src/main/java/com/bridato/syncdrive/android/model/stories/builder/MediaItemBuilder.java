/*
 * Turns one vault cursor row into a MediaStoryItem for stories. buildMediaStoryItem builds a
 * colon-joined media id from three encoded text positions, maps the numeric media type and
 * requires a non-negative timeline date. It then applies the display name through applyDisplayName
 * and sets coordinates via applyCursorLocation. applyCursorLocation also parses a
 * reverse-geocoding JSON blob, and parsePlaceName handles its nested geo_location string. An
 * encoding failure, a negative date or a refused display name yields null instead of an item.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.stories.StoriesThumbnailBuilder;
import com.minonia.android.stories.api.Configurations;
import com.minonia.android.stories.api.StoriesFeatureFlag;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.java.net.UrlFactory;
import com.minonia.mockable.org.json.JSONObjectFactory;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class MediaItemBuilder {

    public final Log log;
    public final Configurations configurations;
    public final UrlFactory urlFactory;
    public final JSONObjectFactory jsonObjectFactory;
    /**
     * Read on each applyDisplayName call; it decides whether preview items skip the caption.
     */
    public StoriesFeatureFlag storiesFeatureFlag;

    @Inject
    public MediaItemBuilder(final StoriesThumbnailBuilder thumbnailBuilder,
                            final UriUtils uriUtils,
                            final Log log,
                            final AuthenticationManager authenticationManager,
                            final Configurations configurations,
                            final UrlFactory urlFactory,
                            final JSONObjectFactory jsonObjectFactory,
                            final StoriesFeatureFlag storiesFeatureFlag
    ) {
        this.log = log;
        this.configurations = configurations;
        this.urlFactory = urlFactory;
        this.jsonObjectFactory = jsonObjectFactory;
        this.storiesFeatureFlag = storiesFeatureFlag;
    }

    @Nullable
    public MediaStoryItem buildMediaStoryItem(Cursor cursor) {
        // Reads cursor positions 11 through 13 by index, so the cursor's projection order must put
        // these values there.
        final String said = cursor.getString(11);
        final String parentPath = cursor.getString(12);
        final String name = cursor.getString(13);
        String mediaId = null;
        try {
            // Each part is encoded and joined with colons, so parts a, b and c give
            // encode(a):encode(b):encode(c); an encoding exception leaves mediaId null.
            mediaId = urlFactory.encode(said) + ":"
                    + urlFactory.encode(parentPath) + ":"
                    + urlFactory.encode(name);
        } catch (UnsupportedEncodingException e) {
            log.e("MediaItemBuilder", "Encoding exception while encoding the Media Id", e);
        }
        if (mediaId != null) {
            MediaStoryItem mediaStoryItem;
            // Position 4 holds the numeric media type code; see toMediaType for the mapping.
            final MediaStoryItem.MediaType mediaType = toMediaType(cursor.getInt(4));
            long timeLineDate;
            // Assigns and tests in one step: a date of 0 or more is accepted, while, for example,
            // -1 drops the row.
            if (0 <= (timeLineDate = cursor.getLong(7))) {
                mediaStoryItem = new MediaStoryItem(mediaType, mediaId);
                Date timelineTaken = new Date(timeLineDate);
                // isPreview is passed as true, so the caption is skipped when the preview flag is
                // on; otherwise a null name at position 9 drops the row.
                if(!applyDisplayName(mediaStoryItem, cursor, true)) {
                    mediaStoryItem = null;
                }
            } else {
                mediaStoryItem = null;
            }
            if (mediaStoryItem != null) {

                applyCursorLocation(cursor, mediaStoryItem);
                return mediaStoryItem;
            }
        }
        return null;
    }

    /**
     * Sets latitude and longitude from positions 1 and 2. When position 3 holds JSON other than
     * null or {}, it then reads the country, city and geo_location entries.
     */
    public void applyCursorLocation(final Cursor cursor, final MediaStoryItem mediaStoryItem) {
        final double latitude = cursor.getDouble(1);
        final double longitude = cursor.getDouble(2);
        final String reverseGeoLocJson = cursor.getString(3);
        String country = null;
        String city = null;
        String placeName = null;
        mediaStoryItem.setLocation(latitude, longitude);

        // Null and the literal {} mean no reverse-geocoding data, so parsing is skipped.
        if (reverseGeoLocJson != null && !"{}".equals(reverseGeoLocJson)) {
            try {
                final JSONObject locationObject = jsonObjectFactory.create(reverseGeoLocJson);
                if (locationObject.has("country")) {
                    country = locationObject.getString("country");
                }

                if (locationObject.has("geo_location")) {
                    placeName = parsePlaceName(
                            locationObject.getString("geo_location"));
                }

                if (locationObject.has("city")) {
                    city = locationObject.getString("city");
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and ignored; the coordinates set above are kept.
                log.e("MediaItemBuilder", "Exception while parsing Location", e);
            }
        }
    }

    /**
     * geo_location holds its own JSON string, parsed here; returns the rnpn value, or null when
     * that key is missing or the string is not valid JSON.
     */
    @Nullable
    public String parsePlaceName(final String placeNameJsonString) {

        String placeName = null;
        try {
            JSONObject placeNameJsonObject = jsonObjectFactory.create(placeNameJsonString);
            if (placeNameJsonObject.has("rnpn")) {
                placeName =
                        placeNameJsonObject.getString("rnpn");
            }
        } catch (JSONException e) {
            log.e("MediaItemBuilder", "Json Exception while parsing the Place for Location", e);
        }
        return placeName;
    }

    /**
     * Maps 1 to PHOTO and 3 to VIDEO, the same codes VaultCursorBuilder filters on; any other
     * value, such as 2, becomes NONE.
     */
    public MediaStoryItem.MediaType toMediaType(final int mediaType) {
        if (1 == mediaType) {
            return MediaStoryItem.MediaType.PHOTO;
        } else if (3 == mediaType) {
            return MediaStoryItem.MediaType.VIDEO;
        }
        return MediaStoryItem.MediaType.NONE;
    }

    /**
     * Applies the display name to the give {@link MediaStoryItem}.
     * @param mediaStoryItem Item to which we should apply the name.
     * @param cursor Vault cursor.
     * @param isPreview {@code true} to skip the name when the feature flag allows it.
     * @return {@code true} If display name applied or skipped, {@code false} otherwise.
     */
    public boolean applyDisplayName(final MediaStoryItem mediaStoryItem,
                                    final Cursor cursor,
                                    final boolean isPreview) {
        // The name is read unless this is a preview and the flag is on; in that case nothing is
        // touched and true is returned.
        if(!isPreview || !storiesFeatureFlag.isPreviewEnabled()) {
            final String displayName = cursor.getString(9);
            // A missing name fails the whole item rather than leaving the caption empty.
            if (displayName == null) {
                return false;
            }
            mediaStoryItem.setCaption(displayName);
        }
        return true;

    }
}
