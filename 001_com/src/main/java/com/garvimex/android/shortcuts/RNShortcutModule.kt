/*
 * Lets React Native manage the app's dynamic launcher shortcuts for two features, SpeedCheck and
 * WiFiSecurity, and exposes both names as constants. addShortcut takes the list of features that
 * should be available. It first removes the dynamic shortcut of each known feature missing from
 * that list, then pushes a shortcut for every listed name. The private helpers look up each
 * shortcut's labels, icon and view intent from the feature name. Adding a feature therefore means
 * adding a case to each helper and to checkAndUpdateShortcuts.
 */
package com.garvimex.android.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.garvimex.android.R
import java.util.Arrays

class RNShortcutModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val reactContext: ReactContext = reactContext

    companion object {
        const val FEATURE_SPEED_CHECK = "SpeedCheck"
        const val FEATURE_WIFI_SECURITY = "WiFiSecurity"
    }

    override fun getName(): String {
        return "RNShortcut"
    }

    @ReactMethod
    fun addShortcut(featureName: ReadableArray) {
        val availableShortcutsLabels: List<Any?> = featureName.toArrayList()
        val availableShortcuts = availableShortcutsLabels.toTypedArray()
        val availableShortcutsString: Array<String> =
            Arrays.copyOf(availableShortcuts, availableShortcuts.size, Array<String>::class.java)
        checkAndUpdateShortcuts(availableShortcutsString)
        for (shortcut in availableShortcutsString) {
            val shortcutInfo: ShortcutInfoCompat = ShortcutInfoCompat.Builder(reactContext, shortcut)
                    .setShortLabel(getShortLable(shortcut))
                    .setLongLabel(getLongLable(shortcut))
                    .setIcon(IconCompat.createWithResource((reactContext as Context), getIcon(shortcut)))
                    .setIntent(getActionIntent(shortcut))
                    .build()
            ShortcutManagerCompat.pushDynamicShortcut((reactContext as Context), shortcutInfo)
        }
    }

    /**
     * Each key maps to itself, so JavaScript reads these as the exact feature names to pass to
     * addShortcut.
     */
    override fun getConstants(): Map<String, Any> {
        val constants: MutableMap<String, Any> = HashMap()
        constants[FEATURE_SPEED_CHECK] = FEATURE_SPEED_CHECK
        constants[FEATURE_WIFI_SECURITY] = FEATURE_WIFI_SECURITY
        return constants
    }

    /**
     * Only the two known features are ever removed. For example, ["SpeedCheck"] removes just
     * WiFiSecurity, and an empty array removes both.
     */
    private fun checkAndUpdateShortcuts(availableShortcutsString: Array<String>) {
        val featureNotEnabled: MutableList<String> = ArrayList()
        if (!availableShortcutsString.contains(FEATURE_SPEED_CHECK)) {
            featureNotEnabled.add(FEATURE_SPEED_CHECK)
        }
        if (!availableShortcutsString.contains(FEATURE_WIFI_SECURITY)) {
            featureNotEnabled.add(FEATURE_WIFI_SECURITY)
        }
        val context: Context = reactContext as Context
        // Removes them from the platform ShortcutManager (API level 25 and later) and tells the
        // shortcut listeners.
        ShortcutManagerCompat.removeDynamicShortcuts(context, featureNotEnabled)
    }

    /**
     * Any action other than the two features gets an empty label.
     */
    private fun getShortLable(action: String): String {
        var lable = ""
        when (action) {
            FEATURE_WIFI_SECURITY -> lable = reactContext.getString(R.string.wifi_security)
            FEATURE_SPEED_CHECK -> lable = reactContext.getString(R.string.speed_check)
        }
        return lable
    }

    /**
     * Uses the same lookup as getShortLable, so the short and long labels show the same string.
     */
    private fun getLongLable(action: String): String {
        var lable = ""
        when (action) {
            FEATURE_WIFI_SECURITY -> lable = reactContext.getString(R.string.wifi_security)
            FEATURE_SPEED_CHECK -> lable = reactContext.getString(R.string.speed_check)
        }
        return lable
    }

    /**
     * Any action other than the two features falls back to the tray icon.
     */
    private fun getIcon(action: String): Int {
        var icon: Int = R.drawable.ic_tray
        when (action) {
            FEATURE_WIFI_SECURITY -> icon = R.drawable.wifi_shortcut
            FEATURE_SPEED_CHECK -> icon = R.drawable.speedcheck_shortcut
        }
        return icon
    }

    private fun getScheme(): String {
        return "garvimex://"
    }

    /**
     * Appends shortcuts/wifi_security or shortcuts/speed_check to the scheme; any other action
     * gives an empty string.
     */
    private fun getShortcutUri(action: String): String {
        var scheme = ""
        when (action) {
            FEATURE_WIFI_SECURITY -> scheme = getScheme() + "shortcuts/wifi_security"
            FEATURE_SPEED_CHECK -> scheme = getScheme() + "shortcuts/speed_check"
        }
        return scheme
    }

    /**
     * The shortcut opens the URI with ACTION_VIEW, so whatever handles the garvimex scheme
     * receives it.
     */
    private fun getActionIntent(action: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getShortcutUri(action)))
        return intent
    }

}
