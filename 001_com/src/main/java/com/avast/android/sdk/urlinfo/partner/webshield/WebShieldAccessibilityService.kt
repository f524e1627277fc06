package com.avast.android.sdk.urlinfo.partner.webshield

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import com.avast.android.sdk.urlinfo.partner.URLInfoScanResult
import com.avast.android.sdk.urlinfo.partner.browser.ActionMapper
import com.avast.android.sdk.urlinfo.partner.browser.AddressBarLocator
import com.avast.android.sdk.urlinfo.partner.browser.ScanThread
import com.avast.android.sdk.urlinfo.partner.browser.SdkLoggers
import com.avast.android.sdk.urlinfo.partner.browser.TextWrapper
import com.avast.android.sdk.urlinfo.partner.browser.UrlResult
import com.avast.android.sdk.urlinfo.partner.browser.UrlVerdict
import com.avast.android.sdk.urlinfo.webshield.Browser
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Reads the address bar of supported browsers from accessibility events off the main thread, scans
 * new URLs and blocks those decideAction marks BLOCK by going back or home.
 */
internal abstract class WebShieldAccessibilityService : AccessibilityService() {

	protected abstract fun getUrlAction(): UrlAction
	protected abstract fun decideAction(result: URLInfoScanResult?): ScannedUrlAction

	internal var scanThread: ScanThread? = null
	var executor: ExecutorService? = null
		private set
	var handler: Handler? = null
		private set
	private var pendingExplorer: ViewExplorer? = null

	private val scanCallback: ScanCallback
	private var chromeObserver: ChromeHistoryObserver? = null
	private val chromeRestartDetector: ChromeRestartDetector

	internal var lastUrl = ""

	internal val blockedUrls: MutableMap<String, TextWrapper> = ConcurrentHashMap()

	private var lastExploreTime: Long = -1
	private var lastRootTime: Long = -1

	private var rootNode: AccessibilityNodeInfo? = null
	private var urlNode: AccessibilityNodeInfo? = null
	private var webViewNode: AccessibilityNodeInfo? = null
	internal var backButtonNode: AccessibilityNodeInfo? = null

	init {
		scanCallback = ScanCallback()
		chromeRestartDetector = ChromeRestartDetector()
	}

	final override fun onInterrupt() {
	}

	final override fun onCreate() {
		super.onCreate()
		// Must exist before ChromeHistoryObserver is built in onServiceConnected, because the
		// observer takes handler when it is constructed.
		handler = Handler(mainLooper)
	}

	final override fun onAccessibilityEvent(accessibilityEvent: AccessibilityEvent?) {
		if (accessibilityEvent == null) {
			return
		}
		val event = accessibilityEvent

		val className = event.className
		val packageName = event.packageName

		// TextUtils.isEmpty also covers null, so both values are non-null below.
		if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) return

		val packageNameStr = packageName.toString()
		if (TextUtils.isEmpty(packageNameStr)) return

		val browser = AccessibilitySupportedBrowser.fromPackageName(packageNameStr) ?: return

		when (event.eventType) {
			// Content changes need no extra work and go straight to exploring.
			AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> {
			}

			AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
				if (browser === AccessibilitySupportedBrowser.CHROME) {
					SdkLoggers.webShieldLog.verbose("Chrome browser resumed")
					// Window change time, compared with the history change time in checkRestart.
					chromeRestartDetector.lastChromeActivity = SystemClock.elapsedRealtime()
					chromeRestartDetector.checkRestart()
				}
			}
			else -> return
		}

		// Create a view explorer runnable if necessary.
		if (pendingExplorer == null) {
			pendingExplorer = ViewExplorer(browser, className.toString())
		} else {
			// Because the executor is single-threaded, the one instance is reused; a queued run
			// uses whichever browser and class name were set last.
			pendingExplorer!!.apply {
				this.browser = browser
				this.className = className.toString()
			}
		}
		// The executor exists from onServiceConnected until onDestroy.
		executor!!.execute(pendingExplorer!!)
	}

	final override fun onDestroy() {
		super.onDestroy()

		//Unregister the Chrome history observer
		chromeObserver?.let {
			synchronized(it) {
				if (it.isRegistered) {
					contentResolver.unregisterContentObserver(it)
					it.isRegistered = false
				}
			}
		}

		//Destroy threads
		scanThread?.let {
			//Stop thread immediately because the service is being destroyed
			it.stopped.set(true)

			// The stopped flag is set before the interrupt, so the woken thread sees it.
			it.interrupt()
			scanThread = null
		}

		executor?.let {
			it.shutdownNow()
			executor = null
		}

		handler?.let {
			// Drops pending BrowserStateUpdater posts and HOME actions so none run after
			// destruction.
			it.removeCallbacksAndMessages(null)
			handler = null
		}
	}

	override fun onServiceConnected() {
		super.onServiceConnected()

		// Listen to events from all supported browsers
		serviceInfo = AccessibilityServiceInfo().apply {
			// Restricts delivered events to the supported browsers.
			packageNames = AccessibilitySupportedBrowser.entries.map {
				it.packageName
			}.toTypedArray()

			eventTypes = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED or
					AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
			feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC
			// Lets nodes expose their view resource ids.
			flags = AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS
			// Events of one type are delivered at most every 100 ms.
			notificationTimeout = 100
		}

		//Start scan thread
		if (scanThread == null) {
			scanThread = ScanThread(scanCallback).apply { start() }
		}

		if (executor == null) {
			executor = Executors.newSingleThreadExecutor()
		}

		// initialize the chrome observer
		if (chromeObserver == null) {
			chromeObserver = ChromeHistoryObserver()
		}

		chromeObserver!!.let {
			// Guarded together with the unregister in onDestroy, so isRegistered matches the real
			// registration.
			synchronized(it) {
				if (!it.isRegistered) {
					// Registers the observer for the ContentProvider
					try {
						// Throws SecurityException when the Chrome provider is missing or
						// inaccessible. The service keeps running without restart detection.
						contentResolver.registerContentObserver(it.historyUri, true, it)
						it.isRegistered = true
					} catch (ignore: SecurityException) {
						SdkLoggers.webShieldLog.warn("Unable to find Chrome content provider.")
					}
				}
			}
		}
	}

	private inner class ChromeHistoryObserver : ContentObserver(handler) {
		val historyUri: Uri = Uri.parse("content://com.android.chrome.browser/history")

		var isRegistered = false

		override fun onChange(selfChange: Boolean, uri: Uri?) {
			SdkLoggers.webShieldLog.debug("History changed")
			SdkLoggers.webShieldLog.verbose("History of Chrome browser changed")
			chromeRestartDetector.lastChromeResume = SystemClock.elapsedRealtime()
			chromeRestartDetector.checkRestart()
		}

		override fun onChange(selfChange: Boolean) {

			this.onChange(selfChange, null)
		}
	}

	internal inner class ChromeRestartDetector {
		var lastChromeResume = 0L
		var lastChromeActivity = 0L

		/**
		 * A history change soon after a Chrome window change counts as a restart, and lastUrl is
		 * cleared so the same URL is scanned again. Example: activity 10000, resume 11200 gives a
		 * diff of 1200, under 2500, so both times are reset.
		 */
		fun checkRestart() {
			if (lastChromeResume > 0 && lastChromeActivity > 0) {
				if (lastChromeResume > lastChromeActivity) {
					val timeDiff = lastChromeResume - lastChromeActivity

					if (timeDiff < CHROME_RESTART_MAX_DIFF_IN_MS) {
						SdkLoggers.webShieldLog.debug("Detected restart of Chrome browser")
						lastChromeResume = 0L
						lastChromeActivity = 0L
						lastUrl = ""
					}
				}
			}
		}
	}

	private inner class ScanCallback : ScanThread.ScanCallback {
		override fun onResult(urlStr: String, browser: Browser, result: UrlResult) {
			if (result == null) {
				return
			}

			val urlResult = URLInfoScanResult(result)

			val browser2 = ActionMapper.toAccessibilityBrowser(browser)

			// Let the SDK consumer decide what to do with the message.
			val action = decideAction(urlResult)

			SdkLoggers.webShieldLog.debug("Action to take: $action")

			when (action) {
				ScannedUrlAction.BLOCK -> {
					// check if blocking is possible: either the browser uses the title bar as address bar
					// or it has a known back button
					if (browser2.detector.backButtonId == null && !browser2.detector.usesTitleAsAddressBar()) {
						// block by sending the browser to background (HOME button)
						val handler = handler ?: return
						handler.post {
							performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
						}
					} else {
						// schedule block indicated by the Scan result
						ActionMapper.toScanAction(action)
						// BrowserStateUpdater goes back whenever this URL is shown again.
						blockedUrls[urlStr] = TextWrapper(urlStr)
					}
				}
				ScannedUrlAction.DO_NOTHING -> {
				}
			}
		}

		override fun verdict(urlStr: String, browser: Browser): UrlVerdict {
			ActionMapper.toAccessibilityBrowser(browser)

			return when (getUrlAction()) {
				UrlAction.BLOCK -> UrlVerdict.BLOCK

				UrlAction.ALLOW -> UrlVerdict.ALLOW

				UrlAction.SCAN -> UrlVerdict.SCAN
			}
		}

		override fun onBlock(urlStr: String, browser: Browser) {
			ActionMapper.toScanAction(ScannedUrlAction.BLOCK)
			UrlResult(urlStr)
			blockedUrls[urlStr] = TextWrapper(urlStr)
		}
	}

	/**
	 * Runnable executed on the service's executor. It finds the root, address bar, WebView and back
	 * button nodes of the browser window and posts the current address to the main thread.
	 */
	inner class ViewExplorer(
			// Variables are set by the thread receiving the accessibility events
			var browser: AccessibilitySupportedBrowser, var className: String
	) : Runnable {
		/*
         * Explores the view hierarchy and drops all cached nodes when the exploration fails.
         */
		override fun run() {
			// Node access throws once a node is stale, so every cached node is dropped and the
			// next pass looks them up again.
			try {
				explore()
			} catch (e: IllegalStateException) {
				SdkLoggers.webShieldLog.error("could not explore view. Skipping", e)

				rootNode = null
				urlNode = null
				webViewNode = null
				backButtonNode = null
			}
		}

		/**
		 * Refreshes or looks up the nodes of interest and reads the address shown in the address bar
		 **/
		private fun explore() {
			val currentTime = SystemClock.elapsedRealtime()

			// check to see if an explore action was recently performed
			if (currentTime - lastExploreTime < EXPLORE_MIN_PERIOD) {
				return
			}

			// get access to the root view of the current window
			val rootNowCopy: AccessibilityNodeInfo? = rootNode

			if (rootNowCopy == null) {
				try {
					rootNode = rootInActiveWindow
				} catch (ise: IllegalStateException) {
					SdkLoggers.webShieldLog.warn("Unable to get root view.")
				} catch (npe: NullPointerException) {
					SdkLoggers.webShieldLog.warn("Unable to get root view.")
				} finally {
					lastRootTime = SystemClock.elapsedRealtime()
				}
			} else if (currentTime - lastRootTime > REFRESH_TIMEOUT
					|| !rootNowCopy.refresh()) {
				try {
					rootNode!!.recycle()
					rootNode = rootInActiveWindow
				} catch (ise: IllegalStateException) {
					SdkLoggers.webShieldLog.warn("Unable to get root view.")
					rootNode = null
				} catch (npe: NullPointerException) {
					SdkLoggers.webShieldLog.warn("Unable to get root view.")
					rootNode = null
				} finally {
					lastRootTime = SystemClock.elapsedRealtime()
				}
			}

			if (rootNode == null) {
				SdkLoggers.webShieldLog.debug("We're missing window root. Are we going to crash?")
				return
			}

			val rootNodeNotNull = rootNode ?: return

			// ensure that the current window is the browser itself
			if (!browser.detector.isValidAddressBar(rootNodeNotNull)) {
				return
			}

			// reuse the url container and WebView nodes while they can be refreshed
			val urlNodeNowCopy = urlNode

			if (urlNodeNowCopy == null) {
				ActionMapper.toWebShieldBrowser(browser)
				urlNode = browser.detector.findAddressBar(rootNodeNotNull)
			} else if (!urlNodeNowCopy.refresh()) {
				urlNode!!.recycle()
				ActionMapper.toWebShieldBrowser(browser)
				urlNode = browser.detector.findAddressBar(rootNodeNotNull)
			}

			val webViewNodeNowCopy = webViewNode
			if (webViewNodeNowCopy == null) {
				webViewNode = AddressBarLocator.findDescendantOfClass(rootNodeNotNull, WebView::class.java)
			} else if (!webViewNodeNowCopy.refresh()) {
				webViewNode!!.recycle()
				webViewNode = AddressBarLocator.findDescendantOfClass(rootNodeNotNull, WebView::class.java)
			}

			// Title-bar browsers are blocked with system back, so no back button is looked up.
			if (!browser.detector.usesTitleAsAddressBar()) {
				// Search for back button to block unwanted navigation
				val backButtonNodeNowCopy = backButtonNode
				if (backButtonNodeNowCopy == null) {
					backButtonNode = browser.detector.findBackButton(rootNodeNotNull)
				} else if (!backButtonNodeNowCopy.refresh()) {
					backButtonNode!!.recycle()

					backButtonNode = browser.detector.findBackButton(rootNodeNotNull)
				}
			}

			if (urlNode == null) {
				// we must have an urlbar node to proceed
				return
			}
			val urlNodeNotNull = urlNode ?: return

			lastExploreTime = SystemClock.elapsedRealtime()

			var urlStr: String? = null

			if (!TextUtils.isEmpty(urlNodeNotNull.text)) {
				urlStr = urlNodeNotNull.text.toString()

				// check if the address is a valid domain
				if (!DOMAIN_REGEX.matches(urlStr)) {
					urlStr = null
				}
			}

			// hand the result over to the main thread
			val handler = handler ?: return
			// Lowercasing keeps lastUrl and the blockedUrls keys in one form, because scanned URLs
			// come from this value.
			handler.post(BrowserStateUpdater(this, this@WebShieldAccessibilityService, browser.detector, urlStr?.lowercase(Locale.ROOT)))
		}
	}

	companion object {
		/**
		 * Matches the whole string and needs a dot with at least one character on each side: "a.b"
		 * matches, "localhost" does not.
		 */
		private val DOMAIN_REGEX = ".*.\\...*".toRegex()

		private const val EXPLORE_MIN_PERIOD = 200L // minimum time between two explore passes
		private const val CHROME_RESTART_MAX_DIFF_IN_MS: Long = 2500 // maximum difference between chrome resume and activity
		private const val REFRESH_TIMEOUT: Long = 1000 // maximum age of the root node before it is fetched again
	}
}
