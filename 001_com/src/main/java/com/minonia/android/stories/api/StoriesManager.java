package com.minonia.android.stories.api;

import com.minonia.android.stories.api.dto.MediaStory;

import java.util.Date;
import java.util.List;

/**
 * Contract for a stories backend. The nop implementation does nothing in reset and release and
 * returns null from every lookup and create, so callers receive null ids.
 */
public interface StoriesManager {
    /**
     * A method to clarify from the manager that its storage should be reset.
     */
    void reset();

    /**
     * A method to release all resources used by the manager.
     */
    void release();

    /**
     * A method to findStory by given query from/in the manager's storage/producer.
     * @param query a string to represent a query to match data while searching.
     * @return a string value to represent found story data/id.
     */
    String findStory(String query);

    /**
     * A method to get story id from either a hash or a path.
     * @param storyHash a string value to represent story's hash.
     * @param storyPath a string value to represent story's path on the local storage.
     * @return a string value to represent story's id.
     */
    String getStoryId(String storyHash, String storyPath);

    /**
     * A method to createStory content from a query and date with uid/storyId in the manager.
     * @param query a string value to represent a query to match data while building.
     * @param uid a string value to represent extra data/id for the content.
     * @param date a date to represent created date of content.
     * @return a string value to represent story's connection content's id.
     */
    String createStory(String query, String uid, Date date);

    /**
     * Stores a story built from media (the flashbacks) under the given time.
     */
    void saveStory(int millis, MediaStory story);

    /**
     * The ids of the stored stories of the given type.
     */
    List<String> getStoryIds(int type);

    /**
     * How many of the given stories are stored.
     */
    int getStoriesCount(List<String> storyIds);

    /**
     * The stored story with the given id, or null when there is none.
     */
    MediaStory getStory(String storyId);

    /**
     * Stores the story and returns it as stored (with its items), or null when it was not stored.
     */
    MediaStory createStory(MediaStory story);
}
