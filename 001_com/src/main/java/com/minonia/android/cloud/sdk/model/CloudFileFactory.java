package com.minonia.android.cloud.sdk.model;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory for {@link CloudFile}, in the form auto-factory gives it: the thumbnail helper provider
 * is handed to every file it creates.
 */
public class CloudFileFactory {
  private final Provider<?> thumbnailHelperProvider;

  @Inject
  public CloudFileFactory(Provider<?> thumbnailHelperProvider) {
    this.thumbnailHelperProvider = checkNotNull(thumbnailHelperProvider, 1);
  }

  public CloudFile create(long type, DescriptionItem descriptionItem) {
    return new CloudFile(type, checkNotNull(descriptionItem, 2), thumbnailHelperProvider);
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
