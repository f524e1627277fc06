package com.minonia.android.stories.api.dto;

/**
 * The StoryItem SDK model class represents a metadata of a single media story item.
 */
public class MediaStoryItem {
  public final String url;
  public String caption;

  /**
   * Only url is kept, and it cannot change after construction. The type argument is not stored.
   */
  public MediaStoryItem(MediaType type, String url) {
    this.url = url;
  }

  public void setLocation(double latitude, double longitude) {

  }

  public void setCaption(String caption) {

  }

  public enum MediaType { NONE, PHOTO, VIDEO }
}
