/*
 * Collects the device's hardware details and encodes them as the blob of a device-info event. The
 * event goes to the event channel only when its SHA-512 fingerprint differs from the one stored in
 * prefs. doWork first fills the injected settings and channel by hand from ComponentHolder, then
 * hands off to getAndEvaluateDeviceInfoEvent, which needs both fields set. Runs with
 * runAttemptCount 0 and 1 do the work, and later runs give up. The prefs keys
 * deviceInfoFingerprint and deviceInfoDone carry state between runs.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.avast.android.burger.event.DeviceInfoEvent
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.internal.BurgerMessageCollector
import com.avast.android.burger.internal.dagger.ComponentHolder
import com.avast.android.burger.internal.dagger.ConfigModule
import com.avast.android.burger.internal.util.BurgerDeviceInfoUtils
import com.avast.android.burger.settings.DefaultSettings
import com.avast.android.burger.settings.Settings
import com.avast.android.burger.util.LH
import com.avast.android.partner.common.proto.HardwareInfo
import com.avast.android.utils.crypto.HashUtils
import com.avast.android.utils.io.IOUtils
import dagger.internal.Preconditions
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

internal class DeviceInfoWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Assigned by doWork from the component, not by an injector, and read through a
     * DefaultSettings cast to reach its prefs, so it must be a DefaultSettings.
     */
    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var channel: Channel<TemplateBurgerEvent>

    override suspend fun doWork(): Result {
        // A missing component returns retry before the attempt count is looked at, so this path is
        // not capped at two attempts.
        val component = ComponentHolder.component
        if (component != null) {
            settings = component.settingsProvider.get() as Settings
            val eventChannel = ConfigModule.provideChannel(component.messageCollectorProvider.get() as BurgerMessageCollector)
            Preconditions.checkNotNull(eventChannel)
            channel = eventChannel
        } else {
            LH.log.warn("Worker DI failed.")
            return Result.retry()
        }
        // runAttemptCount starts at 0: the first run and one retry do the work, and a third run
        // (count 2) returns failure.
        return if (runAttemptCount < 2) {
            getAndEvaluateDeviceInfoEvent()
        } else {
            LH.log.debug("DeviceInfoWorker failed too often, canceling.")
            Result.failure()
        }
    }

    /**
     * Builds a HardwareInfo from Build fields, the CPU helper, /proc/meminfo and the default
     * display, then fingerprints and maybe sends it. settings and channel must already be
     * assigned, as doWork does.
     */
    suspend fun getAndEvaluateDeviceInfoEvent(): Result {
        val context = applicationContext
        val hardwareInfoBuilder = HardwareInfo.HardwareInfoBuilder()
        hardwareInfoBuilder.deviceModel = Build.MODEL
        hardwareInfoBuilder.brand = Build.BRAND
        hardwareInfoBuilder.manufacturer = Build.MANUFACTURER
        // Build.TIME is the build timestamp in milliseconds.
        hardwareInfoBuilder.biosInstallDate = Build.TIME

        BurgerDeviceInfoUtils.populateCpuInfo(hardwareInfoBuilder)

        // in MB
        val meminfoFile = File("/proc/meminfo")
        // Ends up as the MemTotal line, or null if the file is absent or has no such line.
        var totalMem: String? = null
        if (meminfoFile.exists()) {
            var br: BufferedReader? = null
            try {
                br = BufferedReader(InputStreamReader(FileInputStream(meminfoFile), StandardCharsets.UTF_8))
                // Reads lines until one starts with "MemTotal: " or end of file returns null.
                do {
                    totalMem = br!!.readLine()
                } while (totalMem != null && !totalMem.startsWith("MemTotal: "))
            } catch (e: IOException) {
                LH.log.warnException(e, "Unable to read ${meminfoFile.path}")
            } finally {
                // Runs on both paths, so the reader is closed after an IOException too.
                IOUtils.closeQuietly(br)
            }
        }
        if (totalMem != null) {
            // For "MemTotal:       3834476 kB", splitting on ':' and trimming the second part
            // leaves "3834476 kB".
            val parts = totalMem.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].trim { it <= ' ' }
            if (!TextUtils.isEmpty(parts)) {
                val totalMemArr = parts.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only a digit string and a unit separated by a single space pass; anything else
                // leaves ram unset.
                if (totalMemArr.size == 2 && !TextUtils.isEmpty(totalMemArr[0]) && TextUtils.isDigitsOnly(totalMemArr[0])) {
                    // Converts to MB with decimal factors, e.g. 3834476 kB gives 3834476 / 1000 =
                    // 3834. An unknown unit leaves ram unset.
                    when (totalMemArr[1]) {
                        "B" -> hardwareInfoBuilder.ram = Integer.parseInt(totalMemArr[0]) / (1000 * 1000)
                        "kB" -> hardwareInfoBuilder.ram = Integer.parseInt(totalMemArr[0]) / 1000
                        "MB" -> hardwareInfoBuilder.ram = Integer.parseInt(totalMemArr[0])
                    }
                }
            }
        }

        // Without a window manager the screen fields stay unset, but the event is still built and
        // evaluated.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm != null) {
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            hardwareInfoBuilder.screenHeight = displayMetrics.heightPixels
            hardwareInfoBuilder.screenWidth = displayMetrics.widthPixels
        } else {
            LH.log.warn("Unable to get window manager")
        }

        // These encoded bytes become the event blob, so the fingerprint below covers exactly this
        // content.
        val bytes = hardwareInfoBuilder.build().encode()
        val templateBurgerEvent = TemplateBurgerEvent.newBuilder().apply {
            setEventType(DeviceInfoEvent.EVENT_TYPE)
            blobType = 1
            blob = bytes
        }
        return DeviceInfoEvent(templateBurgerEvent).let {
            val deviceInfoBlob = it.mEvent.blob

            // A missing blob retries on the first two attempts and fails after that, matching the
            // limit in doWork.
            if (deviceInfoBlob == null) {
                LH.log.warn("DeviceInfoWorker: Unable to get device info bytes")
                if (runAttemptCount < 2) Result.retry() else Result.failure()
            } else {
                // Any hashing exception yields null, which ends in failure without a retry.
                val hash = try {
                    HashUtils.sha512Hex(deviceInfoBlob.toByteArray())
                } catch (e: Exception) {
                    null
                }
                if (hash.isNullOrEmpty()) {
                    LH.log.warn("DeviceInfoWorker: Unable to prepare fingerprint")
                    Result.failure()
                } else {
                    // Sends only when the fingerprint differs from the stored one or none is
                    // stored, so unchanged hardware info is not sent again.
                    if (hash != (settings as DefaultSettings).prefs.getString("deviceInfoFingerprint", null)) {
                        // The fingerprint is saved only after send returns, so a send that throws
                        // keeps the old value and a later run sends again. send may suspend until
                        // the channel has room.
                        channel.send(it)
                        (settings as DefaultSettings).prefs.edit().putString("deviceInfoFingerprint", hash).apply()
                    }
                    (settings as DefaultSettings).prefs.edit().putBoolean("deviceInfoDone", true).apply()
                    // deviceInfoDone has been set just before this, whether or not the event was
                    // sent.
                    Result.success()
                }
            }
        }
    }

    companion object
}
