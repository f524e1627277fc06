package com.avast.android.burger.internal.util

import android.os.Build
import com.avast.android.burger.util.LH
import com.avast.android.partner.common.proto.HardwareInfo
import java.io.File

/**
 * Fills the CPU part of the device info from the system: the processor name from /proc/cpuinfo,
 * the highest clock of the first core in MHz, the number of cores and the primary ABI.
 */
object BurgerDeviceInfoUtils {

    fun populateCpuInfo(builder: HardwareInfo.HardwareInfoBuilder) {
        builder.cpuVirtualCount = Runtime.getRuntime().availableProcessors()
        builder.cpuArchitecture = Build.SUPPORTED_ABIS.firstOrNull()
        try {
            val lines = File("/proc/cpuinfo").readLines()
            val name = listOf("model name", "Hardware", "Processor").firstNotNullOfOrNull { key ->
                lines.firstOrNull { it.startsWith(key) }?.substringAfter(':')?.trim()
            }
            builder.cpuName = name
        } catch (e: Exception) {
            LH.log.warnException(e, "Unable to read /proc/cpuinfo")
        }
        try {
            val maxFreqKhz = File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").readText().trim()
            builder.cpuFrequency = maxFreqKhz.toInt() / 1000
        } catch (e: Exception) {
            LH.log.warnException(e, "Unable to read the CPU frequency")
        }
    }
}
