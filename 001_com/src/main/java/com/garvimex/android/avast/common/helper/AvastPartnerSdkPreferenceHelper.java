/*
 * Declares an empty class with no fields or methods.
 */
package com.garvimex.android.avast.common.helper;

public class AvastPartnerSdkPreferenceHelper {
}
