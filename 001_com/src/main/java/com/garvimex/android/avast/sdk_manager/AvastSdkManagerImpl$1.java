/*
 * Declares an ErrorObserver implementation with no members of its own.
 */
package com.garvimex.android.avast.sdk_manager;

import com.avast.android.sdk.antivirus.partner.ErrorObserver;

class AvastSdkManagerImpl$1 implements ErrorObserver {
}
