package com.avast.android.burger.internal

import android.os.Bundle
import com.avast.android.burger.BurgerConfig
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider
import com.avast.android.burger.internal.filter.DefaultTopicFilter
import com.avast.android.burger.internal.scheduling.Scheduler
import com.avast.android.burger.settings.DefaultSettings
import kotlinx.coroutines.channels.Channel
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A remote config Bundle is applied to the telemetry config the messages are built from.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigChangeListenerImplTest {

    @Test
    fun aNewBackendEnvironmentIsApplied() {
        val provider = DefaultBurgerConfigProvider()
        provider.mConfig = BurgerConfig.newDefaultBuilder()
            .setGuid("123e4567-e89b-12d3-a456-426614174000").setProfileId("profile").setProductCode(1)
            .setEventTypePrefix(1).setProductVersion("1.0").setProductVersionCode(1).setThemeId(0)
            .setRequestTimeoutMillis(5000).setHttpClient(OkHttpClient()).setSessionTimeoutMillis(0)
            .build()
        val scheduler = object : Scheduler {
            override fun scheduleWork(type: Scheduler.WorkType) {}
            override fun scheduleDelayed(intervalMillis: Long, type: Scheduler.WorkType, replace: Boolean) {}
        }
        val listener = ConfigChangeListenerImpl(
            provider, DefaultTopicFilter(), scheduler, DefaultSettings(RuntimeEnvironment.getApplication()),
            Channel<TemplateBurgerEvent>(Channel.UNLIMITED)
        )

        listener.updateConfig(Bundle().apply { putString("backendEnvironment", "test") })

        assertEquals("test", provider.config.installerId)
    }
}
