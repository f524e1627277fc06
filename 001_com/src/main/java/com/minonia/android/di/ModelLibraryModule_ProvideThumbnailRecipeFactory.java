/*
 * Supplies the thumbnail recipe that ModelLibraryModule.provideThumbnailRecipe derives from an
 * SncConfigThumbnailRecipe. It is the only factory here whose result may be null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;

import dagger.internal.DaggerGenerated;

import javax.annotation.Nullable;
import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideThumbnailRecipeFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider;

  public ModelLibraryModule_ProvideThumbnailRecipeFactory(ModelLibraryModule module,
      Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider) {
    this.module = module;
    this.sncConfigThumbnailRecipeProvider = sncConfigThumbnailRecipeProvider;
  }

  @Override
  @Nullable
  public Object get() {
    // There is no requireNonNull, so a null returned by the module reaches the caller unchanged,
    // as the Nullable annotation on get declares.
    return module.provideThumbnailRecipe(sncConfigThumbnailRecipeProvider.get());
  }
}
