/*
 * Writes the log field of an InjectedService. The field is package-private, so this setter has to
 * live in the same package.
 */
package com.minonia.android.common.injection;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class InjectedService_MembersInjector {
  public static void injectLog(InjectedService instance, Log log) {
    instance.log = log;
  }
}
