/*
 * Serialises a Messages batch into JSON text with org.json, writing one object per message with
 * nested recipients, attributes, attachments and links. Optional fields go in through putOpt, so
 * null values are left out, and an empty list leaves its key out altogether. formatDate writes
 * sent and received dates as GMT timestamps with millisecond precision, ending in Z. Every JSON
 * object and array comes from the two factory methods, so a subclass can replace them.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Link;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.bridato.syncdrive.android.network.model.messageminder.Messages;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMJSONConvertor {
    public JSONObject newJsonObject() {
        return new JSONObject();
    }

    public JSONArray newJsonArray() {
        return new JSONArray();
    }

    /**
     * Every list read here, at batch, message and attachment level, is checked with size(), so
     * none may be null. An empty batch with no links yields {}.
     */
    public String toJson(Messages messages) throws JSONException {
        JSONObject getMessagesJsonRequest = newJsonObject();
        List<Message> theMessages = messages.getMessages();
        if (theMessages.size() > 0) {
            JSONArray arr = newJsonArray();
            for (int i = 0; i < theMessages.size(); i++) {
                Message message = theMessages.get(i);
                JSONObject msgJson = newJsonObject();
                msgJson.putOpt("id", message.getId());
                msgJson.putOpt("externalId", message.getExternalId());
                msgJson.putOpt("correlationId", message.getCorrelationId());
                msgJson.putOpt("type", message.getType());
                msgJson.putOpt("subType", message.getSubType());
                msgJson.putOpt("deviceId", message.getDeviceId());
                msgJson.putOpt("duration", message.getDuration());
                if (message.getSent() != null) {
                    // Flag 3 asks for date and time joined by T, e.g. a GMT time of 09:05:03.042
                    // ends the value as T09:05:03.042Z.
                    msgJson.putOpt("sent", formatDate(message.getSent(), 3));
                }
                if (message.getReceived() != null) {
                    msgJson.putOpt("received", formatDate(message.getReceived(), 3));
                }
                msgJson.putOpt("direction", message.getDirection());
                msgJson.putOpt("status", message.getStatus());
                msgJson.putOpt("sender", message.getSender());
                List<String> recipients = message.getRecipients();
                if (recipients.size() > 0) {
                    JSONArray recipientsJson = newJsonArray();
                    for (int j = 0; j < recipients.size(); j++) {
                        recipientsJson.put(recipients.get(j));
                    }
                    msgJson.put("recipients", recipientsJson);
                }
                msgJson.putOpt("title", message.getTitle());
                msgJson.putOpt("body", message.getBody());
                msgJson.putOpt("language", message.getLanguage());
                List<Attribute> attributes = message.getAttributes();
                if (attributes.size() > 0) {
                    msgJson.put("attributes", attributesToJson(attributes));
                }
                List<Attachment> attachments = message.getAttachments();
                if (attachments.size() > 0) {
                    JSONArray attachJson = newJsonArray();
                    for (int j = 0; j < attachments.size(); j++) {
                        Attachment attach = attachments.get(j);
                        JSONObject attachment = newJsonObject();
                        attachment.putOpt("contentToken", attach.getContentToken());
                        attachment.putOpt("content", attach.getContent());
                        attachment.putOpt("filename", attach.getFilename());
                        attachment.putOpt("contentType", attach.getContentType());
                        attachment.putOpt("size", attach.getSize());
                        attachment.putOpt("checksum", attach.getChecksum());
                        attachment.putOpt("type", attach.getType());
                        List<Attribute> attachmentAttrs = attach.getAttributes();
                        if (attachmentAttrs.size() > 0) {
                            attachment.put("attributes", attributesToJson(attachmentAttrs));
                        }
                        List<Link> attachmentLinks = attach.getLinks();
                        if (attachmentLinks.size() > 0) {
                            attachment.put("links", linksToJson(attachmentLinks));
                        }
                        attachJson.put(attachment);
                    }
                    msgJson.put("attachments", attachJson);
                }
                List<Link> msgLinks = message.getLinks();
                if (msgLinks.size() > 0) {
                    msgJson.put("links", linksToJson(msgLinks));
                }
                arr.put(msgJson);
            }
            getMessagesJsonRequest.put("messages", arr);
        }
        List<Link> links = messages.getLinks();
        if (links.size() > 0) {
            getMessagesJsonRequest.put("links", linksToJson(links));
        }
        return getMessagesJsonRequest.toString();
    }

    /**
     * Each link becomes {"rel":…,"href":…}, in list order.
     */
    public final JSONArray linksToJson(List<Link> links) throws JSONException {
        JSONArray linksJson = newJsonArray();
        for (int i = 0; i < links.size(); i++) {
            Link link = links.get(i);
            JSONObject linkJson = newJsonObject();
            linkJson.put("rel", link.getRel());
            linkJson.put("href", link.getHref());
            linksJson.put(linkJson);
        }
        return linksJson;
    }

    /**
     * Each attribute becomes {"name":…,"value":…}, in list order; message and attachment
     * attributes share this form.
     */
    public final JSONArray attributesToJson(List<Attribute> attributes) throws JSONException {
        JSONArray jArray = newJsonArray();
        for (int i = 0; i < attributes.size(); i++) {
            Attribute attribute = attributes.get(i);
            JSONObject obj = newJsonObject();
            obj.put("name", attribute.getName());
            obj.put("value", attribute.getValue());
            jArray.put(obj);
        }
        return jArray;
    }

    /**
     * Bit 1 of flags writes the date as a four-digit year, month and day joined by '-'. Bit 2
     * writes HH:mm:ss.SSS followed by Z. The T separator appears only when flags is exactly 3, so
     * flags 1 gives the date alone and flags 2 the time alone. The calendar is set to GMT, so the
     * output ignores the device's time zone.
     */
    public String formatDate(Date date, int flags) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
        StringBuilder sb = new StringBuilder();
        if ((flags & 1) != 0) {
            // The Calendar fields read are YEAR (1), MONTH (2, zero-based, hence the +1),
            // DAY_OF_MONTH (5), HOUR_OF_DAY (11), MINUTE (12), SECOND (13) and MILLISECOND (14).
            int year = calendar.get(1);
            // The year is split into two pairs, which zero-pads it to four digits, e.g. year 987
            // gives "09" and "87", so 0987.
            appendTwoDigits(sb, year / 100);
            appendTwoDigits(sb, year % 100);
            sb.append('-');
            appendTwoDigits(sb, calendar.get(2) + 0 + 1);
            sb.append('-');
            appendTwoDigits(sb, calendar.get(5));
            if (flags == 3) {
                sb.append("T");
            }
        }
        if ((flags & 2) != 0) {
            appendTwoDigits(sb, calendar.get(11));
            sb.append(':');
            appendTwoDigits(sb, calendar.get(12));
            sb.append(':');
            appendTwoDigits(sb, calendar.get(13));
            sb.append('.');
            int ms = calendar.get(14);
            // Milliseconds 0-999 become three digits: the hundreds as one char, then two for the
            // rest, e.g. 42 gives '0' then "42", so 042.
            sb.append((char) ((ms / 100) + 48));
            appendTwoDigits(sb, ms % 100);
            sb.append('Z');
        }
        return sb.toString();
    }

    /**
     * Writes n as two ASCII digits (48 is '0'), e.g. 7 gives "07"; n must be 0-99, since larger
     * values put a non-digit in the first place.
     */
    public final void appendTwoDigits(StringBuilder sb, int n) {
        sb.append((char) ((n / 10) + 48));
        sb.append((char) ((n % 10) + 48));
    }
}
