/*
 * Holds a play-now list's first song and its number of songs, with equality based on that number
 * alone.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class PlayNowDescriptionItem extends DescriptionItem {
    public SongDescriptionItem song;
    public int position;

    public PlayNowDescriptionItem(final SongDescriptionItem firstSongMetaData,
                                  final int numberOfSongs) {
        song = firstSongMetaData;
        // A null song becomes an empty SongDescriptionItem, so song is never null after
        // construction.
        if (song == null) {
            song = new SongDescriptionItem();
        }
        position = numberOfSongs;
    }

    @Override
    public boolean equals(final Object obj) {
        // Songs are ignored here: two items with different songs but the same position are equal,
        // matching hashCode.
        if (obj instanceof PlayNowDescriptionItem) {
            return position == ((PlayNowDescriptionItem)obj).position;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return position;
    }
}
