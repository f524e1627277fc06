/*
 * Receives the stored scan result from AsyncStorageUtil and merges it with the newest scan. It
 * then saves the merged result and hands an issue count back to the worker. ScheduleScanWorker
 * sets lastResult first and only then requests the stored item with this object as the callback,
 * so onItem depends on lastResult already being set. Entries in appsResult are matched by
 * packageName and entries in dirsResult by filePath.
 */
package com.garvimex.android.avast.schedule_scan.utils

import android.content.Context
import com.garvimex.android.avast.schedule_scan.worker.ScheduleScanWorker
import com.garvimex.android.util.AsyncStorageCallback
import com.garvimex.android.util.AsyncStorageUtil
import org.json.JSONObject

class ScanResultManager(context: Context, val worker: ScheduleScanWorker) : AsyncStorageCallback {

    /**
     * Used both to save the merged result here and, in ScheduleScanWorker.onScanFinished, to read
     * the stored result that triggers onItem.
     */
    val storage: AsyncStorageUtil? = AsyncStorageUtil(context)
    var lastResult: JSONObject? = null

    override fun onItem(key: String, value: String?) {
        // Callbacks for any other key are ignored. A null value for this key means no result has
        // been stored yet.
        if ("antivirus-scan-result" != key) return

        if (value != null) {
            // Carry over the ignored flag of entries from the stored result into the new result
            val result = this.lastResult!!
            // A cancelled or failed scan leaves the stored result as it is and is not reported.
            if (result.getBoolean("isCancelled")) return
            val storedJson = JSONObject(value)
            val storedApps = storedJson.getJSONArray("appsResult")
            val currentApps = result.getJSONArray("appsResult")
            val ignoredApps = ArrayList<Int>()
            val ignoredDirs = ArrayList<Int>()

            for (i in 0 until currentApps.length()) {
                val currentApp = currentApps.getJSONObject(i)
                for (j in 0 until storedApps.length()) {
                    val storedApp = storedApps.getJSONObject(j)
                    if (currentApp.getString("packageName") == storedApp.getString("packageName") && storedApp.getBoolean("isIgnored")) {
                        ignoredApps.add(i)
                        // The whole stored entry replaces the current one at the same index, so
                        // the array keeps its length. Because currentApps is this same array,
                        // later reads see the stored entry with its ignored flag.
                        result.getJSONArray("appsResult").put(i, storedApp)
                    }
                }
            }

            val storedDirs = storedJson.getJSONArray("dirsResult")
            val currentDirs = result.getJSONArray("dirsResult")
            for (i in 0 until currentDirs.length()) {
                val currentDir = currentDirs.getJSONObject(i)
                for (j in 0 until storedDirs.length()) {
                    val storedDir = storedDirs.getJSONObject(j)
                    if (currentDir.getString("filePath") == storedDir.getString("filePath") && storedDir.getBoolean("isIgnored")) {
                        ignoredDirs.add(i)
                        // Same replacement as for apps, keyed by filePath, and it likewise keeps
                        // the dirs array length unchanged.
                        result.getJSONArray("dirsResult").put(i, storedDir)
                    }
                }
            }

            storage?.saveScanResult(result.toString())
            // Example: 3 current apps with 1 matched as ignored and 2 dirs with none ignored give
            // 3 - 1 + 2 - 0 = 4.
            val count = currentApps.length() - ignoredApps.size + currentDirs.length() - ignoredDirs.size
            worker.reportResult(count, result)
        } else {
            val result = lastResult!!
            // With no stored result, a cancelled or failed scan is neither saved nor reported.
            if (!result.getBoolean("isCancelled")) {
                // Every entry counts here, since there is no stored result that could mark any of
                // them as ignored.
                val count = result.getJSONArray("appsResult").length() + result.getJSONArray("dirsResult").length()
                storage?.saveScanResult(result.toString())
                worker.reportResult(count, result)
            }
        }
    }
}
