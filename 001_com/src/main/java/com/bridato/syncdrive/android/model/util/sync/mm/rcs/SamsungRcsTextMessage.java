/*
 * Describes the columns of an RCS text message table for a message sync store, along with the
 * helpers that move one message between a provider row and a Message. Each descriptor pairs a
 * column name with a DB type and a short key. The static block gathers the flagged descriptors
 * into a map keyed by that short key. The body has no descriptor and travels through readBody and
 * writeBody under the literal column "body". dedupSelection and buildSelectionArgs are used
 * together to query for an existing row that matches a message.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.network.model.messageminder.Message;

import java.util.HashMap;

/**
 * Has only static members, so no instance carries state and every caller shares the same
 * descriptor objects and map.
 */
public class SamsungRcsTextMessage {

    /**
     * Keys run from "a" to "z" and then from "0" to "17", so every descriptor has a distinct key;
     * a repeated key would make the later descriptor replace the earlier one in attributesByName.
     * These constants must stay above allAttributes because static initializers run in text order,
     * and a descriptor declared below the array would still be null when the array is built.
     */
    public static final RcsAttributeDescription threadId = new RcsAttributeDescription("thread_id",
            AttributeDescription.DBType.LONG, 8, "a");

    public static final RcsAttributeDescription transactionId = new RcsAttributeDescription(
            "transaction_id", AttributeDescription.DBType.LONG, 8, "b");
    public static final RcsAttributeDescription address = new RcsAttributeDescription("address",
            AttributeDescription.DBType.STRING, 8, "c", true);
    public static final RcsAttributeDescription dateSent = new RcsAttributeDescription(
            "date_sent", AttributeDescription.DBType.LONG, 8, "d");
    /**
     * date is the PRIMARY_ATTRIBUTE, but the duplicate query compares its time window against the
     * separate date_sent column, not this one.
     */
    public static final RcsAttributeDescription date = new RcsAttributeDescription("date",
            AttributeDescription.DBType.LONG, 8, "e", true);
    public static final RcsAttributeDescription read = new RcsAttributeDescription("read",
            AttributeDescription.DBType.INT, 8, "f", true);
    public static final RcsAttributeDescription status = new RcsAttributeDescription("status",
            AttributeDescription.DBType.INT, 8, "g", true);
    public static final RcsAttributeDescription type = new RcsAttributeDescription("type",
            AttributeDescription.DBType.INT, 8, "h", true);
    public static final RcsAttributeDescription displayNotificationStatus = new RcsAttributeDescription(
            "display_notification_status", AttributeDescription.DBType.INT,
            8, "i", true);
    public static final RcsAttributeDescription seen = new RcsAttributeDescription("seen",
            AttributeDescription.DBType.INT, 8, "j", true);
    public static final RcsAttributeDescription messageType = new RcsAttributeDescription(
            "message_type", AttributeDescription.DBType.INT, 8, "k", true);

    public static final RcsAttributeDescription sessionId = new RcsAttributeDescription(
            "session_id", AttributeDescription.DBType.STRING, 8, "l", true);

    public static final RcsAttributeDescription contentType = new RcsAttributeDescription(
            "content_type", AttributeDescription.DBType.STRING, 8, "m", true);
    public static final RcsAttributeDescription hidden = new RcsAttributeDescription("hidden",
            AttributeDescription.DBType.INT, 8, "n", true);
    public static final RcsAttributeDescription locked = new RcsAttributeDescription("locked",
            AttributeDescription.DBType.INT, 8, "o", true);

    public static final RcsAttributeDescription displayedCounter = new RcsAttributeDescription(
            "displayed_counter", AttributeDescription.DBType.INT, 8,
            "p", true);
    public static final RcsAttributeDescription reserved = new RcsAttributeDescription("reserved",
            AttributeDescription.DBType.INT, 8, "q", true);
    public static final RcsAttributeDescription imdnMessageId = new RcsAttributeDescription(
            "imdn_message_id", AttributeDescription.DBType.STRING, 8, "r",
            true);

    public static final RcsAttributeDescription rcsdbId = new RcsAttributeDescription("rcsdb_id",
            AttributeDescription.DBType.STRING, 8, "s");

    public static final RcsAttributeDescription userAlias = new RcsAttributeDescription(
            "user_alias", AttributeDescription.DBType.STRING, 8, "t", true);

    public static final RcsAttributeDescription deliveredTimestamp = new RcsAttributeDescription(
            "delivered_timestamp", AttributeDescription.DBType.LONG,
            8, "u", true);

    public static final RcsAttributeDescription remoteUri = new RcsAttributeDescription(
            "remote_uri", AttributeDescription.DBType.STRING, 8, "v", true);

    public static final RcsAttributeDescription serviceType = new RcsAttributeDescription(
            "service_type", AttributeDescription.DBType.INT, 8, "w", true);

    public static final RcsAttributeDescription simSlot = new RcsAttributeDescription("sim_slot",
            AttributeDescription.DBType.INT, 8, "x");

    public static final RcsAttributeDescription simImsi = new RcsAttributeDescription("sim_imsi",
            AttributeDescription.DBType.STRING, 8, "y");

    public static final RcsAttributeDescription recipients = new RcsAttributeDescription(
            "recipients", AttributeDescription.DBType.STRING, 8, "z", true);
    public static final RcsAttributeDescription stickerId = new RcsAttributeDescription(
            "sticker_id", AttributeDescription.DBType.STRING, 8, "0");
    public static final RcsAttributeDescription deliveredCount = new RcsAttributeDescription(
            "delivered_count", AttributeDescription.DBType.INT, 8, "1");
    public static final RcsAttributeDescription timedmsgExpiry = new RcsAttributeDescription(
            "timedmsg_expiry", AttributeDescription.DBType.INT, 8, "2");
    public static final RcsAttributeDescription secretMode = new RcsAttributeDescription(
            "secret_mode", AttributeDescription.DBType.INT, 8, "3");
    public static final RcsAttributeDescription extInfo = new RcsAttributeDescription("ext_info",
            AttributeDescription.DBType.STRING, 8, "4", true);
    public static final RcsAttributeDescription appId = new RcsAttributeDescription("app_id",
            AttributeDescription.DBType.INT, 8, "5");

    public static final RcsAttributeDescription msgId = new RcsAttributeDescription("msg_id",
            AttributeDescription.DBType.INT, 8, "6");
    public static final RcsAttributeDescription secretMessage = new RcsAttributeDescription(
            "secret_message", AttributeDescription.DBType.INT, 8, "7");

    public static final RcsAttributeDescription mcloudFilename = new RcsAttributeDescription(
            "mcloud_filename", AttributeDescription.DBType.STRING, 8, "8");
    public static final RcsAttributeDescription favorite = new RcsAttributeDescription("favorite",
            AttributeDescription.DBType.INT, 8, "9");

    public static final RcsAttributeDescription usingMode = new RcsAttributeDescription(
            "using_mode", AttributeDescription.DBType.INT, 8, "10");

    public static final RcsAttributeDescription updatedTimestamp = new RcsAttributeDescription(
            "updated_timestamp", AttributeDescription.DBType.INT, 8,
            "11");

    public static final RcsAttributeDescription fromAddress = new RcsAttributeDescription(
            "from_address", AttributeDescription.DBType.STRING, 8, "12");

    public static final RcsAttributeDescription deviceName = new RcsAttributeDescription(
            "device_name", AttributeDescription.DBType.STRING, 8, "13");
    public static final RcsAttributeDescription safeMessage = new RcsAttributeDescription(
            "safe_message", AttributeDescription.DBType.INT, 8, "14");
    public static final RcsAttributeDescription safeImagePath = new RcsAttributeDescription(
            "safe_image_path", AttributeDescription.DBType.STRING, 8, "15");
    public static final RcsAttributeDescription spamReport = new RcsAttributeDescription(
            "spam_report", AttributeDescription.DBType.INT, 8, "16");
    public static final RcsAttributeDescription creator = new RcsAttributeDescription("creator",
            AttributeDescription.DBType.STRING, 8, "17");

    /**
     * list of all fields
     */
    public static final RcsAttributeDescription[] allAttributes = { threadId, transactionId,
            address, dateSent, date, read, status, type, displayNotificationStatus, seen,
            messageType, sessionId, contentType, hidden, locked, displayedCounter, reserved,
            imdnMessageId, rcsdbId, userAlias, deliveredTimestamp, remoteUri, serviceType, simSlot,
            simImsi, recipients, stickerId, deliveredCount, timedmsgExpiry, secretMode, extInfo,
            appId, msgId, secretMessage, mcloudFilename, favorite, usingMode, updatedTimestamp,
            fromAddress, deviceName, safeMessage, safeImagePath, spamReport, creator };

    /**
     * map of the flagged fields, indexed by their attribute key
     */
    public static final HashMap<String, AttributeDescription> attributesByName = new HashMap<String, AttributeDescription>(
            allAttributes.length);

    static {
        // Walks only allAttributes, so a new descriptor must be added to that array as well as
        // declared, or it never reaches the map. Descriptors without the indexed flag stay in the
        // array but are left out of the map. COLUMN_MAP below refers to this same map object, not
        // a copy, so whatever is put here shows through it.
        for (RcsAttributeDescription desc : allAttributes) {
            if (desc.indexed) {
                attributesByName.put(desc.key, desc);
            }
        }
    }

    public static boolean readBody(Message message, Cursor result) {
        // Looks the body up by the literal column "body" rather than through a descriptor, so the
        // cursor's projection has to include that column.
        String body = result.getString(result.getColumnIndex("body"));

        message.setBody(body);

        // Always returns true, so callers get no success or failure signal from it.
        return true;
    }

    /**
     * Builds the six arguments for dedupSelection in the same order as its placeholders: address,
     * type, body, IMDN id, then the lower and upper bounds of the date_sent window.
     */
    public static String[] buildSelectionArgs(Message message, long maxTimeDelta)
            throws MessageException {
        // Compares the direction to OUT case-insensitively; any other value, including null, for
        // which equalsIgnoreCase returns false, is treated as a received message.
        final boolean isSent = MessageDirection.OUT.toString().equalsIgnoreCase(
                message.getDirection());

        // Sent messages use their sent time and all others their received time. For example, a
        // messageTime of 1000 with a maxTimeDelta of 50 gives the bounds "950" and "1050". The
        // inclusive >= and <= in the selection still match a row whose date_sent is exactly 950 or
        // 1050.
        long messageTime = (isSent ? message.getSent().getTime() : message.getReceived().getTime());

        // For a sent message the address argument is the first recipient, and for a received one
        // it is the sender. The type and IMDN id are read from the message's attributes under the
        // descriptors' short keys, not their column names.
        return new String[] {
                AbstractClientMessageStore.removeWhitespace(isSent ? (String) message.getRecipients().get(0)
                        : message.getSender()),
                AbstractClientMessageStore.getAttributeValue(type.key, message.getAttributes()),
                message.getBody(),
                AbstractClientMessageStore.getAttributeValue(imdnMessageId.key,
                        message.getAttributes()),
                String.valueOf(messageTime - maxTimeDelta),
                String.valueOf(messageTime + maxTimeDelta) };
    }

    /**
     * Puts only the body, under the literal column "body"; no descriptor column is written here.
     */
    public static void writeBody(Message message, ContentValues values) {
        values.put("body", message.getBody());
    }

    /**
     * With type.name and imdnMessageId.name spliced in, the selection has six placeholders that
     * must stay in step with the array from buildSelectionArgs. Adding or reordering a condition
     * here needs the same change there. Both time bounds compare against date_sent, even for
     * received messages whose window is centred on their received time.
     */
    public static final String dedupSelection = "address" + "=? and " + type.name + "=? and "
            + "body" + "=? and " + imdnMessageId.name + "=? and " + "date_sent" + ">=? and " + "date_sent" + "<=?";

    /** The columns that the message store reads and writes, by attribute key. */
    public static final HashMap<String, AttributeDescription> COLUMN_MAP = attributesByName;
    /** The selection that finds a duplicate of a message; buildSelectionArgs gives its arguments. */
    public static final String LABEL = dedupSelection;
    /** The message date. */
    public static final RcsAttributeDescription PRIMARY_ATTRIBUTE = date;
    /** The IMDN message id. */
    public static final RcsAttributeDescription SECONDARY_ATTRIBUTE = imdnMessageId;
    /** The message type; 40 marks a group chat. */
    public static final RcsAttributeDescription TERTIARY_ATTRIBUTE = messageType;
    /** The chat session, by which the thread type is looked up. */
    public static final RcsAttributeDescription QUATERNARY_ATTRIBUTE = sessionId;
    /**
     * Like the aliases above, this is the same descriptor object as threadId, so a comparison by
     * reference treats the two as equal.
     */
    public static final RcsAttributeDescription ID_ATTRIBUTE = threadId;
    /**
     * The same descriptor whose value buildSelectionArgs takes from the message attributes under
     * its short key.
     */
    public static final RcsAttributeDescription TYPE_ATTRIBUTE = type;
}
