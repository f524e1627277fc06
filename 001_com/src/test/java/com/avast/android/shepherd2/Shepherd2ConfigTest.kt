package com.avast.android.shepherd2

import com.garvimex.android.RnTestSupport
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// Shepherd2's download thread is a per-process singleton: a class loader of its own.
@Config(instrumentedPackages = ["sandbox.Shepherd2ConfigTest"])
class Shepherd2ConfigTest {
    @Test
    fun anUpdatedConfigReachesTheDataLayer() {
        val config = Shepherd2Config(RnTestSupport.app, OkHttpClient())
        config.dataLayer = DataLayer(emptyMap())

        config.updateConfig(RnTestSupport.app, """{"hns_sdk":{"hns_sdk_enabled":false}}""")

        assertEquals(mapOf("hns_sdk_enabled" to false), config.dataLayer.values["hns_sdk"])
    }
}
