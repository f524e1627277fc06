/*
 * Provides HandsetStorageMotorola to Dagger by combining the injected log, fallback
 * HandsetStorageOther, context and environment with a MotoEnvironment created by reflection. If
 * that class cannot be found, instantiated or cast, the Throwable is logged and null is passed
 * instead, so the provider still returns a storage object.
 */
package com.minonia.mobilecomponents.android.storage.di

import android.content.Context
import com.motorola.android.storage.MotoEnvironment
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.HandsetStorageMotorola
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mockable.android.os.Environment
import dagger.Module
import dagger.Provides

@Module
class StorageDaggerModule {

    @Provides
    fun provideStorageHandsetStorageMotorolaStorage(
      log: Log,
      handsetStorageOther: HandsetStorageOther,
      context: Context,
      environment: Environment
    ): HandsetStorageMotorola {

        // The Motorola environment only exists on Motorola devices, so it is loaded reflectively
        val motoEnvironment: MotoEnvironment? = try {
            // newInstance uses the public no-argument constructor, and any failure here, including
            // a bad cast, is handled by the catch below.
            Class.forName("com.motorola.android.storage.MotoEnvironment").newInstance() as MotoEnvironment
        } catch (t: Throwable) {
            log.c(logTag, "motorola specific environment could not be loaded", t)
            null
        }

        return HandsetStorageMotorola(
          log,
          handsetStorageOther,
          context,
          environment,
          motoEnvironment
        )
    }

    companion object {
        @JvmField
        val logTag: String = StorageDaggerModule::class.java.name
    }
}
