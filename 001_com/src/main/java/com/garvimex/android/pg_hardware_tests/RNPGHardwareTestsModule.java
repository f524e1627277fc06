/*
 * Hardware test bridge module that runs no tests: both initialize and runTests ignore their
 * arguments and resolve the promise with false at once. Whatever JS passes in, it only ever
 * receives false.
 */
package com.garvimex.android.pg_hardware_tests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class RNPGHardwareTestsModule extends RNPGHardwareTestsModuleInteractor {

  public RNPGHardwareTestsModule(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @ReactMethod
  public void initialize(@NonNull String appBundle, @Nullable Promise promise) {
    promise.resolve(false);
  }

  /**
   * The bus speed tests, thread counts and options are all ignored.
   */
  @Override
  @ReactMethod
  public void runTests(
      ReadableArray busSpeedTests,
      ReadableArray benchmarkThreadCounts,
      @Nullable ReadableMap busSpeedOptions,
      @Nullable Promise promise
  ) {
    promise.resolve(false);
  }
}
