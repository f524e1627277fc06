package com.garvimex.android.salesforce

import com.facebook.react.bridge.JavaOnlyMap
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RNSalesforceModuleTest {
    private val module = RnTestSupport.module<RNSalesforcePackage, RNSalesforceModule>()

    private val config = JavaOnlyMap.of(
        "orgId", "00D000000000001", "buttonId", "5730000000001", "deploymentId", "5720000000001",
        "pod", "d.la1-c1-ia2.salesforceliveagent.com",
        "recordTypeId", "0120000000001", "personRecordTypeId", "0120000000002")
    private val options = JavaOnlyMap.of(
        "email", "a@example.com", "phone", "5550100", "lineOfBusiness", "Mobile", "subClient", "Retail")

    @Test
    fun launchNativeChatStartsAMinimizedSessionAndResolves() {
        val promise = RecordingPromise().also { module.launchNativeChat(config, options, it) }
        ShadowLooper.idleMainLooper()

        assertEquals(true, promise.value)
        assertNull(promise.rejectCode)
        val client = InternalChatUIClient.getInstance()
        assertNotNull(client)
        assertNotNull(client!!.h.a)
        // The module configures the chat to open minimized: no feed screen is shown.
        assertNull(shadowOf(RnTestSupport.app).nextStartedActivity)
    }
}
