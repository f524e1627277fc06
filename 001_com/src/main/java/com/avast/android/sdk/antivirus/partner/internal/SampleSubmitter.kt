/*
 * Submits a file sample to a remote service in two HTTP steps: a protobuf metadata request whose
 * answer decides whether to upload, then a raw POST of the file under the ticket that answer
 * returns. uploadFile calls sendMdRequest, turns its TicketResult into SubmitState values, and
 * only for Send runs produceFile, whose upload progress is passed on as Submitting fractions. Two
 * lazily built clients share the given engine: one negotiates protobuf bodies for the metadata
 * call, the other carries HttpTimeout for the long upload. Each metadata request carries the guid
 * identity and a value from a per-instance counter.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.internal.ErrorCategory.PROBLEMATIC_CONNECTIVITY
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.io.File
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random
import okio.ByteString.Companion.toByteString

internal class SampleSubmitter(
    private val guid: String,
    private val engine: OkHttpEngine,
) {

    companion object {
        private const val baseUrl = "https://sample-submission.example:443"
    }

    /**
     * Because expectSuccess is set, non-2xx responses throw from request itself, so the status
     * check in sendMdRequest only sees 2xx codes, where anything other than 200 is turned into a
     * ReputationException.
     */
    private val jsonClient: HttpClient by lazy {
        HttpClient(engine) {
            expectSuccess = true
            install(MessageContentNegotiation) {
                contentTypes.addAll(arrayOf(ContentType.Application.ProtoBuf))
            }
            install(Logging) {
                logger = EmptyLogger
            }
        }
    }

    /**
     * HttpTimeout has to be installed here for the timeout block in produceFile to take effect.
     */
    private val timeoutClient by lazy {
        HttpClient(engine) {
            expectSuccess = true
            install(HttpTimeout)
            install(Logging) {
                logger = SilentLogger
            }
        }
    }

    /**
     * Built once from the UTF-8 bytes of guid and reused as the identity of every envelope.
     */
    private val guidBytes by lazy { Identity2.Builder().apply { guid = this@SampleSubmitter.guid.toByteArray(Charsets.UTF_8).toByteString() }.build() }

    /**
     * Starts at a random value, so counters from different instances are unlikely to line up;
     * incrementAndGet gives each request its own value and wraps around on overflow.
     */
    private val requestCounter by lazy {
        AtomicLong(Random.nextLong())
    }

    suspend fun sendMdRequest(endpoint: SubmitEndpoint, data: List<SubmitKeyValue>): TicketResult {
        val bunnyParams = data.map { (key, value) -> KeyValue2.KeyValueBuilder().apply { this.key = key; this.value = value }.build() }

        val mdRequest = BugsBunny.MdRequestBuilder()
            .name(endpoint.apiName)
            .bunnyParams(bunnyParams)
            .build()

        // The metadata payload is the next counter value as 8 big-endian bytes, so a counter of 1
        // becomes 00 00 00 00 00 00 00 01.
        val envelope = RequestEnvelope.RequestEnvelopeBuilder()
            .identity(guidBytes)
            .metadata(
                SbMetadata(
                    payload = ByteBuffer
                        .allocate(Long.SIZE_BYTES)
                        .putLong(requestCounter.incrementAndGet())
                        .apply { flip() }
                        .run {
                            // flip set the position to 0 and the limit to 8, so remaining() is 8
                            // and get copies exactly the written bytes.
                            ByteArray(remaining())
                                .also { bytes -> get(bytes) }
                        }
                        .toByteString()
                )
            )
            .payloadType(0)
            .version(23)
            .timestamp(System.currentTimeMillis())
            .payload(mdRequest.encodeByteString())
            .build()

        val response = jsonClient.request {
            url { takeFrom(baseUrl); encodedPath = "/V1/MD" }
            contentType(ContentType.Application.ProtoBuf)
            setBody(envelope)
            method = HttpMethod.Post
        }

        if (response.status != HttpStatusCode.OK) {
            throw ReputationException(
                PROBLEMATIC_CONNECTIVITY,
                cause = Exception("MD HTTP submit failure: ${response.status}")
            )
        }

        // The body is read as raw bytes and decoded with the generated adapter rather than through
        // content negotiation.
        val responseBytes: ByteArray = response.body()
        val sbResponse = SbResponse.ADAPTER.decode(responseBytes)

        val resolutionType = sbResponse.plainDataResolution?.type
        // The ticket bytes become an uppercase hex string, so the bytes 0x0a 0xff give "0AFF"; the
        // result is null if there is no resolution or no ticket.
        val ticket = sbResponse.plainDataResolution?.ticket?.hex()?.uppercase(Locale.ROOT)

        // Only SEND with a ticket leads to an upload; SEND without a ticket and a missing
        // resolution both become errors.
        return when (resolutionType) {
            SbPlainDataResolution.Resolution.LATER -> TicketResult.Pending
            SbPlainDataResolution.Resolution.REMOVE -> TicketResult.Idle
            SbPlainDataResolution.Resolution.SEND -> ticket?.let { TicketResult.Send(it) }
                ?: TicketResult.Error(IllegalStateException("Ticket resolution is null"))

            null -> TicketResult.Error(IllegalStateException("Resolution type is null"))
        }
    }

    fun uploadFile(
        file: File,
        totalBytes: Long,
        metadata: List<SubmitKeyValue>,
        endpoint: SubmitEndpoint
    ): Flow<SubmitState> = flow {
        // Exceptions thrown by sendMdRequest, such as a non-2xx status, are not caught here and
        // reach the collector.
        when (val ticketResult = sendMdRequest(endpoint, metadata)) {
            is TicketResult.Error -> {
                emit(SubmitState.Error(ReputationException(PROBLEMATIC_CONNECTIVITY, cause = ticketResult.throwable)))
            }

            TicketResult.Idle -> {
                Logs.submitFileLog.debug("Response Remove")
                emit(SubmitState.Finished)
            }

            TicketResult.Pending -> {
                Logs.submitFileLog.debug("Response Later")
                emit(SubmitState.Finished)
            }

            is TicketResult.Send -> {
                // Because the offset is 0, progress is bytesSent / totalBytes; Submitting(0f)
                // comes first and Finished comes after the upload flow completes.
                produceFile(ticketResult.ticket, file, 0L, totalBytes)
                    .catch { ex -> throw ReputationException(PROBLEMATIC_CONNECTIVITY, cause = ex) }
                    .onStart { emit(SubmitState.Submitting(0f)) }
                    .onCompletion { emit(SubmitState.Finished) }
                    .collect { emit(it) }
            }

        }
    }

    private fun produceFile(
        ticket: String,
        file: File,
        offset: Long,
        totalBytes: Long
    ): Flow<SubmitState> = channelFlow {
        val response = timeoutClient.request {
            url { takeFrom(baseUrl); encodedPath = "/V1/PD/$ticket" }
            contentType(ContentType.Application.OctetStream)
            // Each limit is 600000 ms, which is ten minutes.
            timeout {
                requestTimeoutMillis = 600000L
                connectTimeoutMillis = 600000L
                socketTimeoutMillis = 600000L
            }
            setBody(FileBodyContent(file))
            // Progress adds the offset to the bytes sent so far, so an offset of 0, 250 bytes sent
            // and a totalBytes of 1000 give 0.25.
            onUpload { bytesSent, _ ->
                trySend(SubmitState.Submitting((offset + bytesSent).toFloat() / totalBytes))
            }
            method = HttpMethod.Post
        }
        if (response.status == HttpStatusCode.OK) {
            Logs.submitFileLog.debug("File submitted successfully")
        } else {
            Logs.submitFileLog.debug("File submitting failed: ${response.status}")
            // trySendBlocking waits for buffer space, so the error is not dropped the way a plain
            // trySend could drop it.
            trySendBlocking(
                SubmitState.Error(
                    ReputationException(
                        PROBLEMATIC_CONNECTIVITY,
                        "PD HTTP submit failure: ${response.status}"
                    )
                )
            )
        }

        // Closing the channel ends the channelFlow, which lets onCompletion in uploadFile run.
        close()
    }

    /**
     * Streams the file in 4096-byte chunks, so the whole file is never held in memory.
     */
    class FileBodyContent(private val file: File) : OutgoingContent.WriteChannelContent() {
        override val contentType: ContentType = ContentType.Application.OctetStream
        override suspend fun writeTo(channel: ByteWriteChannel) {
            file.inputStream().use { stream ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // read returns -1 at end of file, and a short read writes only the bytesRead bytes
                // that were filled.
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    channel.writeFully(buffer, 0, bytesRead)
                }
            }
            // Closing the channel marks the end of the request body.
            channel.close()
        }
    }

    /**
     * Both loggers drop every message, so the Logging plugin produces no output.
     */
    private val EmptyLogger = object : Logger {
        override fun log(message: String) {
        }
    }

    private val SilentLogger = object : Logger {
        override fun log(message: String) {
        }
    }

}
