package com.minonia.mobilecomponents.android.messageminder.mmapi

/** Features of the host app that the message minder consults. */
class AppFeatures(val permissionConfig: PermissionConfig = PermissionConfig())

/** Whether the read permissions are checked before messages are counted; on unless a host turns it off. */
class PermissionConfig(val checkPermissions: Boolean = true)
