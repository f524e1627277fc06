package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.content.pm.PackageInfo
import com.avast.android.urlinfo.obfuscated.Engine
import com.avast.android.urlinfo.obfuscated.SettingsHolderImpl
import java.io.File
import java.io.FileNotFoundException

/**
 * Scans one file (an app's APK when packageInfo is given) through the scan engine and returns its
 * engine detections; an ignored package gives none.
 */
internal object EngineScanner {
    fun scan(context: Context, skipPackages: Int?, file: File, packageInfo: PackageInfo?, flags: Long): List<Detection2> {
        val config = ScanEngine.config ?: throw IllegalStateException("Engine was not yet initialized")
        if (!file.exists()) {
            throw FileNotFoundException(file.path)
        }
        val ignored = (config.settings as SettingsHolderImpl).values.ignoredPackages
        if (packageInfo != null && ignored != null && packageInfo.packageName in ignored) {
            return emptyList()
        }
        val result = ScanEngine.engine.scan(file.path, flags)
        return listOf(Detection2().apply {
            path = file.path
            timestamp = System.currentTimeMillis()
            if (result == Engine.RESULT_CLEAN) {
                category = ThreatCategory.TC_CLEAN
                classification = ScanClassification.CLASSIFICATION_CLEAN
            }
        })
    }
}
