/*
 * Downloads SNC configuration over the network: a root config parsed from XML, each configuration
 * file checked against downloaded signatures, and the signature and public-key data used for that
 * check. Each request is built by a NetworkManager taken from its provider and sent through a
 * SncConfigApi that is fetched from its provider on every access. fetchConfigurationFiles takes
 * both the root config and the signature holder, so those two downloads come first: the root
 * supplies per-file URLs and a version, and the holder is used to verify each file. Downloaded
 * files and their versions go into SncConfigStore, and failures surface as SncException with a
 * string or numeric code.
 */
package com.minonia.mobilecomponents.android.snc.network

import android.content.Context
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi
import com.bridato.syncdrive.android.network.model.snc.Signatures
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.exceptions.OperationException
import com.minonia.android.snc.SncConfiguration
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils
import com.minonia.mockable.android.os.LooperUtils
import com.minonia.mockable.android.text.TextUtils
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParserException
import retrofit2.Call

class SncNetworkManager @Inject constructor(
    context: Context,
    private val log: Log,
    private val textUtils: TextUtils,
    looperUtils: LooperUtils,
    private val sncConfigApiProvider: Provider<SncConfigApi>,
    private val sncConfigStore: SncConfigStore,
    private val configVerifier: ConfigVerifier,
    sncRequestHeaderBuilder: SncRequestHeaderBuilder,
    private val sncConfigUtils: SncConfigUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) {

    /**
     * Downloads and parses the root SNC configuration from the base url of the given configurable.
     *
     * @param defaultConfigVersion version passed on to the request
     * @return parsed config
     */
    fun downloadSncConfig(defaultConfigVersion: Int, sncConfigurable: SncConfigurable): SncConfig {
        log.d(TAG, "> downloadSNCConfigFile (meaning SncConfig)")

        val defaultConfigUrl = sncConfigurable.baseUrl
        // An empty base url fails early with err_url, before any request is built.
        if (textUtils.isEmpty(defaultConfigUrl)) {
            throw SncException("err_url", "Can not download local SNC config: base url is empty")
        }

        // The customer default opco key comes from a cast to SncConfiguration, so a configurable
        // of any other type fails here with ClassCastException rather than SncException.
        val requestData = networkManagerProvider.get().createRequest(
            268435456,
            defaultConfigUrl,
            (sncConfigurable as SncConfiguration).customerDefaultOpcoKey,
            defaultConfigVersion
        )

        log.d(TAG, "downloadSNCConfigFile: url: %s", requestData.url)
        // Headers and version parameters are passed as string maps through the asStringMap cast in
        // the companion; execute() below runs the call synchronously on the calling thread.
        val fileCall = sncConfigApi.getFile(requestData.url, requestData.headers.asStringMap(), requestData.versionParams.asStringMap())

        log.d(TAG, "------- requesting sncconfig using GET -------")
        val fileResponse = try {
            fileCall.execute()
        } catch (e: IOException) {
            log.e(TAG, "IOException caught when fileCall.execute(), throwing SncException", e)
            // The network layer may set an OperationException as the cause of the IOException, and
            // its error code selects a more specific SncException: 54 and 56 become
            // err_io_snc_pin, 57 is kept as numeric code 57, and any other cause falls through to
            // err_io.
            val cause: Throwable? = e.cause
            if (cause is OperationException) {
                val errorCode: Int = cause.errorCode
                val errorMessage: String? = cause.message

                if (errorCode == 54 || errorCode == 56) {
                    throw SncException("err_io_snc_pin", errorMessage, e)
                }

                if (errorCode == 57) {
                    throw SncException(57, errorMessage)
                }
            }
            throw SncException("err_io", e.message, e)
        }
        // A response that is not successful ends here with err_generic, and its body is never
        // read.
        if (fileResponse == null || !fileResponse.isSuccessful) {
            throw SncException("err_generic", "downloadSNCConfigFile Response is unsuccessful")
        }

        log.d(TAG, "------- response with sncconfig returned - HTTP_CODE_OK -------")
        // Parsing uses the store's parser factory and logger, so parse errors are logged under the
        // store's tag rather than this class's.
        val inputStream = sncConfigUtils.openResponseStream(fileResponse)
        try {
            return sncConfigStore.xmlConfigParserFactory.createParser(inputStream).parseConfig()
        } catch (e: XmlPullParserException) {
            sncConfigStore.log.e(SncConfigStore.TAG, "parseSncConfig: XmlPullParserException found", e)
            throw SncException("err_generic", e.message, e)
        } catch (e: IOException) {
            sncConfigStore.log.e(SncConfigStore.TAG, "parseSncConfig: IOException found", e)
            throw SncException("err_io", e.message, e)
        } finally {
            // The stream is closed whether parsing succeeds or throws, and a failure to close is
            // swallowed so it cannot replace the parse result or the parse exception.
            try {
                inputStream.close()
            } catch (e: IOException) {
                // ignored
            }
        }
    }

    /**
     * Looked up from the provider on every access, so each request may get a different instance; a
     * null from the provider becomes err_generic.
     */
    private val sncConfigApi: SncConfigApi
        get() = sncConfigApiProvider.get()
            ?: throw SncException("err_generic", "SncConfigApi object not initialized")

    /**
     * Downloads each config file named by the configurable whose stored version is older than the
     * root config's version, passes it through the verifier with the signatures and stores it
     * together with that version. Files are handled in list order, and the first failure throws
     * through reportFailure, so files handled before it stay stored and the remaining ones are not
     * attempted.
     */
    fun fetchConfigurationFiles(
        root: SncConfig,
        signatureResponseHolder: SignatureResponseHolder,
        sncConfigurable: SncConfigurable
    ) {
        for (path in sncConfigurable.getConfigFileNames()) {
            val urlMap: Map<String, String> = root.configUrlMap
            // A file missing from the root's URL map throws through reportFailure, so no request
            // is made for it.
            if (!urlMap.containsKey(path)) {
                reportFailure(path, sncConfigurable, SncException("err_url", "Can not download $path: url is empty"))
            }
            val resourceUrl = urlMap[path]
            val baseUrl: String = sncConfigurable.baseUrl
            val storedVersions: Map<*, *> = sncConfigStore.getSncConfigVersionMap()
            val versionKey = sncConfigStore.sncConfigUtils.generateKey(baseUrl, path)
            // Stored versions are kept as strings keyed by base url plus path; a file that was
            // never stored counts as version 0, so any root version above 0 triggers its download.
            val storedVersion = if (storedVersions.containsKey(versionKey)) {
                sncConfigStore.sncConverter.parseVersion(storedVersions[versionKey] as String?)
            } else {
                0
            }
            // Example: a stored version "3" parses to 3; root version 4 downloads the file again,
            // while root version 3 leaves it untouched.
            if (root.version > storedVersion) {
                try {
                    val requestData = networkManagerProvider.get().createRequest(
                        268435457,
                        resourceUrl,
                        sncConfigurable
                    )
                    log.d(TAG, "fetchConfigurationFiles: url: %s", requestData.url)
                    val fileCall = sncConfigApi.getFile(requestData.url, requestData.headers.asStringMap(), requestData.versionParams.asStringMap())
                    log.d(TAG, "------ requesting: %s : %s", path, resourceUrl)
                    val fileResponse = fileCall.execute()
                    log.d(TAG, " SNC_Conf JSON : " + path + " : " + resourceUrl)
                    // An unsuccessful or bodyless response fails this file through reportFailure,
                    // carrying the HTTP status code and message.
                    if (fileResponse == null || !fileResponse.isSuccessful || fileResponse.body() == null) {
                        reportFailure(path,
                            sncConfigurable,
                            SncException(fileResponse.code(), fileResponse.message())
                        )
                    }
                    // The response stream goes through verifyConfigData with the signature holder
                    // and path, and the bytes it returns are decoded as UTF-8.
                    val content = String(
                        configVerifier.verifyConfigData(signatureResponseHolder,
                            sncConfigUtils.openResponseStream(fileResponse),
                            path),
                        Charsets.UTF_8
                    )
                    log.d(TAG, " SNC_Conf : Stored : $content")
                    // The content is stored before its version is saved, so a version is recorded
                    // only after the file itself has been written.
                    sncConfigStore.storeConfig(sncConfigurable.baseUrl, path, content)
                    sncConfigStore.saveConfigVersion(root.version, sncConfigurable.baseUrl, path)
                } catch (e: IOException) {
                    reportFailure(path, sncConfigurable, SncException(String.format("err_io_%s", path), e.message, e))
                } catch (e: Exception) {
                    reportFailure(path, sncConfigurable, SncException(String.format("err_%s", path), e.message, e))
                }
            }
        }
    }

    /**
     * Builds a SignatureResponseHolder for the given url, recording whether the configurable
     * requires signature verification, then downloads the signature list followed by one public
     * key per config file name. A null url and a failed or empty signature response raise
     * SncException with code 55.
     */
    fun downloadSignatures(url: String?, sncConfigurable: SncConfigurable): SignatureResponseHolder {
        val signatureResponseHolder = SignatureResponseHolder()
        signatureResponseHolder.isSignatureVerificationRequired = sncConfigurable.isSignatureRequired()
        signatureResponseHolder.signatureUrl = url
        val signatureUrl = signatureResponseHolder.signatureUrl
            ?: throw SncException(55, "[signatureinfo] signature info url not present")

        val signatureCall: Call<Signatures> = sncConfigApi.getSignatureInfo(signatureUrl)
        log.d(TAG, "Download signature started")
        return try {
            // Retrofit returns a null body for unsuccessful responses, so both checks lead to the
            // same failure.
            val response = signatureCall.execute()
            val signatures = response.body()
            if (!response.isSuccessful || signatures == null) {
                throw SncException(55, "[signatureinfo] signature request failed")
            }
            signatureResponseHolder.signatures = signatures
            log.d(TAG, "Download signature success %s", signatureResponseHolder.signatures.toString())
            // Certificates are loaded only after the signatures are in the holder, and the holder
            // is returned only once every certificate has loaded.
            loadCertificates(signatureResponseHolder, sncConfigurable)
            signatureResponseHolder
        } catch (e: IOException) {
            // I/O and runtime failures are reported with the same code 55 message, and the
            // original exception is not attached.
            throw SncException(55, "[signatureinfo] signature request failed")
        } catch (e: RuntimeException) {
            throw SncException(55, "[signatureinfo] signature request failed")
        }
    }

    /**
     * Marks the exception as an outdated or a partial config failure, attaches the files that are still to be
     * processed and throws it.
     * @param path file that failed
     * @param sncConfigurable configurable holding the list of files
     * @param exception exception to complete and throw
     */
    private fun reportFailure(path: String, sncConfigurable: SncConfigurable, exception: SncException) {
        // Copying the names into a new list keeps the sublist below independent of the
        // configurable's own list.
        val listItemsToProcess : MutableList<String> = ArrayList()
        listItemsToProcess.addAll( sncConfigurable.getConfigFileNames())

        // indexOf gives -1 when path is not in the list and 0 when it is the first file, and both
        // take the first branch.
        val pathPosition: Int = listItemsToProcess.indexOf(path)
        // In the first branch the code becomes err_config_outdated only if any listed file already
        // has a stored config under the base url; otherwise the given code is kept. Any later
        // position gives err_partial_config.
        if (pathPosition <= 0) {
            val defaultUrl: String =  sncConfigurable.baseUrl
            for (filePath in listItemsToProcess) {
                if (sncConfigStore.hasConfig(defaultUrl, filePath)) {
                    exception.code = "err_config_outdated"
                    break
                }
            }
        } else {
            exception.code = "err_partial_config"
        }

        // Example: names [a, b, c] with path b give index 1, err_partial_config and items [b, c];
        // a path not in the list gives items [path] alone.
        if (!listItemsToProcess.isEmpty() && pathPosition >= 0) {
            exception.items = listItemsToProcess.subList(pathPosition, listItemsToProcess.size)
        } else {
            exception.items = listOf(path)
        }

        // Always throws, so callers never continue past a call to it.
        throw exception
    }

    /**
     * Fetches one public key per config file name from the url the holder maps to that name, and
     * stores the raw bytes in the holder under the same name.
     */
    private fun loadCertificates(signatureResponseHolder: SignatureResponseHolder, sncConfigurable: SncConfigurable) {
        for (certName in sncConfigurable.getConfigFileNames()) {
            // A name with no key url stops the whole load with code 55.
            val certificateUrl = signatureResponseHolder.getPublicKeyUrl(certName)
                ?: throw SncException(55, "[Certificate] loadCertificate url is null")
            log.d(TAG, "Public key url :: %s", certificateUrl)
            val call: Call<ResponseBody> = sncConfigApi.getPublicCertificate(certificateUrl)
            try {
                val publicCerResponse = call.execute()
                val certResponseBody = publicCerResponse.body()
                if (!publicCerResponse.isSuccessful || certResponseBody == null) {
                    throw SncException(55, "[Certificate] loadCertificate is null")
                }
                // bytes() reads the whole body into memory and closes it.
                signatureResponseHolder.setPublicKey(certName, certResponseBody.bytes())
                log.d(TAG, "Download Certificate   success %s", certName)
            } catch (e: IOException) {
                // Network read failures use code 552, separate from the 55 used for missing or
                // unsuccessful responses.
                throw SncException(552, "Error reading from network")
            }
        }
    }

    /**
     * TAG is used by every log call in this class except the two parse-error logs, which use the
     * store's tag.
     */
    private companion object {
        private const val TAG = "SncNetworkManager"

        /** The request builder keeps its headers and parameters as String to String maps. */
        @Suppress("UNCHECKED_CAST")
        private fun java.util.LinkedHashMap<*, *>.asStringMap() = this as Map<String, String>
    }
}
