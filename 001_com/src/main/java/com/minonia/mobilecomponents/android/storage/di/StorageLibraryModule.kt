/*
 * Dagger module that binds each storage stream factory interface to one concrete class. With the
 * @Singleton scope, every injection of an interface in a component gets the same instance. Dagger
 * must be able to build each parameter type itself, because these methods only narrow that type to
 * its interface.
 */
package com.minonia.mobilecomponents.android.storage.di

import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.storage.io.ObjectInputStream
import com.minonia.mobilecomponents.android.storage.io.ObjectInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.ObjectOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.ObjectOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageLibraryModule {

    /**
     * Code asking for FileInputStreamFactory gets the FileInputStreamFactoryImpl instance from the
     * graph.
     */
    @Provides
    @Singleton
    fun provideFileInputStreamFactory(
        fileInputStreamFactory: FileInputStreamFactoryImpl
    ): FileInputStreamFactory = fileInputStreamFactory

    /**
     * The nested ObjectInputStream.Factory serves as the ObjectInputStreamFactory binding.
     */
    @Provides
    @Singleton
    fun provideObjectInputStream(
        factory: ObjectInputStream.Factory
    ): ObjectInputStreamFactory = factory

    @Provides
    @Singleton
    fun provideFileOutputStreamFactory(
        fileOutputStreamFactory: FileOutputStreamFactoryImpl
    ): FileOutputStreamFactory = fileOutputStreamFactory

    @Provides
    @Singleton
    fun provideObjectOutputStreamFactory(
        objectOutputStreamFactory: ObjectOutputStreamFactoryImpl
    ): ObjectOutputStreamFactory = objectOutputStreamFactory

    /**
     * Consumers of RandomAccessFileFactory share the one RandomAccessFileFactoryImpl in the
     * component.
     */
    @Provides
    @Singleton
    fun provideRandomAccessFileFactory(
        randomAccessFileFactory: RandomAccessFileFactoryImpl
    ): RandomAccessFileFactory = randomAccessFileFactory

    /**
     * MediaStoreHelper.openInputStream2 casts CustomFileInputStreamFactory back to
     * CustomFileInputStream.Factory in legacy mode, and this binding makes that cast hold for
     * injected instances.
     */
    @Provides
    @Singleton
    fun provideCustomFileInputStream(
        factory: CustomFileInputStream.Factory
    ): CustomFileInputStreamFactory = factory
}
