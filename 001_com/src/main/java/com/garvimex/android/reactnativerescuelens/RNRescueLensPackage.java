/*
 * Holds the remote-support session state shared by the native module and the camera view manager,
 * both of which receive this same instance. session and sessionType are set together when a
 * session is created and cleared together when it stops. eventTrampoline is replaced with each new
 * session.
 */
package com.garvimex.android.reactnativerescuelens;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.mivilin.rescuesdk.api.session.Session;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNRescueLensPackage implements ReactPackage {
    public Session session = null;
    public SessionType sessionType = null;
    public RescueLensEventTrampoline eventTrampoline = null;
    public boolean videoPaused = false;
    public boolean flashlightOn = false;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new RNRescueLensModule(reactContext, this));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new RescueLensCameraView(this)
        );
    }
}
