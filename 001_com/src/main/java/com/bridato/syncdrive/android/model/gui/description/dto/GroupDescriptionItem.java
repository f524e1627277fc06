package com.bridato.syncdrive.android.model.gui.description.dto;

import util.text.message.builder.MessageBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GroupDescriptionItem extends DescriptionItem {

    public abstract String getMediaKind();

    /**
	 * Members of this group
	 */
	public List<String> members = new ArrayList<>();

	@Override
	public String toString() {
		// Example: members ["a","b"] prints as size[2]: [a, b]; a null list falls back to the
		// parent's text.
		if(members != null) {
			return MessageBuilder.startWith("size[")
					.append(members.size())
					.append("]: ")
					.append(Arrays.toString(members.toArray()))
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
