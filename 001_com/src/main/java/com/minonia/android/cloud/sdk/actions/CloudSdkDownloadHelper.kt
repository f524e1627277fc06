/*
 * Builds a DownloadHelper by injection and forwards almost all of its dependencies unchanged to
 * the base class. It adapts the DownloadFileAction provider into the Provider<FileAction> the base
 * expects with a lambda that calls get() on each request. It also keeps the CancelAllDownloadTask
 * provider as a public property for callers.
 */
package com.minonia.android.cloud.sdk.actions

import android.content.Context
import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.actions.FileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Inject
import javax.inject.Provider

/**
 * Context is taken but not handed to the base constructor, and downloadFileActionProvider stays a
 * plain parameter, so only cancelAllDownloadTaskProvider is reachable after construction.
 */
class CloudSdkDownloadHelper @Inject constructor(
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    bundleHelperProvider: Provider<BundleHelper>,
    downloadFileActionProvider: Provider<DownloadFileAction>,
    downloadQueue: DownloadQueue,
    log: Log,
    val cancelAllDownloadTaskProvider: Provider<CancelAllDownloadTask>,
    context: Context,
    apiConfigManager: ApiConfigManager,
    threadUtils: ThreadUtils
) : DownloadHelper(
    downloadDescriptionItemHolder,
    bundleHelperProvider,
    Provider<FileAction> { downloadFileActionProvider.get() },
    downloadQueue,
    log,
    apiConfigManager,
    threadUtils
)
