package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GroupDescriptionItem extends DescriptionItem {

    public abstract String getMediaKind();

    /** Id of the group (playlist, album or collection) on the server. */
    public String itemId;

    /** Number of items the server counts in the group. */
    public int itemCount;

    /**
	 * Members of this group
	 */
	public List<String> itemIds = new ArrayList<>();

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /** Media type bits the group's items span; 0 when the group mixes them. */
    public long getSpanSize() {
        return 0L;
    }

    /**
     * The group's thumbnail: the content under itemId, fetched from thumbnailUrl.
     */
    public MediaImage createThumbnail(String itemId, String thumbnailUrl,
            FileContentMapper fileMapper, boolean isReloadable) throws Exception {
        return new MediaContent<>(itemId, thumbnailUrl, fileMapper);
    }

	@Override
	public String toString() {
		// Example: members ["a","b"] prints as size[2]: [a, b]; a null list falls back to the
		// parent's text.
		if(itemIds != null) {
			return new StringBuilder("size[")
					.append(itemIds.size())
					.append("]: ")
					.append(Arrays.toString(itemIds.toArray()))
					.toString();
		}
		return super.toString();
	}

	public enum GroupDescriptionItemType {
		PICTURE_ALBUM,
		VIDEO_PLAYLIST,
        GALLERY_ALBUM,
        MUSIC_PLAYLIST,
        TIME_LINE
	}
}
