/*
 * Sends a batch of SHA-256 file hashes to a remote reputation service and returns one response
 * entry per file from the decoded reply. Each call builds a protobuf request carrying the client
 * id, the platform and the secret as an SDK key, then POSTs it. Any error from the call or from
 * decoding comes back as a ReputationException marked as a connectivity problem.
 */
package com.avast.android.sdk.antivirus.partner.internal

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom

internal class ReputationClient(
	private val clientId: String,
	private val secret: String,
	private val engine: OkHttpEngine,
) {
	/**
	 * Built once on first use and reused by every later call on this instance.
	 */
	private val client: HttpClient by lazy {
		HttpClient(engine) {
			// With this set, Ktor turns non-2xx replies into a ResponseException before the status
			// check below.
			expectSuccess = true
			install(MessageContentNegotiation) {
				contentTypes.addAll(arrayOf(ContentType.Application.ProtoBuf))
			}
			install(Logging) {
				logger = NoOpLogger()
			}
		}
	}

	/**
	 * Hex conversion of the secret and the hashes runs before the try block, so errors from it are
	 * not wrapped in ReputationException.
	 */
	suspend fun lookupFileReputation(fileSha256List: ArrayList<String>): List<FileResponse> {
		val request = FileRepRequest(
			identity = FileIdentity(guid = clientId),
			product = ClientInfo(platform = ClientInfo.ClientPlatform.ANDROID),
			metadata = Metadata2(
				apk = Metadata2.Apk(
					sdkKey = secret.hexToByteString(),
					scanType = Metadata2.Apk.ScanType2.SCAN_ON_DEMAND_MULTI,
				),
			),
			requests = fileSha256List.map { fileSha256 ->
				FileReputationEntry.FileDescriptorBuilder().apply {
					key = FileHash(sha256 = fileSha256.hexToByteString())
				}.build()
			}
		)

		try {
			val response = client.post {
				url {
					takeFrom(ApiUrl)
					encodedPath = "/file/reputation"
				}
				contentType(ContentType.Application.ProtoBuf)
				setBody(request)
			}
			// Also rejects 2xx replies other than 200, which expectSuccess would let through.
			if (response.status != HttpStatusCode.OK) {
				throw ResponseException(response, "Reputation response error")
			}

			val resp = response.body<ByteArray>()

			val result = FileReputationResponse.ADAPTER.decode(resp)

			return result.reputations
		} catch (ex: Exception) {
			when (ex) {
				is ResponseException -> throw ReputationException(
					ErrorCategory.PROBLEMATIC_CONNECTIVITY,
					"Reputation: response failure: $ApiUrl(${ex.response.status.value}): ${ex.message}"
				)
				else -> throw ReputationException(
					ErrorCategory.PROBLEMATIC_CONNECTIVITY,
					"Reputation: response failure: $ApiUrl: ${ex.message}"
				)
			}
		}
	}

	// Discards all HTTP client log output.
	private class NoOpLogger : Logger {
		override fun log(message: String) {}
	}

	companion object {
		/**
		 * Only the scheme and host matter, because each request replaces the path.
		 */
		private const val ApiUrl = "https://reputation-service.example"
	}
}
