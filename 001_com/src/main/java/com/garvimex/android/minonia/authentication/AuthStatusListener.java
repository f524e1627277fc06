/*
 * Callback contract for login success, login failure, and session expiry with its expiry time.
 */
package com.garvimex.android.minonia.authentication;

public interface AuthStatusListener {
  void onLoginSucceeded();
  void onLoginFailed();
  void onSessionExpired(long expiredTime);
}
