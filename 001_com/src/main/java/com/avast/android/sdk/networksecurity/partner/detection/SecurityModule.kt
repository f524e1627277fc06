/*
 * Supplies Dagger singletons for decryption, logging, configuration and HTTP. An AesDecryptor
 * serves as the Decryptor that UrlDecryptor wraps. The module also binds the SdkLogs object, the
 * existing OkHttpClientHolder instance, EmptyModule and ConfigHolder. The Context binding returns
 * the application field.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import com.avast.android.partner.internal.decryptors.AesDecryptor
import com.avast.android.partner.internal.decryptors.Decryptor
import com.garvimex.android.MainApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal open class SecurityModule {

    /**
     * Must be assigned before Context is first requested, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: MainApplication

    @Provides
    @Singleton
    fun provideUrlDecryptor(decryptor: Decryptor): UrlDecryptor {
        return UrlDecryptor(decryptor)
    }

    @Provides
    @Singleton
    fun provideSdkLogs(): SdkLogs {
        return SdkLogs
    }

    @Provides
    @Singleton
    fun provideEmptyModule(): EmptyModule {
        return EmptyModule()
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    /**
     * The AesDecryptor is the Decryptor that provideUrlDecryptor receives; UrlDecryptor casts to it.
     */
    @Provides
    @Singleton
    fun provideSnapshotEvents(): Decryptor = AesDecryptor()

    @Provides
    @Singleton
    fun provideConfigHolder(): ConfigHolder {
        return ConfigHolder()
    }

    @Provides
    @Singleton
    fun provideOkHttpClientHolder(): OkHttpClientHolder = OkHttpClientHolder.instance

}
