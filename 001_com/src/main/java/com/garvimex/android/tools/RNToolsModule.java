/*
 * Exposes one promise-based method to JavaScript, under the module name returned by getName, that
 * opens the app with a fixed package name when the device can launch it. The promise tells the
 * caller whether anything was started.
 */
package com.garvimex.android.tools;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNToolsModule extends ReactContextBaseJavaModule {

  private ReactContext reactContext;

  public RNToolsModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @NonNull
  @Override
  public String getName() {
    return "RNTools";
  }

  @ReactMethod
  public void launchFindMyDeviceAppIfInstalled(Promise callback) {
    PackageManager manager = this.reactContext.getPackageManager();
    Intent i = manager.getLaunchIntentForPackage("com.google.android.apps.adm");
    // getLaunchIntentForPackage gives null when that package has no launchable activity, so the
    // promise resolves false and nothing starts. Otherwise it resolves true once startActivity
    // returns.
    if (i == null) {
      callback.resolve(false);
    } else {
      reactContext.startActivity(i);
      callback.resolve(true);
    }
  }
}
