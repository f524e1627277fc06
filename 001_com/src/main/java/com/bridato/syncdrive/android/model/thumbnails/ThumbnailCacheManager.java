/*
 * Declares the thumbnail cache's public contract: switching it on or off, clearing pending work
 * and submitting requests. It also defines the request, listener, media-type and tag types used
 * alongside it. Results flow back through OnLoadResponseListener, which receives either a resolved
 * file path or an error for a given request.
 */
package com.bridato.syncdrive.android.model.thumbnails;

public interface ThumbnailCacheManager {

	void setEnabled(boolean enabled);

	void clearRequests();

	void submitRequest(LoadRequest request);

    interface ImageLoadRequest extends LoadRequest
    {
    }

	interface LoadRequest {
        LocalFileDao getFileDao();
		String getKey();
    }

	/**
	 * Media type of tagged object
	 */
	enum MediaType {
		PICTURE, VIDEO, SONG, DOC
	}

	/**
	 * Represent set of tagged object properties
	 */
	public class ThumbnailRequestTag {
		public MediaType mediaType;
		public String key;
		public String name;
		public String url;

		/**
		 * timeUpdated, isNew and href are accepted but dropped; only the four values forwarded to
		 * the shorter constructor are kept.
		 */
		public ThumbnailRequestTag(MediaType mediaType, String key, String name, long timeUpdated, boolean isNew, String href, String thumbnailPath) {
			this(mediaType, key, name, thumbnailPath);
		}

		public ThumbnailRequestTag(MediaType mediaType, String key, String name, String thumbnailPath) {
			super();
			this.mediaType = mediaType;
			this.key = key;
			this.name = name;
			// The thumbnail path is stored in the field named url.
			this.url = thumbnailPath;
		}
	}

	/**
	 * Receives exactly one of these two calls per handled request in LoadRequestCall: a file path
	 * on success, or the cause of the failure.
	 */
	interface OnLoadResponseListener {
        void onLoaded(LoadRequest request, String path);
        void onFailed(LoadRequest request, Throwable error);
    }
}
