/*
 * React Native package that supplies one native module and one view manager. The module,
 * registered as RNVolumeListener, exposes startListening and stopListening, which set or clear a
 * device-event emitter stored on the package itself, so the module writes to shared package state.
 * The view manager, registered as ImmersiveView, creates plain views that hide the navigation and
 * status bars while attached to a window. On detach, each view restores the system UI flags it
 * found at attach.
 */
package com.garvimex.android.volumelistener;

import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class VolumeListenerPackage implements ReactPackage {

    /**
     * Shared by every module this package creates; startListening fills it from the module's
     * context and stopListening resets it to null, so any reader must check for null.
     */
    @Nullable
    public DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = null;

    public VolumeListenerPackage() {
    }

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // Each call builds a fresh anonymous module that captures reactContext, so startListening
        // fetches the emitter from the context the module was created with.
        return Collections.singletonList(
                new ReactContextBaseJavaModule(reactContext) {

                    @Override
                    @Nonnull
                    public String getName() {
                        // JavaScript looks the module up by this exact name, so renaming it breaks
                        // callers on that side.
                        return "RNVolumeListener";
                    }

                    @ReactMethod
                    public void startListening() {
                        eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    }

                    @ReactMethod
                    public void stopListening() {
                        eventEmitter = null;
                    }
                });
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.singletonList(new SimpleViewManager<View>() {

            @Override
            @Nonnull
            public String getName() {
                return "ImmersiveView";
            }

            @Override
            @Nonnull
            public View createViewInstance(@Nonnull ThemedReactContext reactContext) {
                return new View(reactContext) {

                    // Holds the flags seen at attach so detach can put them back; it stays 0 if
                    // detach happens without a prior attach.
                    public int savedSystemUiVisibility = 0;

                    @Override
                    public void onAttachedToWindow() {
                        super.onAttachedToWindow();
                        // Read before the overwrite below; reversing these two steps would save
                        // the immersive flags and the restore on detach would undo nothing.
                        savedSystemUiVisibility = getSystemUiVisibility();
                        // IMMERSIVE keeps the view interactive while the navigation bar is hidden;
                        // without it, any touch would make the system clear HIDE_NAVIGATION.
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }

                    @Override
                    public void onDetachedFromWindow() {
                        super.onDetachedFromWindow();
                        // Puts back the flags captured at attach, so the screen leaves immersive
                        // mode when the view is removed.
                        setSystemUiVisibility(savedSystemUiVisibility);
                    }
                };
            }
        });
    }
}
