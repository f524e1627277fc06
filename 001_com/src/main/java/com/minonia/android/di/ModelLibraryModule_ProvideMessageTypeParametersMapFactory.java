package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMessageTypeParametersMapFactory implements Factory<Map<MessageType, MessageTypeParameters>> {
  public final ModelLibraryModule module;

  public final Provider<MessageTypeParameters> callProvider;

  public final Provider<MessageTypeParameters> smsProvider;

  public final Provider<MessageTypeParameters> mmsProvider;

  public final Provider<MessageTypeParameters> rcsProvider;

  public ModelLibraryModule_ProvideMessageTypeParametersMapFactory(ModelLibraryModule module,
      Provider<MessageTypeParameters> callProvider, Provider<MessageTypeParameters> smsProvider,
      Provider<MessageTypeParameters> mmsProvider, Provider<MessageTypeParameters> rcsProvider) {
    this.module = module;
    this.callProvider = callProvider;
    this.smsProvider = smsProvider;
    this.mmsProvider = mmsProvider;
    this.rcsProvider = rcsProvider;
  }

  @Override
  public Map<MessageType, MessageTypeParameters> get() {
    Map<MessageType, MessageTypeParameters> map = module.provideMessageTypeParametersMap(callProvider.get(), smsProvider.get(), mmsProvider.get(), rcsProvider.get());
    Preconditions.checkNotNullFromProvides(map);
    return map;
  }
}
