package com.bridato.syncdrive.android.network.interfaces.generic;

/**
 * Retrofit interface for plain HTTP requests against the vault server, built by
 * DvNetworkBuildService. The app calls none of its requests yet.
 */
public interface HttpApi {
}
