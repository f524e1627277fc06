package com.minonia.mobilecomponents.android.clientsync.transport.xml

import android.app.Application
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The commands the client sync reads from a full sync response of the vault. */
@RunWith(RobolectricTestRunner::class)
class XmlFullSyncParserTest {

    @Test
    fun aStoreAttributesElementBecomesACommandForItsPath() {
        val app: Application = RuntimeEnvironment.getApplication()
        val c = DaggerCloudSdkComponent.builder().application(app)
            .notificationBuildService(SNCRNotificationConfigurator().apply { application = app })
            .debuggable(false).build() as DaggerCloudSdkComponent
        val xml = """<?xml version="1.0" encoding="UTF-8"?>
            <fullSync>
              <storeAttributes path="/Photos/b.jpg" name="Favorite">true</storeAttributes>
            </fullSync>"""

        val commands = XmlFullSyncParser(c.converterProvider.get(), c.logProvider.get(),
            xml.byteInputStream(), null, null).parse()!!

        assertEquals(listOf("/Photos/b.jpg"), commands.storeAttributesList.map { it.path })
    }
}
