/*
 * Contract for loading the playlist definitions that match the given parameters, with failures
 * reported as ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions;

public interface PlaylistDefinitionManager {
    PlaylistDefinitions getPlaylistDefinitions(PlaylistDefinitionParameters playlistDefinitionParameters) throws ModelException;
}
