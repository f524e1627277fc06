/*
 * Wires the message minder's file stream factories and data-class transfer descriptors into
 * Dagger. Each factory interface is bound to its injected implementation, and two named providers
 * build MmDataClassTransfer values: a list of two for backup and a single one for restore. All
 * bindings are singletons, so a component hands out one shared instance of each.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger

import androidx.annotation.RestrictTo
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl
import com.minonia.mobilecomponents.android.messageminder.model.MmDataClassTransfer
import dagger.Module
import dagger.Provides
import java.util.ArrayList
import javax.inject.Named
import javax.inject.Singleton

@Module
class MMDaggerModule {

    @Singleton
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideFileStreamFactory(fileStreamFactoryImpl: FileStreamFactoryImpl): FileStreamFactory {
        // Returning the injected implementation unchanged lets Dagger build FileStreamFactoryImpl
        // itself and expose it only through the interface.
        return fileStreamFactoryImpl
    }

    @Singleton
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideFileInputStreamFactory(fileInputStreamFactoryImpl : FileInputStreamFactoryImpl) : FileInputStreamFactory {
        return fileInputStreamFactoryImpl
    }

    @Singleton
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideFileOutputStreamFactory(fileOutputStreamFactoryImpl: FileOutputStreamFactoryImpl) : FileOutputStreamFactory {
        return fileOutputStreamFactoryImpl
    }

    @Singleton
    @Provides
    @Named("message-call-logs-backup-data-class-transfer")
    fun provideMessageCallLogsBackupDataClassTransfer() : List<DataClassTransfer> {
        // Injection sites must name this exact string to get this list rather than the restore
        // transfer; both entries carry a transfer size of 0.
        return ArrayList<DataClassTransfer>().apply {
            add(MmDataClassTransfer(8L, 0L))
            add(MmDataClassTransfer(1L, 0L))
        }
    }

    @Singleton
    @Provides
    @Named("message-call-logs-restore-data-class-transfer")
    fun provideMessageCallLogsRestoreDataClassTransfer() : DataClassTransfer {
        return MmDataClassTransfer(9L, 1L)
    }
}
