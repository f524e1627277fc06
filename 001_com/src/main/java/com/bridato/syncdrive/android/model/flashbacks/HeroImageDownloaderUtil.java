/*
 * Chooses a cover item for a story description item. The story's item URIs are converted to
 * description items, pictures are preferred over videos, and pickBestImage selects one from the
 * chosen group. Returns null when the story has no URIs or none of them converts to a picture or
 * movie.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HeroImageDownloaderUtil {

  public final StoryToDescriptionItemConverter storyConverter;

  @Inject
  public HeroImageDownloaderUtil(StoryToDescriptionItemConverter storyConverter) {
    this.storyConverter = storyConverter;
  }

  @Nullable
  public DescriptionItem getHeroImage(StoryDescriptionItem item) {
    List<MediaDescriptionItem> pictures = new ArrayList<>();
    List<MediaDescriptionItem> videos = new ArrayList<>();
    List<String> uris = item.getItems();
    if (null != uris && !uris.isEmpty()) {
      // Items of any other description type are dropped.
      for (DescriptionItem descriptionItem : storyConverter.getDescriptionItems(uris)) {
        if (descriptionItem instanceof PictureDescriptionItem) {
          pictures.add((PictureDescriptionItem) descriptionItem);
        } else if (descriptionItem instanceof MovieDescriptionItem) {
          videos.add((MovieDescriptionItem) descriptionItem);
        }
      }

      if (!pictures.isEmpty()) {
        return pickBestImage(pictures);
      } else if (!videos.isEmpty()) {
        return pickBestImage(videos);
      }
    }
    return null;
  }

  /**
   * The first landscape item whose aspect ratio is not wide is returned at once. Otherwise the
   * last square item seen is returned, and failing that the first item. Example: portrait, square
   * A, square B gives B. The list must be non-empty, which getHeroImage guarantees.
   */
  public final MediaDescriptionItem pickBestImage(List<MediaDescriptionItem> pictures) {


    MediaDescriptionItem squareImage = null;

    for (MediaDescriptionItem picture : pictures) {
      if (picture.getWidth() > picture.getHeight() && !isWideAspectRatio(picture.getAspectRatio())) {
        return picture;
      } else if (picture.getWidth() == picture.getHeight()) {
        squareImage = picture;
      }
    }

    if (squareImage == null) {
      return pictures.get(0);
    } else {
      return squareImage;
    }
  }

  /**
   * The test is strictly greater than 4, so a ratio of exactly 4 is not treated as wide.
   */
  public boolean isWideAspectRatio(int aspectRatio) {
    return 4 < aspectRatio;
  }

}
