package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable

/**
 * A restore serviceable that is specifically for restoring a folder item.
 */
interface FolderItemRestoreServiceable : RestoreServiceable
