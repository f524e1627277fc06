/*
 * Holds a story's descriptive data in public mutable fields. Each field also has a getter that
 * returns the stored value unchanged, with no defaults, checks or copies. Callers can therefore
 * read or write the fields directly, and both routes see the same value.
 */
package com.minonia.android.stories.api.dto;

import java.util.List;

/**
 * The MediaStoryDescription SDK model class represents a description of the story.
 */
public class MediaStoryDescription {

  public String title;
  public String subtitle;
  public String date;
  public String location;
  public int count;

  public String coverUrl;
  public String description;
  public List<String> tags;

  /**
   * Width and height stay 0 until they are assigned, and nothing here checks their range.
   */
  public int width;
  public int height;

  public boolean shared;
  public boolean favorite;

  public String ownerName;

  public String getDescription() {
    return description;
  }

  /**
   * Returns the list object itself, so changes a caller makes to it also appear in this
   * description.
   */
  public List<String> getTags() {
    return tags;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public String getDate() {
    return date;
  }

  public String getLocation() {
    return location;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public int getCount() {
    return count;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public boolean isShared() {
    return shared;
  }
}
