/*
 * Sends a finalize request for one restore: a POST of an empty JSON object to the base URL plus
 * "restore/finalize/", the stored lcid and the restore id. The headers come from
 * RequestHeaderBuilder, the Accept value from configuration and the authorization value from the
 * short-lived token. The request runs synchronously inside run, and the result is reported through
 * FinalizeTaskCallback.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class RestoreFinalizeTask implements Runnable {
	public final AuthenticationManager authManager;
	public final ApiConfigManager apiConfigManager;
	public final NabUtil nabUtil;
	/**
	 * Set by setTarget and used as the last path segment of the URL.
	 */
	public String restoreId;
	public Provider<RecoveryResponse> responseProvider;
	public RequestHeaderBuilder headerBuilder;
	public FinalizeTaskCallback callback;

	/**
	 * onSuccess4 receives the restore id passed to setTarget, not a URL.
	 */
	public interface FinalizeTaskCallback {
        void onSuccess4(String url);
        void onError2(Exception ex);
    }

    @Inject
	public RestoreFinalizeTask(Provider<RecoveryResponse> responseProvider,
	                           AuthenticationManager authManager, ApiConfigManager apiConfigManager,
	                           NabUtil nabUtil, RequestHeaderBuilder headerBuilder) {
		this.responseProvider = responseProvider;
		this.responseProvider = responseProvider;
		this.authManager = authManager;
		this.apiConfigManager = apiConfigManager;
		this.nabUtil = nabUtil;
		this.headerBuilder = headerBuilder;
	}

	/**
	 * Must be called before run, which reads both values. Despite the parameter name, the value
	 * becomes a path segment; SyncRecoveryHelper passes a repository name here.
	 */
	public void setTarget(String url, FinalizeTaskCallback callback) {
		this.callback = callback;
		restoreId = url;
	}

	@Override
	public void run() {
        Map<String,String> headers = headerBuilder.getHeaders();
        String platform = headers.get("X-Client-Platform");
        String identifier = headers.get("X-Client-Identifier");
        String encoding = headers.get("Accept-encoding");
        String userAgent = headers.get("User-Agent");
        // Defaults to "" when the preference is missing, which produces "restore/finalize//<id>".
        String lcid = nabUtil.getPreferences().getString("lcid", "");
		// With base "B/", lcid "abc" and id "repoA" this gives "B/restore/finalize/abc/repoA".
		String url = apiConfigManager.getBaseUrl() + "restore/finalize/" + lcid + "/" + restoreId;
		// The body is the two characters "{}".
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json"), new JSONObject().toString());
		try {
			// A RecoveryResponse is fetched from the provider on each run.
			Call<ResponseBody> call =
					responseProvider.get().sendResponse(
							url, platform, identifier, encoding, apiConfigManager.getAcceptHeader(),
							authManager.buildAuthorizationHeader(authManager.getShortLivedToken()),
							userAgent,
							body
					);
			call.execute();
			// Called whenever execute returns, whatever the HTTP status; only a thrown IOException
			// or RuntimeException reaches onError2.
			callback.onSuccess4(restoreId);
		} catch (RuntimeException | IOException e) {
			callback.onError2(e);
		}
	}

	/**
	 * Drops the callback reference; SyncRecoveryHelper does this once its queue is empty.
	 */
	public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }
}
