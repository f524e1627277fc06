package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class SdCardMountedReadOnlyReceiver_MembersInjector {
  public static void injectDataStorage(SdCardMountedReadOnlyReceiver instance, DataStorage dataStorage) {
    instance.dataStorage = dataStorage;
  }

  public static void injectStorage(SdCardMountedReadOnlyReceiver instance, Storage storage) {
    instance.storage = storage;
  }
}
