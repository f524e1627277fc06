/*
 * Runs one of two background jobs, chosen by mode, and the meaning of the four untyped fields
 * depends on that choice. Mode 0 treats them as the library, a tag holding the submit listener,
 * the scan request and an optional package name, then blocks until the cloud scanner has submitted
 * either a split package or a single file. Any other mode treats them as the callback owner, the
 * cloud scan exception, the scan info and a list of scanned files, then builds one fail report per
 * file and hands them to the scanner without waiting. Passing field types that don't match the
 * mode fails with ClassCastException inside run.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * With [mode] 0 submits a file or a split package to the cloud scanner,
 * with any other [mode] sends cloud scan fail reports.
 */
class ScanTask(
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val details: Any?,
    @JvmField val extra: Serializable?,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val library = target as AntivirusLibraryBase
                val listener = (source as SubmitterTag).listener
                val submitRequest = details as ScanRequest
                // A non-null list of split paths selects the package submission; otherwise only
                // the primary file is submitted.
                val splitsSource = submitRequest.secondarySourceFilesOrNull
                val cloudScanner = library.cloudScanner

                if (splitsSource != null) {
                    val targetFile = submitRequest.primarySource.file
                    // Only the base path, the split paths and the package name are filled in;
                    // every other PackageInfo and ApplicationInfo field keeps its default.
                    val applicationInfo = ApplicationInfo().apply {
                        this.sourceDir = targetFile.absolutePath
                        this.splitPublicSourceDirs = splitsSource
                    }

                    // A null extra gives a null package name; a non-String extra throws here.
                    val packageName = extra as String?
                    val partialPackageInfo = PackageInfo().apply {
                        this.applicationInfo = applicationInfo
                        this.packageName = packageName
                    }

                    // The exception leaves run, so nothing is submitted and the listener is never
                    // called.
                    if (!library.isInitialized) {
                        throw IllegalStateException("Library uninitialized")
                    }
                    // The callback captures the definitions version that is current when the
                    // submit starts.
                    val callback = SubmitCallback(listener, DefinitionProperties.getVpsVersion())
                    try {
                        // runBlocking holds this worker thread until the suspend submit returns.
                        // If the thread is interrupted, the InterruptedException is logged and
                        // swallowed, so run returns normally.
                        runBlocking(EmptyCoroutineContext) {
                            cloudScanner.submitPackage(partialPackageInfo, callback)
                        }
                    } catch (e: InterruptedException) {
                        SubmitLog.logger.logDebug("Submit file interrupted.")
                    }
                } else {
                    val targetFile = submitRequest.primarySource.file
                    if (!library.isInitialized) {
                        throw IllegalStateException("Library uninitialized")
                    }
                    val callback = SubmitCallback(listener, DefinitionProperties.getVpsVersion())
                    try {
                        runBlocking(EmptyCoroutineContext) {
                            cloudScanner.submitFile(targetFile, callback)
                        }
                    } catch (e: InterruptedException) {
                        SubmitLog.logger.logDebug("Submit file interrupted.")
                    }
                }
            }
            else -> {
                val callbackOwner = target as AntivirusLibraryBase.CloudScanCallback
                val failure = source as CloudScanException
                // The scan exception is reported as is unless a response carries a more specific
                // cause.
                var error: Exception = failure
                val response = failure.response
                val httpCode: Int
                if (response != null) {
                    // The response's index is used as the HTTP code, so it feeds reasonForHttpCode
                    // when the blob is built.
                    httpCode = response.index
                    // Without a transport exception the HTTP message describes the failure
                    error = response.exception ?: IOException(response.message)
                } else {
                    // -1 marks that no response exists.
                    httpCode = -1
                }

                val scanInfo = details as CloudScanInfo
                FormattedLog.debug(
                    "CloudScan fail report, id: %s, httpCode: %s, exception: %s",
                    scanInfo.scanId,
                    httpCode,
                    error
                )
                val serviceRootUrl = scanInfo.serviceRootUrl
                @Suppress("UNCHECKED_CAST")
                val scannedFiles = extra as ArrayList<ScannedFile?>
                val reports = ArrayList<CloudScanFailReport>(scannedFiles.size)
                // A null message becomes empty text. The type is the simple class name, so a cause
                // built from the response message reports "IOException".
                val exceptionMessage = error.message ?: ""
                val exceptionType = error.javaClass.simpleName
                for (scannedFile in scannedFiles) {
                    if (scannedFile == null) {
                        continue
                    }
                    // The SHA-256 bytes are converted to hex text for the report.
                    val fileSha256 = HexUtils.toHex(scannedFile.sha256)
                    val certificates = scannedFile.certificates
                    // A null or empty certificate list gives an empty list, never null, so every
                    // report carries a list.
                    val sha1Certificates = if (certificates != null && certificates.isNotEmpty()) {
                        ArrayList<String>(certificates.size).apply {
                            for (certificate in certificates) {
                                add(HexUtils.toHex(certificate.sha1))
                            }
                        }
                    } else {
                        ArrayList<String>()
                    }
                    // Every report shares the scan id, root URL, HTTP code and exception fields;
                    // only the file hash and certificate hashes differ.
                    reports.add(
                        CloudScanFailReport(
                            fileSha256,
                            sha1Certificates,
                            scanInfo.scanId,
                            serviceRootUrl,
                            httpCode,
                            exceptionMessage,
                            exceptionType
                        )
                    )
                }

                val cloudScanner = callbackOwner.library.cloudScanner
                // Fire-and-forget: run returns before sending finishes. A list that held only
                // nulls still sends an empty report list.
                cloudScanner.scope.launch {
                    cloudScanner.sendFailReports(reports)
                }
            }
        }
    }
}
