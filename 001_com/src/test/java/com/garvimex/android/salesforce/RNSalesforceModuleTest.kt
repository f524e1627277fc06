package com.garvimex.android.salesforce

import com.facebook.react.bridge.JavaOnlyMap
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RNSalesforceModuleTest {
    private val module = RnTestSupport.module<RNSalesforcePackage, RNSalesforceModule>()

    private val options = JavaOnlyMap.of("email", "a@b.c", "phone", "5550100", "lineOfBusiness", "Mobile", "subClient", "X")

    private fun config(orgId: String) = JavaOnlyMap.of(
        "orgId", orgId, "buttonId", "573B0000000TEST", "deploymentId", "572B0000000TEST",
        "pod", "d.la1-c1-ia4.salesforceliveagent.com", "recordTypeId", "012A", "personRecordTypeId", "012B")

    @Test
    fun launchingTheChatResolvesAndStartsTheSession() {
        val promise = RecordingPromise()
        module.launchNativeChat(config("00D000000000TEST"), options, promise)

        assertTrue(promise.resolved)
        assertNull(promise.rejectCode)
        // The UI configuration starts the chat minimized: the session runs, no feed screen opens.
        assertNotNull(InternalChatUIClient.getInstance())
        assertNull(shadowOf(RnTestSupport.app).nextStartedActivity)
    }
}
