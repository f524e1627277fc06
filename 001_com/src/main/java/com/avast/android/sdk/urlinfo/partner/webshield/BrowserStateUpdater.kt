/*
 * Runs on the main thread with the address read by one explore pass, lowercased, or null. A new
 * address is stored in the service's lastUrl and queued on the scan thread once the scan engine
 * exists. Then, if that address is in blockedUrls, it goes back using either the system back
 * action or the cached back button node.
 */
package com.avast.android.sdk.urlinfo.partner.webshield

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import com.avast.android.sdk.urlinfo.partner.URLInfo
import com.avast.android.sdk.urlinfo.partner.browser.ActionMapper
import com.avast.android.sdk.urlinfo.partner.browser.AddressBarLocator
import com.avast.android.sdk.urlinfo.partner.browser.SdkLoggers
import com.avast.android.sdk.urlinfo.partner.browser.UrlScanner

internal class BrowserStateUpdater (
        private val explorer: WebShieldAccessibilityService.ViewExplorer,
        private val service: WebShieldAccessibilityService,
        private val browserNode: AddressBarLocator,
        private val currentUrl: String?
) : Runnable {

	override fun run() {
		val isWebViewRegistered = WebView::class.java.name == explorer.className

		// Comparing with lastUrl means repeated events on one page queue only one scan. For
		// example, two passes that both read example.com enqueue it once, and a detected Chrome
		// restart clears lastUrl so the address is scanned again.
		if (currentUrl != null && service.lastUrl != currentUrl) {
			SdkLoggers.webShieldLog.debug(explorer.browser.toString() + " went to " + currentUrl)
			service.lastUrl = currentUrl

			// Locks URLInfo and then the SDK component. It throws if the SDK was never
			// initialized, which ends this run before the block check.
			val sdkComponent = synchronized(URLInfo) {
				URLInfo.sdkComponent ?: throw IllegalStateException("SDK was not initialized")
			}
			val engineInitialized = synchronized(sdkComponent) {
				UrlScanner.engine != null
			}

			if (!engineInitialized) {
				SdkLoggers.webShieldLog.warn("Engine was not initialized in WebShieldAccessibilityService.")
			} else {
				val scanThread = service.scanThread!!
				val browser = ActionMapper.toWebShieldBrowser(explorer.browser)
				scanThread.enqueue(currentUrl, browser)
			}
		}

		// are we currently viewing URI which has "Blocked" verdict
		if (currentUrl != null && service.blockedUrls.containsKey(currentUrl)) {
			val blockedEntry = service.blockedUrls[currentUrl]
			val backButtonNode = service.backButtonNode

			if (browserNode.usesTitleAsAddressBar()) {
				// The browser has no own back button, so the system back action is used
				SdkLoggers.webShieldLog.debug("Clicking system back button to block $currentUrl")

				service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
				blockedEntry!!

			} else if (backButtonNode != null) {
				SdkLoggers.webShieldLog.debug("Clicking back to block $currentUrl")
				backButtonNode.performAction(AccessibilityNodeInfo.ACTION_CLICK)
				blockedEntry!!
			} else {
				// The back button was not found. Without back we can't block.
				SdkLoggers.webShieldLog.debug("Url $currentUrl cannot be blocked")
			}
		}
	}
}
