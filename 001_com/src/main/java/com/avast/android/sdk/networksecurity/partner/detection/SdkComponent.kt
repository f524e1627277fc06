/*
 * Dagger singleton component over AppModule that builds the scanner and injects its fields.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface SdkComponent {

    fun getScanner() : NetworkScanner

    fun inject(scanner: NetworkScanner)
}
