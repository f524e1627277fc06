/*
 * Turns incoming messages into rows and attachments for the platform MMS content provider.
 * updateMessage wraps a message in an RcsMessage, rebuilds its attributes for MMS and replaces its
 * attachments with a SMIL layout part plus a text or file part. createMessageContentValues then
 * builds the MMS row from that wrapper. For file transfers, addMessageOfSubtype fills in the SMIL
 * before handing off to the inherited builder, and insertAddresses writes the sender and recipient
 * rows under the new message. Chat (IM) and file-transfer messages take separate branches
 * throughout, group chats take their recipients from an "allRecipients" attribute, and one-to-one
 * chats use a single address attribute.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.ThreadIdGenerator;
import com.bridato.syncdrive.android.model.util.sync.mm.mms.MmsClientMessageStore;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RcsToMmsClientMessageStore extends MmsClientMessageStore {

    /**
     * Returns the playback duration for an attachment's content token; the value goes into the
     * SMIL of video and audio file transfers.
     */
    public final MediaMetadataRetriever mediaMetadataRetriever;
    
    /**
     * Produces thread ids for group chats from their de-duplicated recipient set.
     */
    public final ThreadIdGenerator threadIdGenerator;

    /**
     * All dependencies except the last two go unchanged to the MMS parent. The ContentValues
     * provider is kept as a provider, and code here calls get() on it once for each row it builds.
     */
    @Inject
    public RcsToMmsClientMessageStore(Log log, ContentResolver resolver,
            FileOutputStreamFactory fileOutputStreamFactory, DataStorage dataStorage,
            ApiConfigManager apiConfigManager, NabUtil nabUtil, UriUtils uriUtils,
            Provider<ContentValues> contentValuesProvider,
            RcsFeatureVerifier rcsFeatureVerifier,
            MediaMetadataRetriever mediaMetadataRetriever,
            ThreadIdGenerator threadIdGenerator) {
        super(log, resolver, fileOutputStreamFactory, dataStorage, apiConfigManager, nabUtil, uriUtils, contentValuesProvider, rcsFeatureVerifier);
        this.mediaMetadataRetriever = mediaMetadataRetriever;
        this.threadIdGenerator = threadIdGenerator;
    }

    /**
     * Adds a default for each attribute in the parent's messageAttributes list that the given list
     * lacks, comparing names without regard to case. STRING columns get an empty string and INT or
     * LONG columns get "0"; descriptions of any other type stay absent. The list is changed in
     * place, and later checks find the entries added here, so a repeated description adds only one
     * entry.
     */
    public final void fillMissingAttributes(List<Attribute> rcsAttributeList) {
        for (AttributeDescription attributeDescription : MmsClientMessageStore.messageAttributes) {
            boolean found = false;
            for (Attribute attribute : rcsAttributeList) {
                if (attribute.getName().equalsIgnoreCase(attributeDescription.name)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                if (AttributeDescription.DBType.STRING == attributeDescription.dbType) {
                    rcsAttributeList.add(createAttribute(attributeDescription.name, ""));
                } else if ( AttributeDescription.DBType.INT == attributeDescription.dbType ||
                        AttributeDescription.DBType.LONG == attributeDescription.dbType ) {
                    rcsAttributeList.add(createAttribute(attributeDescription.name, "0"));
                }
            }
        }
    }

    /**
     * Builds the MMS-shaped wrapper. Its attribute list is new: msgBox is 2 for outgoing and 1
     * otherwise, and textOnly is 1 for IM and 0 for other messages, which also carry messageSize.
     * The list is padded by fillMissingAttributes, and the SMIL plus text or file attachments are
     * added. Any MessageException raised while translating is rethrown wrapped in a new one.
     */
    @Override
    public Message updateMessage(Message message) throws MessageException {
        Message updatedMessage;

        try {
            log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "translateIfNecessary");

            updatedMessage = new RcsMessage(message);

            List<Attribute> rcsAttributeList = new ArrayList<>();

            // The direction check ignores case, and any direction other than OUT, null included,
            // is handled as incoming.
            if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
                rcsAttributeList.add(new Attribute(msgBox.name, String.valueOf(2)));
            } else {
                rcsAttributeList.add(new Attribute(msgBox.name, String.valueOf(1)));
            }

            boolean isImMessage = isImMessage(message);
                
            if (isImMessage) {
                rcsAttributeList.add(new Attribute(textOnly.name, String.valueOf(1)));
            } else {
                rcsAttributeList.add(new Attribute(textOnly.name, String.valueOf(0)));
                // For file transfers, messageSize is copied from the source message's file-size
                // attribute; a failed lookup aborts the whole translation through the catch below.
                rcsAttributeList.add(new Attribute(messageSize.name, AbstractClientMessageStore.getAttributeValue(SamsungRcsMediaMessage.fileSize.name, message.getAttributes())));
            }

            // Padding runs after the explicit entries are added, so those entries are found and
            // never duplicated by defaults.
            fillMissingAttributes(rcsAttributeList);

            ((RcsMessage) updatedMessage).setAttributes(rcsAttributeList);

            // The attachment shape follows the same IM test as the textOnly flag, so a message
            // marked text-only always gets the text part.
            if (isImMessage) {
                addImAttachments(message, (RcsMessage) updatedMessage);
            } else {
                addFileAttachments(message, (RcsMessage) updatedMessage);
            }
        } catch (MessageException e) {
            throw new MessageException("The message couldn't be translated.", e);
        }
        return updatedMessage;
    }

    /**
     * Compares two numbers by checking whether the first, after removeWhitespace, contains the
     * last ten characters of the second. For cleaned values "15551234567" and "5551234567", the
     * last ten of the second are "5551234567", which the first contains, so the result is true.
     * Because only the second is cut to ten, swapping the arguments can change the result. Either
     * value shorter than ten characters after cleaning throws.
     */
    public final boolean matchesMdn(String aMdn1, String aMdn2) throws MessageException {
        String mdn1 = removeWhitespace(aMdn1);
        String mdn2 = removeWhitespace(aMdn2);

        if (10 > mdn1.length() || 10 > mdn2.length()) {
            String errMsg = "The mdn has a non standard length: " + mdn1 + ","
                    + mdn2;
            throw new MessageException(errMsg);
        }

        return mdn1.contains(mdn2.substring(mdn2.length() - 10));
    }

    /**
     * Builds the MMS row. The message must be an RcsMessage, and it must be an IM or carry a
     * wrapped attachment typed "original"; otherwise this throws so the message is skipped. The
     * thread id comes from the recipient attribute split on ";". The transaction id and the
     * message id are both set from the IMDN message id attribute.
     */
    @Override
    public ContentValues createMessageContentValues(Message message) throws MessageException {

        log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "creatingMessageContentValues");

        if (false == (message instanceof RcsMessage)) {
            throw new MessageException("An RcsMessage was expected");
        }

        // IM messages need no original attachment; for other messages the loop looks for one,
        // ignoring case in the type.
        boolean hasOriginalFile = MessageType.Subtype.IM.mName.equalsIgnoreCase(((RcsMessage) message).getSubType());

        if (false == hasOriginalFile) {
            for (Attachment attachment : ((RcsMessage) message).getWrappedAttachments()) {
                hasOriginalFile = "original".equalsIgnoreCase(attachment.getType());

                if (hasOriginalFile) {
                    break;
                }
            }
        }

        if (false == hasOriginalFile) {
            throw new MessageException("This message should be ignored since it doesn't " +
                    "contains the original file.");
        }

        ContentValues cv = contentValuesProvider.get();
        long time;
        // Outgoing messages take their date from the sent time and, when one exists, date_sent
        // from the received time; incoming messages take their date from the received time.
        if (MessageDirection.OUT.toString().equalsIgnoreCase(((RcsMessage) message).getDirection())) {
            time = dateToSeconds(((RcsMessage) message).getSent());

            if (null != ((RcsMessage) message).getReceived()) {
                cv.put("date_sent", dateToSeconds(((RcsMessage) message).getReceived()));
            }

            cv.put(responseStatus.columnName, 128);
            cv.put(mmsMessageType.columnName, 128);
            cv.put(msgBox.columnName, 2);
        } else {
            time = dateToSeconds(((RcsMessage) message).getReceived());

            cv.put(expiry.columnName, 604800);
            cv.put(mmsMessageType.columnName, 132);
            cv.put(msgBox.columnName, 1);
        }

        cv.put("date", time);


        cv.put("sub", ((RcsMessage) message).getTitle());

        // Read and seen are stored as "1" for every imported message.
        cv.put(read.columnName, "1");
        cv.put(seen.columnName, "1");

        String allRecipientField;

        // Group chats use the full "allRecipients" list, which is tested on the wrapped message.
        // One-to-one chats use the text or media address attribute, chosen by the same IM subtype
        // test used elsewhere.
        if (RcsClientMessageStore.isGroupMessage(((RcsMessage) message).getWrappedMessage())) {
            allRecipientField = "allRecipients";
        } else if (isImMessage((RcsMessage) message)) {
            allRecipientField = SamsungRcsTextMessage.address.name;
        } else {
            allRecipientField = SamsungRcsMediaMessage.address.name;
        }

        String allRecipients = AbstractClientMessageStore.getAttributeValue(allRecipientField,
                ((RcsMessage) message).getWrappedAttributes());

        // Each ";"-separated entry is passed on as one recipient.
        long threadId = getThreadIdForRecipients(allRecipients.split(";"));
        cv.put("thread_id", threadId);

        // This log runs before the remaining columns are put, so it shows only the fields set up
        // to this point.
        log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "Thread Id generated: %d\n" +
                        "ContentValues: %s", threadId, cv );

        cv.put(priority.columnName, 129);
        cv.put(readReport.columnName, 129);

        cv.put(contentType.columnName, "application/vnd.wap.multipart.related");

        // IM and file messages keep the IMDN id under different attribute names; the value read
        // here is used for two columns below.
        String imdnAttributeName = isImMessage((RcsMessage) message) ?
                SamsungRcsTextMessage.imdnMessageId.name : SamsungRcsMediaMessage.imdnMessageId.name;

        cv.put(transactionId.columnName, AbstractClientMessageStore.getAttributeValue(imdnAttributeName, ((RcsMessage)message).getWrappedAttributes()));
        cv.put(messageClass.columnName, "personal");

        cv.put(deliveryReport.columnName, 129);

        cv.put(mmsVersion.columnName, 18);

        cv.put(locked.columnName, 0);

        cv.put(messageId.columnName, AbstractClientMessageStore.getAttributeValue(imdnAttributeName, ((RcsMessage) message).getWrappedAttributes()));

        return cv;
    }

    /**
     * Returns the thread Id for this message generated in the device.
     * @param message the message to look up
     * @return The thread id generated.
     * @throws MessageException if the thread id couldn't be generated.
     */
    @Override
    public long getThreadId(Message message) throws MessageException {
        log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "getThreadId");
        // For group chats, "allRecipients" is split on ";" and de-duplicated by the set before it
        // goes to ThreadIdGenerator. The empty check matters because splitting "" yields one empty
        // entry. It throws inside the try, so it is logged and rethrown wrapped, like a failed
        // lookup.
        if (RcsClientMessageStore.isGroupMessage(message)) {
            try {
                String allRecipients = AbstractClientMessageStore.getAttributeValue(
                        "allRecipients", message.getAttributes());

                if (allRecipients.isEmpty())
                    throw new MessageException(
                            "The message doesn't contains all the recipients that belong to the chat.");

                Set<String> recipients = new HashSet<>(Arrays.asList(
                        allRecipients.split(";")));
                return threadIdGenerator.getThreadIdForRecipients(recipients);
            } catch (MessageException ex) {
                log.error(RcsToMmsClientMessageStore.class.getSimpleName(), "This message is old and don't have enough information to generate correctly the threadId.", ex);
                throw new MessageException(
                        "There was a problem generating the thread Id.", ex);
            }
        } else {
            // It is a chat between two peers, we need to generate the thread id only for one recipient.
            String attributeName= isImMessage(message) ? SamsungRcsTextMessage.address.name : SamsungRcsMediaMessage.address.name;

            // For one-to-one chats, the address attribute for the subtype is split on ";" and
            // passed to the inherited lookup; errors from it propagate unwrapped.
            String address = AbstractClientMessageStore.getAttributeValue(attributeName, message.getAttributes());
            return getThreadIdForRecipients(address.split(";"));
        }
    }

    /**
     * Returns true only when the subtype equals the IM subtype name, ignoring case; a null subtype
     * gives false.
     */
    public final boolean isImMessage(Message message) {
        return MessageType.Subtype.IM.mName.equalsIgnoreCase(message.getSubType());
    }

    /**
     * Wraps the message text into a smil file
     *
     * @param message the original message
     * @param rcsMessage the message receiving the attachments
     */
    public final void addImAttachments(Message message, RcsMessage rcsMessage) {
        Attachment smilAttachment = new Attachment();

        // The SMIL points its text region at "text000000.txt". That name must match the content
        // location given to the text part below, or the layout no longer finds its text.
        String content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout>" +
                "<root-layout /><region id=\"Text\" top=\"0\" left=\"0\" height=\"100%\" " +
                "width=\"100%\" /></layout></head><body><par dur=\"5000ms\"><text src=\"text000000.txt\" region=\"Text\" " +
                "/></par></body></smil>";

        smilAttachment.setContent(content);
        smilAttachment.setContentType("application/smil");

        smilAttachment.getAttributes().add(createAttribute(contentLocationName.name, "smil.xml"));

        // The SMIL part gets seq -1 and content id "<smil>"; the text part below gets seq 0 and
        // content id "<text000000>".
        smilAttachment.getAttributes().add(createAttribute(seq.name, "-1"));

        smilAttachment.getAttributes().add(createAttribute(contentId.name, "<smil>"));

        rcsMessage.getAttachments().add(smilAttachment);

        Attachment textFile = new Attachment();
        // The message body becomes the content of the text part.
        textFile.setContent(message.getBody());
        textFile.setContentType("text/plain");
        textFile.getAttributes().add(
                createAttribute(
                        chset.name,
                        "106"));
        textFile.getAttributes().add(
                createAttribute(
                        contentLocationName.name,
                        "text000000.txt"));
        textFile.getAttributes().add(
                createAttribute(
                        seq.name,
                        "0"));
        textFile.getAttributes().add(
                createAttribute(
                        contentId.name,
                        "<text000000>"));

        rcsMessage.getAttachments().add(textFile);
    }

    /**
     * Builds the two file-transfer attachments: a SMIL part with no content yet, which
     * addMessageOfSubtype fills later, and a file part. The file part takes the message body as
     * its content and copies content type, content token and file name from the chosen source
     * attachment. At least one attachment is required, because get(0) throws on an empty list.
     */
    public final void addFileAttachments(Message message, RcsMessage rcsMessage)
    {
        Attachment originalFile = message.getAttachments().get(0);

        // Prefer the attachment marked as original; otherwise the first attachment is used.
        for (Attachment attachment : message.getAttachments()) {
            // The type must equal "original" exactly, including case.
            if ("original".equals(attachment.getType())) {
                originalFile = attachment;
                break;
            }
        }

        // Create SMIL Attachment
        Attachment smilAttachment= new Attachment();
        smilAttachment.setContentType("application/smil");

        smilAttachment.getAttributes().add(createAttribute(contentLocationName.name, "smil.xml"));

        smilAttachment.getAttributes().add(createAttribute(seq.name, "-1"));

        smilAttachment.getAttributes().add(createAttribute(contentId.name, "<smil>"));

        rcsMessage.getAttachments().add(smilAttachment);

        // Add the file.
        Attachment image = new Attachment();

        image.setContent(message.getBody());
        image.setContentType(originalFile.getContentType());
        // The content token is copied so addMessageOfSubtype can later ask for the duration of
        // video and audio files through it.
        image.setContentToken(originalFile.getContentToken());

        String fileName= originalFile.getFilename();
        image.getAttributes().add(createAttribute(contentLocationName.name, fileName));
        image.getAttributes().add(createAttribute(seq.name, "0"));

        // The content id is the file name without its last extension: "photo.jpg" gives "<photo>",
        // "clip.tar.gz" gives "<clip.tar>", and a name with no dot is used whole.
        int i= fileName.lastIndexOf('.');

        if (-1 != i) {
            fileName= fileName.substring(0, i);
        }

        image.getAttributes().add(createAttribute(contentId.name, "<" + fileName + ">"));

        rcsMessage.getAttachments().add(image);
    }

    /**
     * Fills in the SMIL attachment of a file transfer before the message is built.
     *
     * @param message The message to process
     * @param mediaType The file type
     * @return the result of building the message
     * @throws MessageException if the message can't be processed
     */
    @Override
    public String addMessageOfSubtype(Message message, MessageType.Subtype mediaType) throws MessageException {
        if (false == (message instanceof RcsMessage)) {
            throw new MessageException("An RcsMessage was expected");
        }

        // Only file transfers get SMIL content here; every subtype then goes to buildMessageText.
        if (MessageType.Subtype.FT.mName.equalsIgnoreCase(((RcsMessage) message).getSubType())) {
        // Modify the smil file

            Attachment image = null;
            Attachment smil = null;

            // Picks the SMIL part by exact content type, and the file part as the attachment whose
            // content type equals that of the first wrapped attachment. If several attachments
            // match, the last one wins. get(0) throws when there are no wrapped attachments.
            for (Attachment attachment : message.getAttachments()) {
                if ("application/smil".equals(attachment.getContentType())) {
                    smil = attachment;
                } else if (attachment.getContentType().equals(((RcsMessage)message).getWrappedAttachments().get(0).getContentType())) {
                    image = attachment;
                }
            }

            if (null == smil || null == image) {
                throw new MessageException("To process the message both attachment objects are necessary.");
            }

            String content = "";
            String contentLocation = getAttributeValue(contentLocationName.name,
                    image.getAttributes());
            // The template is chosen by substring of the content type, checked in the order image,
            // video, audio, then generic. For example, "video/mp4" gets the video layout and
            // "application/pdf" gets the generic "File" region. "%%" in the format strings
            // produces a literal percent sign.
            if (image.getContentType().contains("image")) {
                content = String
                        .format("<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout>" +
                                "<root-layout /><region id=\"Image\" top=\"0\" left=\"0\" " +
                                "height=\"100%%\" width=\"100%%\" /></layout></head><body>" +
                                "<par dur=\"5000ms\"><img src=\"%s\" region=\"Image\" /></par>" +
                                "</body></smil>", contentLocation);
            } else if (image.getContentType().contains("video")) {

                // The duration string goes into both the par and the media dur with an "ms"
                // suffix, so "12000" gives dur="12000ms".
                String duration = mediaMetadataRetriever.getDuration(image.getContentToken());

                content = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout><root-layout /><region id=\"Image\"  " +
                        "fit=\"meet\" top=\"0\" left=\"0\" " +
                        "height=\"100%%\" width=\"100%%\" /></layout></head><body>" +
                        "<par dur=\"%sms\"><video src=\"%s\" dur=\"%sms\" region=\"Image\" /></par>" +
                        "</body></smil>", duration, contentLocation, duration);
            } else if (image.getContentType().contains("audio")) {
                String duration = mediaMetadataRetriever.getDuration(image.getContentToken());

                content = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout><root-layout /></layout></head><body>" +
                        "<par dur=\"%sms\"><audio src=\"%s\" " +
                        "dur=\"%sms\" /></par></body></smil>", duration, contentLocation, duration);
            } else {
                content = String
                        .format("<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout>" +
                                "<root-layout /><region id=\"File\" top=\"0\" left=\"0\" " +
                                "height=\"100%%\" width=\"100%%\" /></layout></head><body>" +
                                "<par dur=\"5000ms\"><img src=\"%s\" region=\"File\" /></par>" +
                                "</body></smil>", contentLocation);
            }

            // Only the content of the SMIL attachment object changes; its other attributes stay as
            // addFileAttachments set them.
            smil.setContent(content);
        }

        return buildMessageText(message, mediaType);
    }

    /**
     * Calls the inherited MMS builder directly, skipping the override above. It runs after the
     * SMIL content is set, so the built message includes it.
     */
    public String buildMessageText(Message message, MessageType.Subtype mediaType)
            throws MessageException {
        return super.addMessageOfSubtype(message, mediaType);
    }

    @Override
    public boolean insertAddresses(Message message, String msgUri) {
        log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "Translating addresses from RCS to MMS");
        
        if (false == (message instanceof RcsMessage)) {
            log.warn(RcsToMmsClientMessageStore.class.getSimpleName(), "An RCS message was expected.");
            
            return false;
        }
            
        String remoteAddress = null;

        try {
            if (MessageType.Subtype.IM.mName.equalsIgnoreCase(((RcsMessage) message).getSubType())) {
                remoteAddress = AbstractClientMessageStore.getAttributeValue(SamsungRcsTextMessage.address.name, ((RcsMessage) message).getWrappedAttributes());
            } else {
                remoteAddress = AbstractClientMessageStore.getAttributeValue(SamsungRcsMediaMessage.address.name, ((RcsMessage) message).getWrappedAttributes());
            }
        } catch(MessageException e) {
            log.error(RcsToMmsClientMessageStore.class.getSimpleName(), "The attribute couldn't be retrieved", e);

            return false;
        }

        String sender;
        String recipient;

        if (MessageDirection.OUT.toString().equalsIgnoreCase(((RcsMessage) message).getDirection())) {
            sender = nabUtil.getMdn();
            recipient = remoteAddress;
        } else {
            sender = remoteAddress;
            recipient = nabUtil.getMdn();
        }

        ContentValues cv = contentValuesProvider.get();
        // Whitespace is stripped from the stored sender address.
        cv.put("address", removeWhitespace(sender));
        cv.put(type.columnName, 137);

        log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "Inserting sender address\n contentValues: %s", cv);

        Uri insert = resolver.insert(uriUtils.parse("content://mms/" + msgUri + "/addr"), cv);
        boolean success = true;

        if (null == insert) {
            success = false;
            log.warn(RcsToMmsClientMessageStore.class.getSimpleName(), "Error occurred inserting sender address");
        }

        if (!success) {
            return false;
        }

        try {

            if (RcsClientMessageStore.isGroupMessage(((RcsMessage) message).getWrappedMessage()))
            {
                success = insertRecipientAddresses((RcsMessage)message, sender, recipient, msgUri);
            }
            else {
                success = insertRecipientAddress(msgUri, recipient, contentValuesProvider.get());
            }
        } catch (MessageException ex) {
            log.error(RcsToMmsClientMessageStore.class.getSimpleName(), "This message is old and don't have enough information to generate correctly the threadId.", ex);
            return false;
        }

        return success;
    }

    /**
     * Inserts one row for each "allRecipients" entry that does not match the sender, then adds the
     * recipient on its own if no inserted entry matched it. With entries A;B;C, sender A and
     * recipient B, rows go in for B and C; with recipient D, rows go in for B, C and then D. Stops
     * at the first failed insert and returns false. matchesMdn throws when an entry, the sender,
     * or the recipient it is compared with is shorter than ten characters after cleaning.
     */
    public final boolean insertRecipientAddresses(RcsMessage message, String sender, String recipient, String msgUri) throws MessageException {
        boolean success;

        boolean found = false;
        String allRecipients = AbstractClientMessageStore.getAttributeValue("allRecipients", ((RcsMessage) message).getWrappedAttributes());

        String[] recipientList = allRecipients.split(";");

        for (String address : recipientList) {
            if (!matchesMdn(address, sender)) {
                if (matchesMdn(address, recipient)) {
                    found = true;
                }
                success = insertRecipientAddress(msgUri, address, contentValuesProvider.get());
                if (!success) {
                    return false;
                }
            }
        }

        if (!found) {
            return insertRecipientAddress(msgUri, recipient, contentValuesProvider.get());
        }

        return true;
    }

    /**
     * Fills the given ContentValues with the whitespace-stripped address, address type 151 and
     * charset 106, then inserts it under the message's addr path. Returns false when the provider
     * returns a null Uri. The ContentValues is changed in place, and callers pass one from
     * contentValuesProvider.get() for each call.
     */
    public final boolean insertRecipientAddress(String msgUri, String recipient, ContentValues cv) {
        cv.put("address", removeWhitespace(recipient));
        cv.put(type.columnName, 151);
            cv.put(charset.columnName, 106);

        log.debug(RcsToMmsClientMessageStore.class.getSimpleName(), "Inserting recipient address\n" +
                "ContentValues: %s", cv);
        Uri insert = resolver.insert(uriUtils.parse("content://mms/" + msgUri + "/addr"), cv);

        if (null == insert) {
            log.warn(RcsToMmsClientMessageStore.class.getSimpleName(), "Error occurred inserting recipient address");
            return false;
        }

        return true;
    }
}
