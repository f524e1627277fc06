/*
 * Singleton that builds the HTTP headers for authenticated requests. The Authorization value comes
 * from the stored access token, and the remaining headers come from RequestHeaderBuilder.
 */
package com.minonia.nab.vox.sdk;

import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.service.IAuthenticationProxy;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncAuthenticationProxy implements IAuthenticationProxy {
	public final Log log;
	public final Client client;
	public final AuthenticationStorage authenticationStorage;
	public final AuthenticationManager authenticationManager;
	public final RequestHeaderBuilder requestHeaderBuilder;
	
	@Inject
	public SyncAuthenticationProxy(Log log, Client client, AuthenticationStorage authenticationStorage, AuthenticationManager authenticationManager, RequestHeaderBuilder requestHeaderBuilder) {
		this.log = log;
		this.client = client;
		this.authenticationStorage = authenticationStorage;
		this.authenticationManager = authenticationManager;
		this.requestHeaderBuilder = requestHeaderBuilder;
	}
	
	/**
	 * Builds a new map on each call and reads the token at call time, so a refreshed token shows
	 * up in the next call's headers. If the builder writes an Authorization key, HashMap.put
	 * replaces the value set here.
	 */
	public final HashMap buildAuthHeaders() {
		HashMap<String, String> headers = new HashMap<>();
		// A token of abc gives NWB token="abc" authVersion="1.0". A null token is concatenated as
		// the text null.
		headers.put("Authorization", "NWB token=\"" + authenticationStorage.getAccessToken() + "\" authVersion=\"1.0\"");
		// Adds the builder's remaining request headers
		requestHeaderBuilder.addClientHeaders(headers);
		return headers;
	}
}
