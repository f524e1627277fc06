/*
 * Reads a media item's duration from a content URI string with Android's MediaMetadataRetriever,
 * using the injected Context to resolve the URI. Any failure is rethrown as MessageException.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;
import android.net.Uri;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaMetadataRetriever {

  public final Context context;

  @Inject
  public MediaMetadataRetriever(Context context) {
    this.context = context;
  }

  public final String getDuration(String contentUri) throws MessageException {
    final Uri uri = Uri.parse(contentUri);

    // Try-with-resources releases the platform retriever even when setDataSource or extraction
    // throws.
    try (final android.media.MediaMetadataRetriever retriever =
        new android.media.MediaMetadataRetriever()) {
      retriever.setDataSource(context, uri);
      final String durationStr =
          retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
      // This is the raw metadata text, which can be null when the source has no duration entry.
      return durationStr;
    } catch (Exception e) {
      throw new MessageException("Unable to retrieve media duration", e);
    }
  }
}
