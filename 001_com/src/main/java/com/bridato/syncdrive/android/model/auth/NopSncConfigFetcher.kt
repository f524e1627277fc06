/*
 * Injectable SncConfigFetcher implementation that adds no members or behaviour.
 */
package com.bridato.syncdrive.android.model.auth

import javax.inject.Inject

class NopSncConfigFetcher @Inject constructor(): SncConfigFetcher {
}
