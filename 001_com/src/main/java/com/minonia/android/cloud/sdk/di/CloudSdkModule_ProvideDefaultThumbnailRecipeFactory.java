/*
 * Supplies an unscoped, @Named String binding for the default thumbnail recipe, taken straight
 * from the module with no other dependency.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideDefaultThumbnailRecipeFactory implements Factory {
  public final CloudSdkModule module;

  public CloudSdkModule_ProvideDefaultThumbnailRecipeFactory(CloudSdkModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // Each get() call asks the module again, since nothing is cached here.
    String recipe = module.provideDefaultThumbnailRecipe();
    // Throws NullPointerException if the module returns a null String.
    Preconditions.checkNotNullFromProvides(recipe);
    return recipe;
  }
}
