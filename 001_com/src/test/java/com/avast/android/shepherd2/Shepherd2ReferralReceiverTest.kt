package com.avast.android.shepherd2

import android.content.Intent
import android.os.Looper
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store's install referrer joins the remote config service's global params. */
@RunWith(RobolectricTestRunner::class)
// Shepherd2's params are process-wide: a class loader of its own.
@Config(instrumentedPackages = ["sandbox.Shepherd2ReferralReceiverTest"])
class Shepherd2ReferralReceiverTest {
    private val app = RnTestSupport.app

    private fun installReferrer(referrer: String) {
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDecodedKeyValueReferrerIsKeptAndOtherTextDropped() {
        installReferrer("campaign")
        assertNull(Shepherd2.params.getString("intent.extra.common.REFERRER"))

        installReferrer("utm_source%3Dstore%26utm_medium%3Dad")

        assertEquals("utm_source=store&utm_medium=ad", Shepherd2.params.getString("intent.extra.common.REFERRER"))
    }
}
