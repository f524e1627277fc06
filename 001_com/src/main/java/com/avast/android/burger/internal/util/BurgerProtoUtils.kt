package com.avast.android.burger.internal.util

import android.text.TextUtils
import com.avast.analytics.sender.proto.Envelope
import com.avast.analytics.sender.proto.Event
import com.avast.analytics.sender.proto.Record
import com.avast.android.burger.util.LH
import com.avast.android.utils.math.ConvertUtils

object BurgerProtoUtils {

    /**
     * Breaks an envelope into pieces by moving records from the front into new envelopes until the
     * remainder encodes to at most 500000 bytes. The new envelopes hold only records, and other
     * envelope fields stay only in the remainder. An envelope of at most 500000 bytes comes back
     * as a one-item list, or as an empty list if it has no records.
     */
    @JvmStatic
    fun splitEnvelope(envelope: Envelope): ArrayList<Envelope> {
        val splittedEnvelopes = arrayListOf<Envelope>()
        val bigEnvelopeBuilder = envelope.newBuilder()
        var currentEnvelopeBuilder = Envelope.Builder()
        var envelopeSize = Envelope.ADAPTER.encodedSize(envelope)
        LH.log.debug("Splitting envelope with size:${ConvertUtils.formatBytes(envelopeSize.toLong())} original record count:${bigEnvelopeBuilder.record.size}")

        // Example: four records of about 300000 bytes each give [r1, r2], then the remainder [r4],
        // then [r3]. The remainder is added before the last partial envelope, so record order is
        // not kept across pieces.
        while (envelopeSize > 500000) {
            // Throws if the remainder still exceeds 500000 bytes after all records have been moved
            // out.
            val record = bigEnvelopeBuilder.record[0]
            bigEnvelopeBuilder.record(bigEnvelopeBuilder.record.toMutableList().apply {
                removeAt(0)
            })

            val singleRecordSize = Record.ADAPTER.encodedSize(record)

            // Records under 950000 bytes are moved whole, and larger ones are broken into events
            // by splitRecord.
            if (singleRecordSize < 950000) {
                currentEnvelopeBuilder.record(currentEnvelopeBuilder.record.toMutableList().apply {
                    add(record)
                })
            } else {
                currentEnvelopeBuilder.record(currentEnvelopeBuilder.record + splitRecord(record))
                currentEnvelopeBuilder.build()
            }

            envelopeSize = Envelope.ADAPTER.encodedSize(bigEnvelopeBuilder.build())

            // next step is there only if 2 large records are in the envelope
            // if we have first envelope with the first record that is only 500K+ and then another record that will be 500K+
            // then we have to stop this loop and actually split the envelope into two, so they will be sent separately
            if (Envelope.ADAPTER.encodedSize(currentEnvelopeBuilder.build()) > 950000) {
                val outEnvelopesArray = splitEnvelope(currentEnvelopeBuilder.build())
                splittedEnvelopes.addAll(outEnvelopesArray)

                currentEnvelopeBuilder = Envelope.Builder()
                continue
            }

            // Only pieces of 500000 to 950000 bytes are flushed here, because anything bigger was
            // split again above.
            if (Envelope.ADAPTER.encodedSize(currentEnvelopeBuilder.build()) >= 500000) {
                splittedEnvelopes.add(currentEnvelopeBuilder.build())
                currentEnvelopeBuilder = Envelope.Builder()
            }
        }

        // Add main builders
        if (bigEnvelopeBuilder.record.isNotEmpty()) {
            // The remainder is at most 500000 bytes and keeps the original non-record fields.
            splittedEnvelopes.add(bigEnvelopeBuilder.build())
        }

        if (currentEnvelopeBuilder.record.isNotEmpty()) {
            splittedEnvelopes.add(currentEnvelopeBuilder.build())
        }

        return splittedEnvelopes
    }

    /**
     * Same scheme for events, but it stops once the remainder is at most 950000 bytes. Every new
     * record copies the non-event fields of the input, so those bytes count again in each piece.
     */
    fun splitRecord(record: Record): ArrayList<Record> {
        val splittedRecords = arrayListOf<Record>()
        val bigRecordBuilder = record.newBuilder()
        val currentRecordBuilder = record.newBuilder()
        currentRecordBuilder.event(emptyList()) // remove all events
        val currentRecordSample = currentRecordBuilder.build()
        var currentRecord = currentRecordSample.newBuilder().build()
        var recordSize = Record.ADAPTER.encodedSize(bigRecordBuilder.build())
        LH.log.debug("Splitting record with size:${ConvertUtils.formatBytes(recordSize.toLong())}")

        while (recordSize > 950000) {
            // Throws if the remainder still exceeds 950000 bytes with no events left.
            val event = bigRecordBuilder.event[0]
            bigRecordBuilder.event(bigRecordBuilder.event.toMutableList().apply {
                removeAt(0)
            })
            val singleEventSize = Event.ADAPTER.encodedSize(event)

            // Events of 950000 bytes or more are dropped, not split, so the output can hold fewer
            // events than the input.
            if (singleEventSize < 950000) {
                val builder = currentRecord.newBuilder()
                builder.event(builder.event.toMutableList().apply {
                    add(event)
                })

                currentRecord = builder.build()
            } else {
                LH.log.warn("Discarding too large event:${TextUtils.join(".", event.type)}")
            }

            recordSize = Record.ADAPTER.encodedSize(bigRecordBuilder.build())

            // next step is there only if 2 large events are in the envelope
            // if we have first record with the first event that is only 500K+ and then another event that will be 500K+
            // then we have to stop this loop and actually split the record into two, so they will be sent separately
            if (Record.ADAPTER.encodedSize(currentRecord) > 950000) {
                val outRecordsArray = splitRecord(currentRecord)
                splittedRecords.addAll(outRecordsArray)

                currentRecord = currentRecordSample.newBuilder().build()
                continue
            }

            if (Record.ADAPTER.encodedSize(currentRecord) >= 500000) {
                splittedRecords.add(currentRecord)
                currentRecord = currentRecordSample.newBuilder().build()
            }
        }

        // Add main builders
        if (bigRecordBuilder.event.isNotEmpty()) {
            splittedRecords.add(bigRecordBuilder.build())
        }

        if (currentRecord.event.isNotEmpty()) {
            splittedRecords.add(currentRecord)
        }

        return splittedRecords
    }

    private const val initialIndex = 0
}
