package com.minonia.android.playlist.util

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist

/**
 * Transformation helper function transforming a [Playlist] into the model layer data model.
 *
 * @property playlistDefinitions the model layer data transfer object used to save transformed [Playlist]s .
 */
class ToModelPlaylistDefinitionsFunction(private val playlistDefinitions: PlaylistDefinitions) : (Playlist?, Throwable?) -> Unit {
    override operator fun invoke(playlist: Playlist?, exception: Throwable?) {
        // Only a PlaylistException is rethrown as a ModelException. Any other throwable is
        // ignored, and a non-null playlist is still added.
        if(exception != null && exception is PlaylistException) {
            throw ModelException(exception.code, exception.message)
        } else if (playlist != null) {
            playlistDefinitions.playlists.add(PlaylistDefinition().apply {
                setTitle(playlist.id)
                setParentId(playlist.name)
                setItemCount(playlist.itemCount)
                // Only ClientSyncFolderItem entries become IDs, and a null item list gives an
                // empty list. For example, repository "h1", parent path "/" and name "a.mp3"
                // give "h1:/a.mp3", while parent path "/Music" gives "h1:/Music/a.mp3".
                setItemIds(playlist.items?.filterIsInstance(ClientSyncFolderItem::class.java)?.map {
                    if(it.parentPath == "/") {
                        it.repository + ":" + it.parentPath +  it.name
                    } else {
                        it.repository + ":" + it.parentPath + "/" +  it.name
                    }
                }?.toMutableList() ?: mutableListOf())
                setCreatedDate(playlist.createdDate)
                setExtraParams(playlist.metadata)
                setMetadata(playlist.properties)
            })
        }
    }
}
