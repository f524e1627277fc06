/*
 * Supplies the singleton-scoped AtpCondition binding. get() hands a newly built NopAtpCondition to
 * the module's provideATPCondition method and returns whatever the module gives back, once it has
 * passed a non-null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.authentication.atp.NopAtpCondition;
import com.minonia.android.authentication.atp.NopAtpCondition_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link AtpCondition}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideATPConditionFactory implements Factory {
  public final CloudSdkModule module;

  public final NopAtpCondition_Factory nopAtpConditionProvider;

  public CloudSdkModule_ProvideATPConditionFactory(
      CloudSdkModule module, NopAtpCondition_Factory nopAtpConditionProvider) {
    this.module = module;
    this.nopAtpConditionProvider = nopAtpConditionProvider;
  }

  @Override
  public final Object get() {
    // A new NopAtpCondition is constructed on every call, so each call passes a distinct instance
    // to the module.
    AtpCondition condition = module.provideATPCondition(new NopAtpCondition());
    // Dagger's check throws a NullPointerException if the module returned null, so callers never
    // receive null from this factory.
    Preconditions.checkNotNullFromProvides(condition);
    return condition;
  }
}
