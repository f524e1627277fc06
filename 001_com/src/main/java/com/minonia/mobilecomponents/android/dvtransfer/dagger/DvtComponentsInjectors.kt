/*
 * An empty Dagger module with no bindings, included by DvtDaggerModule.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger

import dagger.Module

@Module
abstract class DvtComponentsInjectors
