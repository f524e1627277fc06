/*
 * Produces a RetrofitAdapter bound to the given base URL.
 */
package com.mivilin.rescuesdk.internal.session;

public interface RetrofitAdapterFactory {

  RetrofitAdapter create(String baseUrl);
}
