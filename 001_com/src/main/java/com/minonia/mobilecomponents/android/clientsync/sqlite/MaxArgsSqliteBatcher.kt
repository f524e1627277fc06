/*
 * Injectable singleton with no state, methods or companion members.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MaxArgsSqliteBatcher @Inject constructor() {

    companion object
}
