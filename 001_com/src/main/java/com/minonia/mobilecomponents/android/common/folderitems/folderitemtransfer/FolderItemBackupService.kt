/*
 * Names the folder-item kind of BackUpService, adding no members.
 */
package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.backup.BackUpService

interface FolderItemBackupService : BackUpService
