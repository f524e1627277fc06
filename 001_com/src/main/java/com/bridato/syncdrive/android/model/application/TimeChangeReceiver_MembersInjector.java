/*
 * Field injector that writes the given TimeChange into a receiver's mTimeChange field, so the
 * receiver must already exist before injection.
 */
package com.bridato.syncdrive.android.model.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class TimeChangeReceiver_MembersInjector {
  public static void injectTimeChange(TimeChangeReceiver instance, TimeChange mTimeChange) {
    instance.mTimeChange = mTimeChange;
  }
}
