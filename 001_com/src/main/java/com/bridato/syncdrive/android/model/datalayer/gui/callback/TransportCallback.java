/*
 * Receives transfer events: status changes, integer progress and, for each chunk sent, a
 * serializable ChunkRef holding its index and id.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;

import java.io.Serializable;

public interface TransportCallback {
	void onStatusChanged(RemoteFileManager.Status status);

	void onProgress(int done);

	void onChunkSent(ChunkRef chunkInfo);

	class ChunkRef implements Serializable {
		public final int index;
		public final String chunkId;

		public ChunkRef(final int index, final String uuid, int newId) {
			this.index = index;
			chunkId = uuid;
		}
	}
}
