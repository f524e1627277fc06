package com.minonia.syncdrive.android.image.media;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.minonia.syncdrive.android.image.exception.ImageException;
import com.minonia.syncdrive.android.image.util.HeaderName;
import com.minonia.syncdrive.android.image.util.ImageHeaders;

import java.io.InputStream;

/**
 *         Transfers data from a {@link MediaImage} to {@link InputStream}.
 *         Adds the key header if this information is available in the image.
 */
public class MediaModelLoader extends BaseGlideUrlLoader<MediaImage> {
  /**
   * Creates {@link MediaModelLoader} instances sharing one model cache.
   */
  @SuppressWarnings("WeakerAccess") public static class Factory
      implements ModelLoaderFactory<MediaImage, InputStream> {
    /**
     * One cache per factory, so every loader this factory builds shares the same cached URLs.
     */
    public final ModelCache<MediaImage, GlideUrl> modelCache = new ModelCache<>();

    /**
     * {@inheritDoc}
     */
    @Override public ModelLoader<MediaImage, InputStream> build(
        Context context, GenericLoaderFactory multiFactory) {
      // Fetching is delegated to the GlideUrl-to-InputStream loader that Glide has registered.
      return new MediaModelLoader(multiFactory.buildModelLoader(GlideUrl.class, InputStream.class), modelCache);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Only prepares this loader and calls method of {@link BaseGlideUrlLoader}.
   *
   * @param concreteLoader The loader.
   * @param modelCache used to cache loaded images
   */
  public MediaModelLoader(
      ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<MediaImage, GlideUrl> modelCache) {
    super(concreteLoader, modelCache);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String getUrl(MediaImage model, int width, int height) {
    // Width and height are ignored, so every size of one image uses the same URL.
    return model.getUrl();
  }

  /**
   * {@inheritDoc}
   */
  @Override public Headers getHeaders(MediaImage model, int width, int height) {
    final ImageHeaders headers = new ImageHeaders();

    final String key;
    // The key header is always set. Images that need no key send it with an empty value.
    if (!model.requiresKey()) {
      key = "";
    } else if (model.getKey() == null || model.getKey().isEmpty()) {
      // A required key that is null or empty fails the load rather than sending an empty header.
      throw new ImageException("The image has to contain a key.");
    } else {
      key = model.getKey();
    }
    headers.putHeader(HeaderName.KEY, key);

    return headers;
  }
}
