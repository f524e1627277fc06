/*
 * Sends queued analytics records to the backend and reports the outcome as an int code.
 * sendQueuedRecords takes a process-wide semaphore, loads the persisted serialized records, and
 * decodes them. It can drop duplicate install events, then stamps each record's connection with
 * origin and send time. It posts one envelope, or several parts when the envelope is large,
 * through sendEnvelope and ServerInterface. The acknowledgment response is mapped to a result
 * code, and the persisted queue is cleared on the two acknowledged outcomes.
 * RecordInstallEventFilter holds the dedup state that the record loop updates as it scans.
 */
package com.avast.android.burger.internal.server;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.avast.analytics.sender.proto.Connection;
import com.avast.analytics.sender.proto.Envelope;
import com.avast.analytics.sender.proto.Event;
import com.avast.analytics.sender.proto.Identity;
import com.avast.analytics.sender.proto.Origin;
import com.avast.analytics.sender.proto.Product;
import com.avast.analytics.sender.proto.Record;
import com.avast.android.burger.BurgerConfig;
import com.avast.android.burger.event.EventUtils;
import com.avast.android.burger.event.LifecycleApplicationInstalledEvent;
import com.avast.android.burger.event.TemplateBurgerEvent;
import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider;
import com.avast.android.burger.internal.storage.BasePersistedManager;
import com.avast.android.burger.internal.storage.DefaultPersistedRecordsManager;
import com.avast.android.burger.internal.storage.PersistedRecordsManager;
import com.avast.android.burger.internal.util.BurgerProtoUtils;
import com.avast.android.burger.settings.DefaultSettings;
import com.avast.android.burger.settings.Settings;
import com.avast.android.burger.util.LH;
import com.avast.android.utils.io.IOUtils;
import com.avast.android.utils.math.ConvertUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpRetryException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public final class DataSenderHelper {

  /**
   * Source-retained marker for the int codes returned by sendQueuedRecords. These are 1 when busy,
   * 2 when nothing is sent, 3 for acknowledged 200, and 4 for acknowledged 400. The rest are 6 for
   * server errors, 7 for a missing acknowledgment, 8 for networking failures, 10 for I/O or
   * runtime errors, and 0 otherwise.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SendResult {
  }

  /**
   * Static with one permit, so every instance in the process shares it and at most one send runs
   * at a time. Each return path below releases it exactly once.
   */
  public static final Semaphore sendSemaphore = new Semaphore(1);

  public final PersistedRecordsManager recordsManager;
  public final ServerInterface server;
  public final Context context;
  public final BurgerConfigProvider configProvider;
  public final Settings settings;

  @Inject
  public DataSenderHelper(Context context, PersistedRecordsManager recordsManager, ServerInterface server,
      BurgerConfigProvider configProvider, Settings settings) {
    this.context = context;
    this.recordsManager = recordsManager;
    this.server = server;
    this.configProvider = configProvider;
    this.settings = settings;
  }

  /**
   * Sends records to the server. On success or on a rejected envelope, removes the records from
   * the queue.
   * @return the send result
   */
  @SendResult
  public final int sendQueuedRecords() {
    // tryAcquire does not block, so a concurrent caller returns at once instead of queuing behind
    // the running send.
    if (!sendSemaphore.tryAcquire()) {
      // semaphore is locked - sending is in progress already
      return 1;
    }
    Envelope.Builder envelopeBuilder = new Envelope.Builder();

    BasePersistedManager persistedManager = (DefaultPersistedRecordsManager) recordsManager;
    List<Record> records = new ArrayList<Record>();
    boolean prepared = false;
    try {
    // Legacy data is migrated before loading. The load runs under the manager's monitor so it does
    // not interleave with other synchronized access to that manager.
    persistedManager.migrateLegacyData(context);
    List<byte[]> serializedRecords;
    synchronized (persistedManager) {
      serializedRecords = persistedManager.loadPersisted(context, true);
    }
    if (!serializedRecords.isEmpty()) {
      // A record that fails to decode is logged and skipped, and the remaining records are still
      // sent.
      for (byte[] bytes : serializedRecords) {
        try {
          records.add(Record.ADAPTER.decode(bytes));
        } catch (IOException e) {
          LH.log.errorThrowable(e, "Error parsing record from byte array.");
        } catch (Exception e) {
          LH.log.errorThrowable(e, "Error parsing record from byte array.");
        }
      }
      LH.log.verbose("Record count:" + records.size());
    }

    if (!records.isEmpty()) {
      // Whole seconds, computed once so every record in this envelope carries the same send_time.
      long sendTime = System.currentTimeMillis() / 1000;
      RecordInstallEventFilter filter = null;
      // The flag reads true when it was never written, so dedup is on until a later send stores
      // false. A filter is also needed a config with a non-zero event type prefix.
      if (((DefaultSettings) settings).prefs.getBoolean("duplicateInstallRemovalComplete", true)) {
        BurgerConfig config = ((DefaultBurgerConfigProvider) configProvider).getConfig();
        if (config != null) {
          int typePrefix = config.getEventTypePrefix();
          if (typePrefix != 0) {
            filter = new RecordInstallEventFilter(typePrefix, sendTime);
          }
        }
      }

      List<Record> outputRecords = new ArrayList<Record>(records.size());
      // Preprocess records before sending: we need to calculate connection.send_time for each
      // record that is about to be sent and if specified (filter != null) deduplicate install
      // events (keeping only the earliest one)
      int removedRecordCount = 0;
      // removedRecordCount counts skipped null records, so an input index maps to an output index
      // minus those skips. For example, with inputs [A, null, B], B lands at output index 1, which
      // is 2 minus 1.
      for (int i = 0; i < records.size(); i++) {
        Record recordFromList = records.get(i);
        if (recordFromList == null) {
          removedRecordCount++;
          continue;
        }
        Record currentRecord = recordFromList;

        if (filter != null) {
          List<Event> currentEventList = currentRecord.event;
          if (currentEventList != null && !currentEventList.isEmpty()) {
            List<Event> eventsToRemove = new ArrayList<Event>();
            for (int j = 0; j < currentEventList.size(); j++) {
              Event event = currentEventList.get(j);
              // Install events are matched by type only. Example with sendTime 1000, so cutoff
              // starts at 1001: an event at 900 is kept and the cutoff becomes 900. A later one at
              // 950 is dropped. One at 800 drops the 900 event and becomes the new keeper.
              if (event != null && filter.installedEvent.mEvent.type.equals(event.type)) {
                if (event.time >= filter.cutoffTime) {
                  // not older than the install event kept so far, so it is a duplicate
                  eventsToRemove.add(event);
                } else {
                  if (filter.recordIndex != -1 && filter.eventIndex != -1) {
                    // the install event kept so far is newer, so it is dropped
                    if (i > filter.recordIndex) {
                      // its record is already in the output list, replace it there
                      int recordToSetIndex = filter.recordIndex - removedRecordCount;
                      Record.Builder recordToSetBuilder =
                        outputRecords.get(recordToSetIndex).newBuilder();
                      // the builder holds the record's read-only list, so a copy is edited
                      List<Event> keptEvents = new ArrayList<Event>(recordToSetBuilder.event);
                      // eventIndex points into the kept record's event list as it was written to
                      // the output, after any removal done while that record was processed.
                      keptEvents.remove(filter.eventIndex);
                      recordToSetBuilder.event(keptEvents);
                      outputRecords.set(recordToSetIndex, recordToSetBuilder.build());
                    } else {
                      // it belongs to the record being processed, mark it for deletion
                      eventsToRemove.add(currentEventList.get(filter.eventIndex));
                    }
                  }
                  // remember the current install event as the one to keep
                  filter.cutoffTime = event.time;
                  filter.recordIndex = i;
                  filter.eventIndex = j;
                }
              }
            }

            // A record is rebuilt only when at least one event is actually removed, so untouched
            // records go through unchanged apart from the connection step.
            if (!eventsToRemove.isEmpty()) {
              List<Event> filteredEvents = new ArrayList<Event>(currentEventList);
              if (filteredEvents.removeAll(eventsToRemove)) {
                // create a new record to prevent modification of existing instances
                Record.Builder filteredRecord = currentRecord.newBuilder();
                filteredRecord.event(filteredEvents);
                currentRecord = filteredRecord.build();
                if (filter.recordIndex == i) {
                  // the kept install event's position within the filtered event list
                  filter.eventIndex = filteredEvents.indexOf(currentEventList.get(filter.eventIndex));
                }
              }
            }
          }
        }

        // Every surviving record gets a connection with origin CLIENT and this send time. Other
        // fields of an existing connection are kept through newBuilder.
        Record.Builder recordBuilder = currentRecord.newBuilder();

        Connection.Builder connectionBuilder;
        if (recordBuilder.connection != null) {
          connectionBuilder = recordBuilder.connection.newBuilder();
        } else {
          connectionBuilder = new Connection.Builder();
        }
        connectionBuilder.origin(Origin.CLIENT);
        connectionBuilder.send_time(sendTime);
        recordBuilder.connection(connectionBuilder.build());

        outputRecords.add(recordBuilder.build());
      }
      envelopeBuilder.record(outputRecords);
    }
      // Set only after preparation finishes. Any exception thrown above releases the semaphore in
      // the finally block and then propagates to the caller.
      prepared = true;
    } finally {
      if (!prepared) {
        sendSemaphore.release();
      }
    }

    Envelope envelope = null;
    // An envelope is built only when some record decoded. If every decoded record was null, the
    // envelope has no records and the call returns 2.
    if (!records.isEmpty()) {
      envelope = envelopeBuilder.build();
    }
    if (null == envelope || envelope.record.size() <= 0) {
      LH.log.debug("Nothing to send");
      sendSemaphore.release();
      return 2;
    }

    // stays as is when the attempt fails due to networking
    @SendResult int sendResult = 8;
    Response callResponse = null;
    boolean sendFailed = true;
    try {
      // The encoded size decides the path: over 950000 bytes goes through sendEnvelopeInParts,
      // otherwise a single request.
      int sizeBytes = Envelope.ADAPTER.encodedSize(envelope);
      if (sizeBytes > 950000) {
        LH.log.debug("Going to split envelope:" + ConvertUtils.formatBytes(sizeBytes));

        // Parts go out one after another; an exception or an unsuccessful response stops the
        // remaining parts, and only the last sent part's response is returned.
        callResponse = sendEnvelopeInParts(envelope);
      } else {
        callResponse = sendEnvelope(envelope);
      }
      // Reached only when sending threw nothing. A non-2xx HTTP reply still counts here, because
      // its status is examined below.
      sendFailed = false;
    } catch (HttpException error) {
      // Only a 5xx HttpException changes the code, to 6. Any other status keeps the networking
      // default of 8.
      if (error.code() >= 500 && error.code() < 600) {
        LH.log.errorThrowable(error, "Attempt to send data to backend failed due to the server error.");
        sendResult = 6;
      } else {
        LH.log.errorThrowable(error, "Attempt to send data to backend failed due to the networking error.");
      }
    } catch (HttpRetryException | InterruptedIOException | SocketException | UnknownHostException networkingException) {
      LH.log.errorThrowable(networkingException,
        "Attempt to send data to backend failed due to the networking error.");
    } catch (RuntimeException runtimeException) {
      LH.log.errorThrowable(runtimeException,
        "Attempt to send data to backend failed due to the unexpected error.");
      sendResult = 10;
    } catch (IOException ioException) {
      LH.log.errorThrowable(ioException, "Attempt to send data to backend failed due to the io error.");
      sendResult = 10;
    } finally {
      // a failed attempt frees the semaphore here, a finished one after its response is handled
      if (sendFailed) {
        sendSemaphore.release();
      }
    }

    if (!sendFailed) {
      // A null response arises when splitting produced no parts, and it yields code 0.
      if (null != callResponse) {
        String response = null;
        if (callResponse.isSuccessful()) {
          // On success the body is read as the String produced by the Retrofit call.
          response = (String) callResponse.body();
        } else {
          ResponseBody errBody = callResponse.errorBody();
          if (null != errBody) {
            try {
              // only short error bodies are read
              if (errBody.contentLength() < 1024) {
                response = errBody.string();
              }
            } catch (IOException e) {
              LH.log.warnException(e, "Unable to parse server error response");
            } finally {
              // The error body is closed whether or not it was read.
              IOUtils.closeQuietly(errBody);
            }
          }
        }

        // The status code counts only when the body starts with the acknowledgment prefix. For
        // example, a 400 without it gives 7, not 4.
        if (null != response && response.startsWith("Receiver-Ack")) {
          switch (callResponse.code()) {
            case 200:
              sendResult = 3;
              break;
            case 400:
              sendResult = 4;
              break;
            case 500:
              sendResult = 6;
              break;
            default:
              sendResult = 0;
              LH.log.debug("Required payload is present, but undefined status code");
              LH.log.verbose(
                "Invalid response: " + callResponse.body() + ", status code: " + callResponse.code());
              break;
          }
        } else {
          // acknowledgment payload is missing
          sendResult = 7;
        }

        if (sendResult == 3 || sendResult == 4) {
          // delete sent records from queue on success or invalid Envelope
          persistedManager.clearPersisted(context);
        }
      } else {
        sendResult = 0;
      }
      // Released only after the queue has been cleared, so the next sender cannot load records
      // that are about to be deleted.
      sendSemaphore.release();
    }

    // After an acknowledged send, or a run with nothing to send, the flag is stored as false.
    // Later runs therefore skip building the dedup filter.
    if (3 == sendResult || 4 == sendResult || 2 == sendResult) {
      // duplicate install events do not need to be removed anymore
      ((DefaultSettings) settings).prefs.edit().putBoolean("duplicateInstallRemovalComplete", false).apply();
    }

    return sendResult;
  }

  /**
   * Splits an oversized envelope into multiple smaller ones and sends them sequentially.
   */
  public final Response sendEnvelopeInParts(Envelope envelope) throws IOException {
    Response callResponse = null;
    // Parts are sent in list order, and the first unsuccessful response is returned at once. If
    // every part succeeds, the last response is returned; if there are no parts, null is returned.
    List<Envelope> parts = BurgerProtoUtils.splitEnvelope(envelope);
    for (Envelope part : parts) {
      callResponse = sendEnvelope(part);
      if (!callResponse.isSuccessful()) {
        return callResponse;
      }
    }
    return callResponse;
  }

  public final Response sendEnvelope(Envelope envelope) throws IOException {
    // the whole envelope is dumped only at event log level 2
    if (LH.eventsLog.level == 2) {
      int totalNumberOfEvents = 0;
      // Events are counted only for the log line, and null records are skipped.
      for (Record record : envelope.record) {
        if (record != null) {
          totalNumberOfEvents += record.event.size();
        }
      }

      LH.log.verbose("Sending queue. Envelope size: "
        + ConvertUtils.formatBytes(Envelope.ADAPTER.encodedSize(envelope)) +
        ", records:" + envelope.record.size() +
        ", total events:" + totalNumberOfEvents +
        ", envelope:");

      // The dump is built by hand, record by record. Values are appended through their string
      // form, so null fields appear as the text null.
      StringBuilder json = new StringBuilder("{\"records\": [");
      boolean firstRecord = true;
      for (Record record : envelope.record) {
        if (firstRecord) {
          firstRecord = false;
        } else {
          json.append(",");
        }
        json.append("{\"record\": {");
        // A null record still produces an empty record object, which keeps the separators
        // consistent.
        if (record != null) {
          Identity identity = record.identity;
          json.append("\"identity\": {");
          if (identity != null) {
            json.append("\"uuid\": \"");
            json.append(identity.uuid);
            json.append("\",\"guid\": \"");
            json.append(identity.guid);
            json.append("\",\"hwid\": \"");
            json.append(identity.hwid);
            json.append('"');
            if (identity.wallet_key != null) {
              json.append(",\"wallet key\": \"");
              json.append(identity.wallet_key);
              json.append('"');
            }
            if (identity.container_id != null) {
              json.append(",\"container id\": \"");
              json.append(identity.container_id);
              json.append('"');
            }
            if (identity.machine_id != null) {
              json.append(",\"machine id\": \"");
              json.append(identity.machine_id);
              json.append('"');
            }
            if (identity.vpn_name != null) {
              json.append(",\"vpn name\": \"");
              json.append(identity.vpn_name);
              json.append('"');
            }
          }
          json.append("},\"product\": {");
          Product product = record.product;
          if (product != null) {
            json.append("\"buildVariant\": \"");
            json.append(product.build_variant);
            json.append("\",\"code\": \"");
            json.append(product.code);
            json.append("\",\"internalVersion\": \"");
            json.append(product.internal_version);
            json.append("\",\"partnerId\": \"");
            json.append(product.partner_id);
            json.append("\",\"platformVersion\": \"");
            json.append(product.platform_version);
            json.append("\",\"variant\": \"");
            json.append(product.variant);
            json.append("\",\"burgerClientVersion\": \"");
            json.append(product.burger_client_version);
            json.append("\",\"productLanguage\": \"");
            json.append(product.product_language);
            json.append("\",\"backendEnvironment\": \"");
            json.append(product.backend_environment);
            json.append('"');
            if (product.version != null) {
              json.append(", \"version\": \"");
              json.append(product.version.utf8());
              json.append('"');
            }
          }
          json.append("},\"events\": [");
          boolean firstEvent = true;
          // Null events are skipped, and the firstEvent flag places commas only between events
          // actually written.
          for (Event event : record.event) {
            if (event == null) {
              continue;
            }
            if (firstEvent) {
              firstEvent = false;
            } else {
              json.append(",");
            }
            json.append(EventUtils.eventToJson(event, true).toString());
          }
          json.append(']');
        }
        json.append("}}");
      }
      LH.eventsLog.verbose(json.append("]}").toString());
    }

    // Retrofit's execute runs synchronously on the calling thread. It returns a Response for any
    // HTTP status and throws IOException when the transport fails.
    Call<String> call = server.sendData(envelope);
    return call.execute();
  }

  /**
   * Used to filter duplicate install events.
   */
  @VisibleForTesting
  public static final class RecordInstallEventFilter {

    /**
     * This is our search "needle".
     */
    public final LifecycleApplicationInstalledEvent installedEvent;

    /**
     * Install event time kept so far, and the bound an install event must be below to replace it.
     * The constructor sets it just past the send time.
     */
    public long cutoffTime;
    /**
     * Record and event positions of the install event kept so far. The value -1 means none has
     * been seen yet.
     */
    public int recordIndex = -1;
    public int eventIndex = -1;

    /**
     * The needle's type is the install event type with the configured prefix applied. cutoffTime
     * is set to sendTime plus 1, so the first install event timed up to sendTime becomes the
     * keeper.
     */
    public RecordInstallEventFilter(int typePrefix, long sendTime) {
      TemplateBurgerEvent.Builder builder = TemplateBurgerEvent.newBuilder();
      builder.setEventType(EventUtils.withTypePrefix(typePrefix,
        LifecycleApplicationInstalledEvent.EVENT_TYPE));
      builder.addCustomParam("referrer", "");
      installedEvent = new LifecycleApplicationInstalledEvent(builder);
      cutoffTime = sendTime + 1;
    }
  }
}
