/*
 * Gives JS a way to open the Google phone number hint picker. The package creates one anonymous
 * module named RNPhoneNumberPicker, and its showPhoneNumberPrompt builds a GoogleApiClient with
 * the Credentials API on first use and keeps it in the package field. It then launches the hint
 * picker from activity with request code 21213. The promise resolves as soon as the picker starts,
 * not with a chosen number, which comes back through the activity's onActivityResult.
 */
package com.garvimex.android.picker;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.garvimex.android.MainActivity;

import java.util.Collections;
import java.util.List;

/**
 * Module state lives in these package fields and is shared by every module the package creates.
 * The prompt is rejected until activity is assigned.
 */
public class RNPhoneNumberPickerPackager implements ReactPackage {

	/**
	 * The picker is launched from this activity, and the API client is tied to its lifecycle.
	 */
	public MainActivity activity = null;
	/**
	 * Refreshed from the React context on every prompt.
	 */
	public DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = null;
	/**
	 * Built once and reused by every later prompt.
	 */
	public GoogleApiClient apiClient = null;

	@Override
	public final List<NativeModule> createNativeModules(final ReactApplicationContext reactContext) {
		return Collections.singletonList((ReactContextBaseJavaModule) new ReactContextBaseJavaModule(
				reactContext) {

			@NonNull
			@Override
			public String getName() {
				return "RNPhoneNumberPicker";
			}

			@ReactMethod
			public void showPhoneNumberPrompt(final Promise promise) {
				try {
					// With no activity the promise is rejected.
					if (activity != null) {
						if (apiClient == null) {
							GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
								@Override
								public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
									promise.reject("1337", "Couldn't create Google Api client");
								}
							};
							GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
							// enableAutoManage connects and disconnects the client along with the
							// activity's lifecycle, using client id 0.
							builder.enableAutoManage(activity, 0, onConnectionFailedListener);
							builder.addApi(Auth.CREDENTIALS_API);
							apiClient = builder.build();
						}

						eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
						// Asks for phone number hints only.
						HintRequest hintRequest = (new HintRequest.Builder()).setPhoneNumberIdentifierSupported(true).build();
						PendingIntent hintIntent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest);
						// The activity sees 21213 as the request code in onActivityResult; no
						// fill-in intent, flags or extra flags are passed.
						activity.startIntentSenderForResult(hintIntent.getIntentSender(), 21213, (Intent) null, 0, 0, 0);
						promise.resolve(null);
					} else {
						promise.reject(new IllegalStateException("Activity is not available"));
					}

				} catch (Exception e) {
					// Any failure while building the client or launching the picker rejects with
					// that exception.
					promise.reject(e);
				}
			}
		});
	}

	@Override
	public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
		// The picker package provides no views.
		return Collections.emptyList();
	}

}
