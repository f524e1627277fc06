package com.minonia.android.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb
import com.minonia.android.util.Log
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.os.LooperUtils
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import javax.inject.Inject
import javax.inject.Named

/**
 * Local file cache database for Private folder Items.
 */

open class PrivateFolderLocalCacheDatabase @Inject constructor(context: Context, log: Log, looperUtils: LooperUtils,
                                                          @Named("PrivateLocalFileCacheDbName") name: String,
                                                          excludePathsHelper: ExcludePathsHelper,
                                                          localBroadcastManager: LocalBroadcastManager,
                                                          intentFactory: IntentFactory,
                                                          preferencesEndPoint: PreferencesEndPoint,
                                                          localFileManager: LocalFileManager,
                                                          typeRecognized: TypeRecognized):
        LocalFileCacheHashDb(context, log, looperUtils, name, excludePathsHelper, localBroadcastManager, intentFactory,
                preferencesEndPoint, localFileManager, typeRecognized)
