package com.garvimex.android.util

import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RNKeyValueStorageModuleTest {
    private val module = RnTestSupport.module<RNKeyValueStoragePackage, RNKeyValueStorageModule>()

    private fun call(block: (RecordingPromise) -> Unit) = RecordingPromise().also(block)

    @Test
    fun storesTwoValuesAndReadsThemBack() {
        call { module.setString("user_name", "Ada", it) }
        call { module.setBool("onboarded", true, it) }

        assertEquals("Ada", call { module.getString("user_name", it) }.value)
        assertEquals(true, call { module.getBool("onboarded", it) }.value)
    }

    @Test
    fun removedOrMissingKeysReadAsNullAndFalse() {
        call { module.setString("user_name", "Ada", it) }
        call { module.removeObject("user_name", it) }

        val string = call { module.getString("user_name", it) }
        assertEquals(true, string.resolved)
        assertNull(string.value)
        assertEquals(false, call { module.getBool("never_set", it) }.value)
    }
}
