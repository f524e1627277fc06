/*
 * Declares an interface with no members.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user

interface RepositoryManagerHelper {
}
