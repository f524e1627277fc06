package com.avast.android.sdk.urlinfo.partner.browser

import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How the web shield finds UC Browser's address bar in the window the accessibility service
 * reads: below UC's edittext container, or else anywhere in the window.
 */
@RunWith(RobolectricTestRunner::class)
class UcMobileAddressBarTest {

    @Test
    fun aContainerWhoseChildIsGoneLeavesTheBarToTheWindowSearch() {
        // Guards: a null child node of the container threw NullPointerException on the explorer thread (app crash).
        val addressBar = AccessibilityNodeInfo.obtain().apply { className = EditText::class.java.name }
        // The container's child is no longer there when the window is read: the system answers null.
        val container = object : AccessibilityNodeInfo() {
            override fun getChildCount() = 1
            override fun getChild(index: Int): AccessibilityNodeInfo? = null
        }
        val window = object : AccessibilityNodeInfo() {
            override fun findAccessibilityNodeInfosByViewId(viewId: String): List<AccessibilityNodeInfo> =
                if (viewId == "com.UCMobile.intl:id/edittext") listOf(container) else emptyList()
            override fun getChildCount() = 1
            override fun getChild(index: Int): AccessibilityNodeInfo = addressBar
        }

        assertSame(addressBar, UcMobileAddressBar().findAddressBar(window))
    }
}
