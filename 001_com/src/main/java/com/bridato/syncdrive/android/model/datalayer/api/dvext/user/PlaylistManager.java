/*
 * Contract for fetching one playlist's node, its elements and total count, for the given
 * parameters and a refresh flag; errors surface as ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;

public interface PlaylistManager {
    PlaylistNode getPlaylistNode(PlaylistDefinitionParameters playlistDefinitionParameters, boolean refresh) throws ModelException;
}
