/*
 * Declares SyncUtilsListener, an interface with no members yet.
 */
package com.bridato.syncdrive.android.model.util.sync

interface SyncUtilsListener {
}
