/*
 * Wraps a native Fabric component registry: the static block loads the fabricjni library, then
 * register builds the object, whose private constructor calls initHybrid to create the native peer
 * held in mHybridData.
 */
package com.garvimex.android.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

/**
 * DoNotStrip keeps these members from being removed or renamed by ProGuard, since native code
 * looks them up by name.
 */
@DoNotStrip
public class MainComponentsRegistry {

  static {
    // Must run before any initHybrid call, or the native method would not be linked.
    SoLoader.loadLibrary("fabricjni");
  }

  @DoNotStrip
  private final HybridData mHybridData;

  @DoNotStrip
  private MainComponentsRegistry(ComponentFactory componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  @DoNotStrip
  private native HybridData initHybrid(ComponentFactory componentFactory);

  @DoNotStrip
  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    return new MainComponentsRegistry(componentFactory);
  }
}
