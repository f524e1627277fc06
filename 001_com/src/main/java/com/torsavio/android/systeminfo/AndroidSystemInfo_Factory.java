package com.torsavio.android.systeminfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AndroidSystemInfo_Factory implements Factory<AndroidSystemInfo> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Build> buildProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public final Provider<SubscriptionManager> subscriptionManagerProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public AndroidSystemInfo_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Build> buildProvider, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<TextUtils> textUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.buildProvider = buildProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public AndroidSystemInfo get() {
    return new AndroidSystemInfo(contextProvider.get(), logProvider.get(), buildProvider.get(),
        telephonyManagerProvider.get(), subscriptionManagerProvider.get(), textUtilsProvider.get());
  }
}
