/*
 * Supplies a QueryMapper by handing a QueryMapperImpl, taken from its provider on each get call,
 * to ModelLibraryModule's provide method. The module's result is returned only when it is not
 * null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideQueryMapperFactory implements Provider<QueryMapper> {
  public final ModelLibraryModule module;

  public final Provider<QueryMapperImpl> queryMapperImplProvider;

  public ModelLibraryModule_ProvideQueryMapperFactory(ModelLibraryModule module,
      Provider<QueryMapperImpl> queryMapperImplProvider) {
    this.module = module;
    this.queryMapperImplProvider = queryMapperImplProvider;
  }

  @Override
  public QueryMapper get() {
    QueryMapper mapper = module.provideQueryMapper(queryMapperImplProvider.get());
    // A null mapper from the module throws NullPointerException with this message.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
