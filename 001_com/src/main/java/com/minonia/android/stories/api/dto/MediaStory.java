package com.minonia.android.stories.api.dto;

import java.util.List;

/**
 * The MediaStory SDK model class represents a single media story.
 */
public class MediaStory {

  /**
   * The list of model objects representing media items in a story.
   */
  public List<MediaStoryItem> items;

  /**
   * Constructor for media story. The arguments are not stored.
   * @param title title of the story
   * @param count count of total items
   * @param coverUrl cover of the story
   */
  public MediaStory(String title, int count, String coverUrl) {
  }
}
