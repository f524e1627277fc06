/*
 * Serializes a Messages container into a JSON string using org.json. toJson walks each message and
 * each of its attachments, writing scalar fields with putOpt so that null values leave their key
 * out. Attribute and link lists go through the two static helpers, which are reused at message,
 * attachment and top level. A list-valued key is written only when its list is non-empty, so a
 * Messages object with no messages and no links yields "{}". Dates are formatted through
 * StringToDateConverter in the system default time zone.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.Messages;

import java.time.ZoneId;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMJSONConvertor
{
    public final StringToDateConverter dateConverter;

    @Inject
    public MMJSONConvertor( final StringToDateConverter dateConverter)
    {
        this.dateConverter = dateConverter;
    }

    public final String toJson( final Messages pMessages) throws JSONException
    {
        JSONObject json = new JSONObject();

        List<Message> messages = pMessages.getMessages();
        // Every list here is read with size() and no null check. getMessages, getRecipients,
        // getAttributes, getAttachments and getLinks must all return non-null lists, or toJson
        // throws NullPointerException. An empty messages list leaves the "messages" key out
        // instead of writing [].
        if (messages.size() > 0)
        {
            JSONArray messagesArr = new JSONArray();
            for (int ii = 0; ii < messages.size(); ii++)
            {
                Message message = messages.get(ii);

                JSONObject messageJson = new JSONObject();

                // putOpt skips the key when the value is null, so an absent field produces no key
                // rather than a JSON null.
                messageJson.putOpt("id", message.getId());
                messageJson.putOpt("externalId", message.getExternalId());
                messageJson.putOpt("correlationId", message.getCorrelationId());
                messageJson.putOpt("type", message.getType());
                messageJson.putOpt("subType", message.getSubType());
                messageJson.putOpt("deviceId", message.getDeviceId());
                messageJson.putOpt("duration", message.getDuration());

                if (message.getSent() != null)
                {
                    // The null checks keep formatDate from receiving a missing date. The zone is
                    // read from ZoneId.systemDefault() at each call.
                    messageJson.putOpt("sent", StringToDateConverter.formatDate(message.getSent(), ZoneId.systemDefault()));
                }

                if (message.getReceived() != null)
                {
                    messageJson.putOpt("received", StringToDateConverter.formatDate(message.getReceived(), ZoneId.systemDefault()));
                }

                messageJson.putOpt("direction", message.getDirection());
                messageJson.putOpt("status", message.getStatus());
                messageJson.putOpt("sender", message.getSender());

                List<String> recipients = message.getRecipients();
                if (recipients.size() > 0)
                {
                    JSONArray recsArr = new JSONArray();
                    for (int jj = 0; jj < recipients.size(); jj++)
                    {
                        String recipient = recipients.get(jj);
                        recsArr.put(recipient);
                    }
                    // This uses put rather than putOpt because the array is never null at this
                    // point, and it is only added when at least one recipient exists.
                    messageJson.put("recipients", recsArr);
                }

                messageJson.putOpt("title", message.getTitle());
                messageJson.putOpt("body", message.getBody());
                messageJson.putOpt("language", message.getLanguage());

                List<Attribute> attributes = message.getAttributes();
                if (attributes.size() > 0)
                {
                    messageJson.put("attributes", attributesToJson(attributes));
                }

                List<Attachment> attachments = message.getAttachments();
                if (attachments.size() > 0)
                {
                    JSONArray attachmentsArr = new JSONArray();
                    for (int jj = 0; jj < attachments.size(); jj++)
                    {
                        Attachment attachment = attachments.get(jj);
                        JSONObject attachmentJson = new JSONObject();

                        // An attachment may carry a content token, inline content, both or
                        // neither; each is written only when it is non-null.
                        attachmentJson.putOpt("contentToken", attachment.getContentToken());
                        attachmentJson.putOpt("content", attachment.getContent());

                        attachmentJson.putOpt("filename", attachment.getFilename());
                        attachmentJson.putOpt("contentType", attachment.getContentType());
                        attachmentJson.putOpt("size", attachment.getSize());
                        attachmentJson.putOpt("checksum", attachment.getChecksum());
                        attachmentJson.putOpt("type", attachment.getType());

                        List<Attribute> attachmentAttributes = attachment.getAttributes();
                        if (attachmentAttributes.size() > 0)
                        {
                            attachmentJson.put("attributes", attributesToJson(attachmentAttributes));
                        }

                        List<Link> attachmentLinks = attachment.getLinks();
                        if (attachmentLinks.size() > 0)
                        {
                            attachmentJson.put("links", linksToJson(attachmentLinks));
                        }
                        attachmentsArr.put(attachmentJson);
                    }
                    messageJson.put("attachments", attachmentsArr);
                }

                List<Link> links = message.getLinks();
                if (links.size() > 0)
                {
                    messageJson.put("links", linksToJson(links));
                }
                messagesArr.put(messageJson);
            }
            json.put("messages", messagesArr);
        }

        // Top-level links are written whether or not any messages were.
        List<Link> links = pMessages.getLinks();
        if (links.size() > 0)
        {
            json.put("links", linksToJson(links));
        }
        return json.toString();
    }

    /**
     * Turns each attribute into an object with "name" and "value" keys, keeping list order. An
     * empty list gives an empty array, though toJson only calls this with non-empty lists.
     */
    public static JSONArray attributesToJson( final List<Attribute> pAttributes) throws JSONException
    {
        JSONArray attrsArr = new JSONArray();
        for (int jj = 0; jj < pAttributes.size(); jj++)
        {
            Attribute attribute = pAttributes.get(jj);
            JSONObject attrJson = new JSONObject();
            attrJson.put("name", attribute.getName());
            attrJson.put("value", attribute.getValue());
            attrsArr.put(attrJson);
        }
        return attrsArr;
    }

    /**
     * Turns each link into an object with "rel" and "href" keys, keeping list order. It is used
     * for message, attachment and top-level links alike.
     */
    public static JSONArray linksToJson( final List<Link> pLinks) throws JSONException
    {
        JSONArray linksArr = new JSONArray();
        for (int ii = 0; ii < pLinks.size(); ii++)
        {
            Link link = pLinks.get(ii);
            JSONObject linkJson = new JSONObject();
            linkJson.put("rel", link.getRel());
            linkJson.put("href", link.getHref());
            linksArr.put(linkJson);
        }
        return linksArr;
    }
}
