/*
 * Lists the kinds of backed-up content, each with a fixed numeric code equal to its declaration
 * position, and maps each kind to a media type string and a localized display label.
 */
package com.garnenex.backup.data;

import android.content.Context;
import android.content.res.Resources;

import com.garvimex.android.R;

/**
 * Characterizes possible types of files that could have been backed up.
 */
public enum BackupCategory {
    DOCUMENTS(0),
    PICTURES(1),
    AUDIOS(2),
    VIDEOS(3),
    CALLS(4),
    SMS(5),
    BOOKMARKS(6),
    CONTACTS(7),
    NONE(8);

    /**
     * Codes run 0 through 8 in declaration order, matching ordinal(); a new constant needs its own
     * distinct code.
     */
    public int code;

    BackupCategory(int val) {
        this.code = val;
    }

    /**
     * Returns the media type of the category
     * @return {@link String} mediaType
     */
    public String getMediaType() {
        String mediaType;
        // Only the four file categories have their own media type; CALLS, SMS, BOOKMARKS, CONTACTS
        // and NONE all share "data". CloudFileUploader stores this value as the upload
        // description's bucket.
        switch (this) {
            case DOCUMENTS:
                mediaType = "document";
                break;
            case PICTURES:
                mediaType = "image";
                break;
            case AUDIOS:
                mediaType = "audio";
                break;
            case VIDEOS:
                mediaType = "video";
                break;
            default:
                mediaType = "data";
        }
        return mediaType;
    }

    public String getLabel(Context context) {
        Resources res = context.getResources();
        final String label;
        switch (this) {
            case DOCUMENTS:
                label = res.getString(R.string.documents);
                break;
            case PICTURES:
                label = res.getString(R.string.photos);
                break;
            case AUDIOS:
                label = res.getString(R.string.music);
                break;
            case VIDEOS:
                label = res.getString(R.string.videos);
                break;
            case BOOKMARKS:
                label = res.getString(R.string.bookmarks);
                break;
            case SMS:
                label = res.getString(R.string.sms);
                break;
            case CALLS:
                label = res.getString(R.string.call_logs);
                break;
            case CONTACTS:
                label = res.getString(R.string.contacts);
                break;
            // NONE, the only constant without a case here, gets the ellipsis string.
            default:
                label = res.getString(R.string.ellipsis);
                break;
        }
        return label;
    }
}
