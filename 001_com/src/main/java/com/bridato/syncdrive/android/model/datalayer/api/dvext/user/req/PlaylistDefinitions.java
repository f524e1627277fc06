/*
 * Playlist definitions together with a total count; both fields are set directly.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.List;

public class PlaylistDefinitions {
    public List<PlaylistDefinition> playlists;
    public int totalCount;
}
