package com.minonia.mobilecomponents.android.storage;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageHandler_Factory implements Factory<HandsetStorageHandler> {
  public final Provider<Resources> resourcesProvider;

  public final Provider<HandsetStorageHtc> htcStorageProvider;

  public final Provider<HandsetStorageSamsung> samsungStorageProvider;

  public final Provider<HandsetStorageMotorola> motorolaStorageProvider;

  public final Provider<HandsetStorageSony> sonyStorageProvider;

  public final Provider<HandsetStorageOther> otherStorageProvider;

  public final Provider<HandsetStorageOfficial> officialStorageProvider;


  public HandsetStorageHandler_Factory(Provider<Resources> resourcesProvider, Provider<HandsetStorageHtc> htcStorageProvider, Provider<HandsetStorageSamsung> samsungStorageProvider, Provider<HandsetStorageMotorola> motorolaStorageProvider, Provider<HandsetStorageSony> sonyStorageProvider, Provider<HandsetStorageOther> otherStorageProvider, Provider<HandsetStorageOfficial> officialStorageProvider) {
    this.resourcesProvider = resourcesProvider;
    this.htcStorageProvider = htcStorageProvider;
    this.samsungStorageProvider = samsungStorageProvider;
    this.motorolaStorageProvider = motorolaStorageProvider;
    this.sonyStorageProvider = sonyStorageProvider;
    this.otherStorageProvider = otherStorageProvider;
    this.officialStorageProvider = officialStorageProvider;
  }

  @Override
  public HandsetStorageHandler get() {
    return newInstance(resourcesProvider.get(), htcStorageProvider.get(), samsungStorageProvider.get(), motorolaStorageProvider.get(), sonyStorageProvider.get(), otherStorageProvider.get(), officialStorageProvider.get());
  }

  public static HandsetStorageHandler_Factory create(Provider<Resources> resourcesProvider, Provider<HandsetStorageHtc> htcStorageProvider, Provider<HandsetStorageSamsung> samsungStorageProvider, Provider<HandsetStorageMotorola> motorolaStorageProvider, Provider<HandsetStorageSony> sonyStorageProvider, Provider<HandsetStorageOther> otherStorageProvider, Provider<HandsetStorageOfficial> officialStorageProvider) {
    return new HandsetStorageHandler_Factory(resourcesProvider, htcStorageProvider, samsungStorageProvider, motorolaStorageProvider, sonyStorageProvider, otherStorageProvider, officialStorageProvider);
  }

  public static HandsetStorageHandler newInstance(Resources resources, HandsetStorageHtc htcStorage, HandsetStorageSamsung samsungStorage, HandsetStorageMotorola motorolaStorage, HandsetStorageSony sonyStorage, HandsetStorageOther otherStorage, HandsetStorageOfficial officialStorage) {
    return new HandsetStorageHandler(resources, htcStorage, samsungStorage, motorolaStorage, sonyStorage, otherStorage, officialStorage);
  }
}
