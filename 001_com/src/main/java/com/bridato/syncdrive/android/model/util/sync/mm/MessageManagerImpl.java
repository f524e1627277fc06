package com.bridato.syncdrive.android.model.util.sync.mm;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelHandler;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.network.interfaces.messageminder.MessageMinderApi;
import com.bridato.syncdrive.android.network.model.messageminder.ImportResult;
import com.bridato.syncdrive.android.network.model.messageminder.ImportResults;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.bridato.syncdrive.android.network.model.messageminder.Messages;
import com.minonia.android.util.Log;

import org.json.JSONException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * The backup steps that MessageBackupCallable runs for each message type. prepareBackup reads the
 * type's messages whose ids the state store does not hold yet; performBackup imports them on the
 * message server and stores a client id / server id pair for each message the server took.
 */
public class MessageManagerImpl {

    private static final String TAG = "MessageManagerImpl";

    public final ApiConfigManager apiConfigManager;
    public final Log log;
    public final Provider<MessageMinderApi> messageMinderApi;
    public final Map<MessageType, MessageTypeParameters> messageTypeParameters;
    public final RequestHeaderBuilder requestHeaderBuilder;
    public final MMJSONConvertor jsonConvertor = new MMJSONConvertor();
    /** What prepareBackup found for each type and subtype (a null key for a type without subtypes). */
    public final Map<MessageType, Map<MessageType.Subtype, List<Message>>> pendingMessages =
            new EnumMap<>(MessageType.class);

    public MessageManagerImpl(ApiConfigManager apiConfigManager, Log log, Provider<MessageMinderApi> messageMinderApi,
                              Map<MessageType, MessageTypeParameters> messageTypeParameters,
                              RequestHeaderBuilder requestHeaderBuilder) {
        this.apiConfigManager = apiConfigManager;
        this.log = log;
        this.messageMinderApi = messageMinderApi;
        this.messageTypeParameters = messageTypeParameters;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    /**
     * Throws NullPointerException for a type with no registered parameters.
     */
    public MessageTypeParameters getParameters(MessageType type) {
        return messageTypeParameters.get(type);
    }

    /**
     * Reads the messages of the type that are not in its state store. False when cancelled.
     */
    public boolean prepareBackup(MessageManager.MessageBackupListener listener, CancelHandler cancelHandler,
                                 MessageType type) throws MessageException {
        MessageTypeParameters parameters = getParameters(type);
        Map<MessageType.Subtype, List<Message>> found = new HashMap<>();
        for (MessageType.Subtype subtype : subtypesOf(type)) {
            // The state store keeps qualified ids ("s42"); the client store's rows have the raw _id.
            StringBuilder backedUp = new StringBuilder();
            Cursor stateCursor = parameters.getStateStore().getCursor(2, subtype);
            try {
                while (stateCursor != null && stateCursor.moveToNext()) {
                    String key = stateCursor.getString(0);
                    if (key != null) {
                        backedUp.append(backedUp.length() == 0 ? "(" : ",")
                                .append(DatabaseUtils.sqlEscapeString(type.unqualifyName(key, subtype)));
                    }
                }
            } finally {
                if (stateCursor != null) {
                    stateCursor.close();
                }
            }
            if (backedUp.length() > 0) {
                backedUp.append(")");
            }
            List<Message> messages = new ArrayList<>();
            Cursor cursor = parameters.getMessageStore().queryMessages(backedUp.toString(), subtype);
            try {
                while (cursor != null && cursor.moveToNext()) {
                    if (cancelHandler.isCancelled()) {
                        return false;
                    }
                    Message message = parameters.getMessageStore().readMessage(cursor, subtype);
                    if (message != null) {
                        messages.add(message);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            log.debug(TAG, "prepareBackup %s %s: %d new", type, subtype, messages.size());
            found.put(subtype, messages);
        }
        pendingMessages.put(type, found);
        return true;
    }

    /**
     * Imports what prepareBackup found for the type. False when cancelled; a failed request throws.
     */
    public boolean performBackup(MessageManager.MessageBackupListener listener, CancelHandler cancelHandler,
                                 MessageType type) throws MessageException {
        Map<MessageType.Subtype, List<Message>> found = pendingMessages.remove(type);
        if (found == null) {
            return true;
        }
        for (Map.Entry<MessageType.Subtype, List<Message>> entry : found.entrySet()) {
            List<Message> messages = entry.getValue();
            if (messages.isEmpty()) {
                continue;
            }
            if (cancelHandler.isCancelled()) {
                return false;
            }
            List<ImportResult> results = importMessages(messages);
            // Results are matched to messages by position, so only a full answer is recorded.
            if (results == null || results.size() != messages.size()) {
                log.warn(TAG, "performBackup %s: %d messages, unexpected results", type, messages.size());
                continue;
            }
            MessageStateStore stateStore = getParameters(type).getStateStore();
            for (int i = 0; i < messages.size(); i++) {
                String serverId = results.get(i).getId();
                if (serverId != null) {
                    Message message = messages.get(i);
                    MessageState state = new MessageState(type.qualifyName(message.getId(), entry.getKey()), serverId);
                    stateStore.addExtraInfo(state, message);
                    stateStore.insert(state);
                }
            }
        }
        return true;
    }

    public List<ImportResult> importMessages(List<Message> messages) throws MessageException {
        Messages body = new Messages();
        body.getMessages().addAll(messages);
        try {
            byte[] json = jsonConvertor.toJson(body).getBytes(StandardCharsets.UTF_8);
            Map<String, String> headers = new HashMap<>();
            requestHeaderBuilder.addAuthHeaders(headers, true);
            headers.put("Accept", "application/vnd.bridato.message-1.0+json");
            String url = apiConfigManager.getWithTrailingSlash(apiConfigManager.getConfigHolder().getConnections().getMmUrl())
                    + apiConfigManager.getUserPath() + apiConfigManager.authenticationStorage.getDvUserUid() + "/messages";
            Response<ImportResults> response = messageMinderApi.get().importMessages(url,
                    RequestBody.create(MediaType.parse("application/json"), json), headers).execute();
            if (!response.isSuccessful()) {
                throw new MessageException("import failed: " + response.code());
            }
            return response.body() != null ? response.body().getImportResults() : null;
        } catch (JSONException | IOException e) {
            throw new MessageException(e);
        }
    }

    private static MessageType.Subtype[] subtypesOf(MessageType type) {
        return type.mSubtypes.length == 0 ? new MessageType.Subtype[]{null} : type.mSubtypes;
    }
}
