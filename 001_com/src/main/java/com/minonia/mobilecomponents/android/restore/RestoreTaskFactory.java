/*
 * Marker type with no methods. ModelRestoreTaskFactory implements it, and
 * CloudRestoreManager_Factory injects dependencies by this type.
 */
package com.minonia.mobilecomponents.android.restore;

public interface RestoreTaskFactory {
}
