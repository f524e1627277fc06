/*
 * Dagger module that supplies one shared DefaultScanner as the ScannerComponent within its
 * singleton scope.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UrlInfoModule {

    @Provides
    @Singleton
    fun provideScannerComponent(): ScannerComponent {
        return DefaultScanner()
    }
}
