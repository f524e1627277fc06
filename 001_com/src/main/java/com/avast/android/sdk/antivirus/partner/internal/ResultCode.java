package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Result code of the antivirus initialization.
 *
 */
public enum ResultCode
{
  /**
   * Antivirus initialized successfully.
   */
  RESULT_OK,

  /**
   * Initialization failed for an unknown reason.
   */
  RESULT_UNKNOWN_FAILURE,

  /**
   * Antivirus already successfully initialized.
   */
  RESULT_ALREADY_REGISTERED,

  /**
   * The provided APK could not be used.
   */
  RESULT_ERROR_APK,

  /**
   * The interface version is older than the required one.
   */
  RESULT_OLD_INTERFACE_VERSION,

  /**
   * The package names do not match.
   */
  RESULT_DIFFERENT_NAMES,

  /**
   * Cannot initialize the virus definition updates.
   */
  RESULT_FAIL_INIT_UPDATES,

  /**
   * Initialization performed with invalid parameters.
   */
  RESULT_INVALID_INITIALIZATION
}
