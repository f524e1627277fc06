package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.Telephony;
import android.provider.Telephony.Mms;
import android.provider.Telephony.Mms.Addr;

import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RcsToMmsClientMessageStore extends MmsClientMessageStore {

    private static final String TAG = "RcsToMmsClientMessageStore";

    /**
     * Supplies media durations for the video and audio SMIL built in getMessageContent.
     */
    public final MediaMetadataRetriever metadataRetriever;
    /**
     * Only its context is used, in the group branch of getThreadId.
     */
    public final ThreadIdGenerator threadIdGenerator;
    /**
     * Used only when the RCS feature is enabled, to mark the row and to log.
     */
    public final RcsMessageHelper messageHelper;

    /**
     * Number of trailing characters compared by matchesLastTenDigits; a number shorter than this
     * after whitespace removal makes that method throw.
     */
    private static final int STANDARD_MDN_LENGTH = 10;

    @Inject
    public RcsToMmsClientMessageStore(final Log pLog, final ContentResolver pContentResolver, final FileOutputStreamFactory pFileOutputStreamFactory,
                                      final MmConfigurable pMmConfigurable, final UriUtils pUriUtils, final Provider<ContentValues> pContentValuesProvider,
                                      final RcsFeatureVerifier pRcsFeatureVerifier, final MediaMetadataRetriever pMediaMetadataRetriever,
                                      final ThreadIdGenerator pThreadIdGenerator, final RcsMessageHelper pRcsMessageHelper) {
        super(pLog, pContentResolver, pFileOutputStreamFactory, pMmConfigurable, pUriUtils, pContentValuesProvider,
              pRcsFeatureVerifier);
        metadataRetriever = pMediaMetadataRetriever;
        threadIdGenerator = pThreadIdGenerator;
        messageHelper = pRcsMessageHelper;
    }

    /**
     * Builds the MMS row for a translated message. Direction picks the box, type and dates. The
     * thread id comes from a recipient attribute, and a transaction id attribute fills both the
     * transaction and message id columns. Non-RcsMessage input, a non-IM message with no
     * "original" attachment, and failed attribute lookups all end in a MessageException.
     */
    @Override
    public final ContentValues buildContentValues(final Message pMessage) throws MessageException {
        log.debug(TAG, "creatingMessageContentValues");
        if (!(pMessage instanceof RcsMessage)) {
            throw new MessageException("An RcsMessage was expected");
        }
        final RcsMessage rcsMessage = (RcsMessage) pMessage;
        final Message message = rcsMessage.message;
        // Chat messages skip the attachment check; for any other type, an attachment whose role is
        // "original" in any case must exist.
        if (!MessageType.Subtype.IM.name().equalsIgnoreCase(message.getType())) {
            boolean originalAttachmentFound = false;
            for (final Attachment attachment : message.getAttachments()) {
                if("original".equalsIgnoreCase(attachment.getRole())) {
                    originalAttachmentFound = true;
                    break;
                }
            }
            if(!originalAttachmentFound) {
                throw new MessageException("This message should be ignored since it doesn't " +
                        "contains the original file.");
            }
        }
        final ContentValues retVal = contentValuesProvider.get();
        long date;
        //IN means an incoming message.
        if ("OUT".equalsIgnoreCase(message.getDirection())) {
            // Outgoing: the row date is the message date, and the created date becomes the sent
            // date only when present.
            date = MmsClientMessageStore.dateToTimestamp(message.getDate());
            if (message.getCreatedDate() != null) {
                retVal.put(Mms.DATE_SENT, MmsClientMessageStore.dateToTimestamp(message
                        .getCreatedDate()));
            }
            retVal.put(Mms.RESPONSE_STATUS, 128);
            retVal.put(Mms.MESSAGE_TYPE, 128);
            retVal.put(Mms.MESSAGE_BOX, Mms.MESSAGE_BOX_SENT);
        } else {
            // Any direction other than OUT, including null, is stored as incoming, dated by the
            // created date.
            date = MmsClientMessageStore.dateToTimestamp(message.getCreatedDate());
            retVal.put(Mms.EXPIRY, 604800);
            retVal.put(Mms.MESSAGE_TYPE, 132);
            retVal.put(Mms.MESSAGE_BOX, Mms.MESSAGE_BOX_INBOX);
        }
        retVal.put(Mms.DATE, date);
        retVal.put(Mms.SUBJECT, message.getLabel());
        // Every row is stored as read and seen, whatever its direction.
        retVal.put(Mms.READ, "1");
        retVal.put(Mms.SEEN, "1");
        //Parameter for threadId
        String parameter;
        // Group messages key the thread on all recipients. Otherwise the attribute is "c" or "p",
        // chosen by the type of the RcsMessage itself, not of the wrapped message.
        if(RcsClientMessageStore.isGroupMessage(message)){
            //All recipients parameter
            parameter = "allRecipients";
        } else{
            if (MessageType.Subtype.IM.name().equalsIgnoreCase(pMessage.getType())) {
                parameter = "c";
            } else {
                parameter = "p";
            }
        }
        final String conversationId = findAttributeValue(parameter, message.getAttributes());
        // The value is split on ";" so, for example, "5551112222;5553334444" yields two recipients
        // for the thread lookup.
        long threadId = getThreadIdForRecipients(conversationId.split(";"));
        retVal.put(Mms.THREAD_ID, threadId);
        log.debug(TAG, "Thread Id generated: %d\nContentValues: %s", threadId, retVal);

        retVal.put(Mms.READ_REPORT, 129);
        retVal.put(Mms.PRIORITY, 129);
        retVal.put(Mms.CONTENT_TYPE, "application/vnd.wap.multipart.related");
        String transactionId;
        // Chat messages read their id from attribute "r" and others from "23"; the value found
        // replaces the attribute name.
        if (MessageType.Subtype.IM.name().equalsIgnoreCase(pMessage.getType())) {
            transactionId = "r";
        } else {
            transactionId = "23";
        }
        transactionId = findAttributeValue(transactionId,
                                           message.getAttributes());
        retVal.put(Mms.TRANSACTION_ID, transactionId);
        retVal.put(Mms.MESSAGE_CLASS, "personal");
        retVal.put(Mms.DELIVERY_REPORT, 129);
        retVal.put(Mms.MMS_VERSION, 18);
        retVal.put(Mms.LOCKED, 0);
        // The same value fills both the transaction id and the message id.
        retVal.put(Mms.MESSAGE_ID, transactionId);

        // Marks the message as RCS when the feature is available.
        if (rcsFeatureVerifier.isRcsFeatureEnabled()) {
            messageHelper.applyHiddenSecretMode(retVal);
            retVal.put(Mms.CONTENT_CLASS, 135);
            messageHelper.getLog().debug("RcsMessageHelper", "Adding ct_cls as rcs");
        }
        return retVal;
    }

    @Override
    public final long getThreadId(final Message pMessage) throws MessageException {
        log.debug(TAG, "getThreadId");
        if(RcsClientMessageStore.isGroupMessage(pMessage)) {
            try {
                final String predefinedRecipients = findAttributeValue("allRecipients", pMessage.getAttributes());
                if(predefinedRecipients.isEmpty()){
                    throw new MessageException("The message doesn't contains all the recipients that belong to the chat.");
                }
                final HashSet<String> hashSet = new HashSet<>(Arrays.asList(predefinedRecipients.split(";")));
                return Telephony.Threads.getOrCreateThreadId(threadIdGenerator.context, hashSet);
            } catch (final MessageException messageException) {
                log.error(TAG, "This message is old and don't have enough information to generate correctly the threadId.", messageException);
                throw new MessageException("There was a problem generating the thread Id.", messageException);
            }
        }

        //Parameter for threadId
        String parameter;
        if (MessageType.Subtype.IM.name().equalsIgnoreCase(pMessage.getType())) {
            parameter = "c";
        } else {
            parameter = "p";
        }
        final String conversationId = findAttributeValue(parameter, pMessage.getAttributes());
        return getThreadIdForRecipients(conversationId.split(";"));
    }

    @Override
    public final boolean insertAddresses(final Message pMessage, final String pMessageId) {
        log.debug(TAG, "Translating addresses from RCS to MMS");
        if(!(pMessage instanceof RcsMessage)){
            log.warn(TAG, "An RCS message was expected.");
            return false;
        }
        final RcsMessage rcsMessage = (RcsMessage) pMessage;
        final Message message = rcsMessage.message;
        String destNumber;
        String srcNumber;
        try {
            if (MessageType.Subtype.IM.name().equalsIgnoreCase(message.getType())) {
                srcNumber = findAttributeValue("c", message.getAttributes());
            } else {
                srcNumber = findAttributeValue("p", message.getAttributes());
            }
        } catch (final MessageException messageException) {
            log.error(TAG, "The attribute couldn't be retrieved", messageException);
            return false;
        }
        //IN means an incoming message.
        if ("OUT".equalsIgnoreCase(message.getDirection())) {
            final String tempSrcNumber = srcNumber;
            // For OUT the device MDN becomes the sender and the attribute number becomes the
            // destination; for other directions the attribute number stays the sender.
            srcNumber = ((MmConfigurableImpl) mmConfigurable).nabUtil.getMdn();
            destNumber = tempSrcNumber;
        } else {
            destNumber = ((MmConfigurableImpl) mmConfigurable).nabUtil.getMdn();
        }

        final ContentValues contentValues = contentValuesProvider.get();
        contentValues.put(Addr.ADDRESS, removeWhitespace(srcNumber));
        // 137: PDU address type of the sender
        contentValues.put(Addr.TYPE, 137);
        log.debug(TAG, "Inserting sender address\n contentValues: %s", contentValues);
        // If the sender insert fails, no recipient rows are written.
        final Uri addrUri = Uri.parse("content://mms/" + pMessageId + "/addr");
        if (contentResolver.insert(addrUri, contentValues) == null) {
            log.warn(TAG, "Error occurred inserting sender address");
            return false;
        }

        try {
            if (RcsClientMessageStore.isGroupMessage(message)) {
                if (!addRecipientAddresses(rcsMessage, srcNumber, destNumber, pMessageId)) {
                    return false;
                }
            } else if (!insertAddress(pMessageId, destNumber, contentValuesProvider.get())) {
                return false;
            }
        } catch (final MessageException messageException) {
            log.error(TAG, "This message is old and don't have enough information to generate correctly the threadId.", messageException);
            return false;
        }

        return true;
    }

    /**
     * Inserts each listed group member except the sender. The destination is added after the loop
     * unless a listed member already matched it. Example: sender 5551234567, destination
     * 5559876543, list "+15551234567;5559876543;5550001111": the first entry is skipped and the
     * other two are inserted, with no extra row. The first failed insert returns false, and rows
     * already written stay in place.
     */
    public final boolean addRecipientAddresses(final RcsMessage pRcsMessage, final String pSrcNumber, final String pDestNumber, final String pMessageId) throws MessageException {
        final String recipientsValue = findAttributeValue("allRecipients", pRcsMessage.message.getAttributes());
        final String[] recipients = recipientsValue.split(";");
        boolean insertSender = true;
        for (final String recipient : recipients) {
            if (matchesLastTenDigits(recipient, pSrcNumber)) {
                continue;
            }
            if (matchesLastTenDigits(recipient, pDestNumber)){
                // insertSender really tracks whether pDestNumber was already covered by the list.
                insertSender = false;
            }
            if (!insertAddress(pMessageId, recipient, contentValuesProvider.get())) {
                return false;
            }
        }
        if(insertSender){
            // The result of this last insert does not change the return value.
            insertAddress(pMessageId, pDestNumber, contentValuesProvider.get());
        }
        return true;
    }

    public static boolean matchesLastTenDigits(final String pStandardMdn,
            final String pNonStandardMdn) throws MessageException {
        final String standardMdn = removeWhitespace(pStandardMdn);
        final String nonStandardMdn = removeWhitespace(pNonStandardMdn);
        if(STANDARD_MDN_LENGTH > standardMdn.length() || STANDARD_MDN_LENGTH > nonStandardMdn.length()) {
            throw new MessageException("The mdn has a non standard length: "+standardMdn+","+nonStandardMdn);
        }
        return standardMdn.contains(nonStandardMdn.substring(nonStandardMdn.length() - STANDARD_MDN_LENGTH));
    }

    /**
     * Fills the ContentValues passed in, so callers hand in a new one from contentValuesProvider
     * for each row. It returns false when the provider insert returns null.
     */
    public final boolean insertAddress(final String pMessageId, final String pDestNumber, final ContentValues pContentValues) {
        pContentValues.put(Addr.ADDRESS, removeWhitespace(pDestNumber));
        // 151: PDU address type of a recipient
        pContentValues.put(Addr.TYPE, 151);
        pContentValues.put(Addr.CHARSET, 106);
        log.debug(TAG, "Inserting recipient address\nContentValues: %s", pContentValues);
        final Uri otherAddrUri = Uri.parse("content://mms/" + pMessageId + "/addr");
        if (contentResolver.insert(otherAddrUri, pContentValues) == null) {
            log.warn(TAG, "Error occurred inserting recipient address");
            return false;
        }
        return true;
    }

    @Override
    public final String getMessageContent(final Message pMessage, final MessageType.Subtype pSubtype) throws MessageException {
        if (!(pMessage instanceof RcsMessage)) {
            throw new MessageException("An RcsMessage was expected");
        }
        final RcsMessage rcsMessage = (RcsMessage) pMessage;
        final Message message = rcsMessage.message;
        // The type checked is the wrapped message's, while the attachments iterated below are the
        // RcsMessage's own translated ones.
        if (MessageType.Subtype.FT.name().equalsIgnoreCase(message.getType())) {
            Attachment smilAttachment = null;
            Attachment originalAttachment = null;
            for (final Attachment attachment : pMessage.getAttachments()) {
                // The SMIL is matched on its exact content type. The media part is any other
                // attachment, and a later match replaces an earlier one.
                if ("application/smil".equals(attachment.getContentType())) {
                    smilAttachment = attachment;
                } else {
                    originalAttachment = attachment;
                }
            }

            if (smilAttachment == null || originalAttachment == null) {
                throw new MessageException(
                        "To process the message both attachment objects are necessary.");
            }
            final String fileName = findAttributeValue("f",
                    originalAttachment.getAttributes());
            String smilContent;
            // Checks run in order image, video, audio, and each test is a substring match. Any
            // other type still gets an img element, in a region named File.
            if (originalAttachment.getContentType().contains("image")) {
                smilContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout><root-layout /><region id=\"Image\" top=\"0\" left=\"0\" height=\"100%\" width=\"100%\" /></layout></head><body><par dur=\"5000ms\"><img src=\"" + fileName + "\" region=\"Image\" /></par></body></smil>";
            } else if (originalAttachment.getContentType().contains("video")) {
                // The duration string is used as milliseconds, so "12000" gives dur="12000ms" on
                // both the par and media elements.
                final String mediaDuration = metadataRetriever.getDuration(originalAttachment.getPath());
                smilContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout><root-layout /><region id=\"Image\"  fit=\"meet\" top=\"0\" left=\"0\" height=\"100%\" width=\"100%\" /></layout></head><body><par dur=\"" + mediaDuration + "ms\"><video src=\"" + fileName + "\" dur=\"" + mediaDuration + "ms\" region=\"Image\" /></par></body></smil>";
            } else if (originalAttachment.getContentType().contains("audio")) {
                final String mediaDuration = metadataRetriever.getDuration(originalAttachment.getPath());
                smilContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout><root-layout /></layout></head><body><par dur=\"" + mediaDuration + "ms\"><audio src=\"" + fileName + "\" dur=\"" + mediaDuration + "ms\" /></par></body></smil>";
            } else {
                smilContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil><head><layout><root-layout /><region id=\"File\" top=\"0\" left=\"0\" height=\"100%\" width=\"100%\" /></layout></head><body><par dur=\"5000ms\"><img src=\"" + fileName + "\" region=\"File\" /></par></body></smil>";
            }
            smilAttachment.setContent(smilContent);
        }

        return super.getMessageContent(pMessage, pSubtype);
    }

    @Override
    public final Message storeMessage(final Message pMessage) throws MessageException {
        try {
            log.debug(TAG, "translateIfNecessary");
            final RcsMessage translatedMessage = new RcsMessage(pMessage);
            final ArrayList<Attribute> attributes = new ArrayList<>();
            if ("OUT".equalsIgnoreCase(pMessage.getDirection())) {
                attributes.add(new Attribute("a", String.valueOf(2)));
            } else {
                attributes.add(new Attribute("a", String.valueOf(1)));
            }
            final boolean isImMessage = MessageType.Subtype.IM.name().equalsIgnoreCase(pMessage.getType());
            if (isImMessage) {
                attributes.add(new Attribute("2",
                        String.valueOf(1)));
            } else {
                attributes.add(new Attribute("2",
                        String.valueOf(0)));
                final String value = findAttributeValue("f",
                        pMessage.getAttributes());
                attributes.add(new Attribute("k", value));
            }

            // Runs after the explicit attributes, so names already set keep their values and only
            // missing ones get defaults.
            addDefaultAttributes(attributes);
            translatedMessage.attributes = attributes;

            // A smil attachment is added next to the text or media attachment of the RCS message.
            if (isImMessage) {
                addTextAttachments(pMessage, translatedMessage);
            } else {
                addMediaAttachments(pMessage, translatedMessage);
            }
            return translatedMessage;
        } catch (final MessageException e) {
            throw new MessageException("The message couldn't be translated.", e);
        }
    }

    /**
     * The text attachment's "f" value must stay equal to the src in the SMIL markup,
     * text000000.txt, or the layout points at nothing. The text content is taken from
     * pMessage.getClientId().
     */
    public static void addTextAttachments(final Message pMessage, final RcsMessage pTranslatedMessage) {
        // Adding smil attachment
        final String SMIL_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<smil><head><layout><root-layout /><region id=\"Text\" top=\"0\" left=\"0\" height=\"100%\" width=\"100%\" /></layout></head><body><par dur=\"5000ms\"><text src=\"text000000.txt\" region=\"Text\" /></par></body></smil>";
        final Attachment smilAttachment = new Attachment();
        smilAttachment.setContent(SMIL_CONTENT);
        smilAttachment.setContentType("application/smil");
        smilAttachment.getAttributes()
                .add(createAttribute("f", "smil.xml"));
        smilAttachment.getAttributes()
                .add(createAttribute("a", "-1"));
        smilAttachment.getAttributes()
                .add(createAttribute("e", "<smil>"));
        pTranslatedMessage.getAttachments()
                .add(smilAttachment);

        // Adding text attachment
        final Attachment textAttachment = new Attachment();
        final String textValue = pMessage.getClientId();
        textAttachment.setContent(textValue);
        textAttachment.setContentType("text/plain");
        textAttachment.getAttributes()
                .add(createAttribute("c", "106"));
        textAttachment.getAttributes()
                .add(createAttribute("f", "text000000.txt"));
        textAttachment.getAttributes()
                .add(createAttribute("a", "0"));
        textAttachment.getAttributes()
                .add(createAttribute("e", "<text000000>"));

        pTranslatedMessage.getAttachments()
                .add(textAttachment);
    }

    /**
     * For each entry in messageAttributes whose name is not already present (ignoring case),
     * appends a default: "" for STRING and "0" for INT or LONG. Entries of any other DB type get
     * nothing. The list is changed in place.
     */
    public static void addDefaultAttributes(final ArrayList<Attribute> pAttributes) {
        //Adding default parameters for the attributes that are missing.
        for (final AttributeDescription attributeDescription : messageAttributes) {
            boolean needToAdd = true;
            for (final Attribute attribute : pAttributes) {
                if (attribute.getName()
                        .equalsIgnoreCase(attributeDescription.name)) {
                    needToAdd = false;
                    break;
                }
            }
            if (needToAdd) {
                if (AttributeDescription.DBType.STRING == attributeDescription.dbType) {
                    pAttributes.add(createAttribute(attributeDescription.name, ""));
                } else if ((AttributeDescription.DBType.INT == attributeDescription.dbType) || (
                        AttributeDescription.DBType.LONG == attributeDescription.dbType)) {
                    pAttributes.add(createAttribute(attributeDescription.name, "0"));
                }
            }
        }
    }

    public static void addMediaAttachments(final Message pMessage, final RcsMessage pTranslatedMessage) {
        // Falls back to the first attachment when none has role "original", matched
        // case-sensitively here. An empty attachment list throws at this get(0).
        Attachment attachment = pMessage.getAttachments().get(0);

        //Search the attachment file from the RCS original entry.
        for (final Attachment attach : pMessage.getAttachments()) {
            if ("original".equals(attach.getRole())) {
                attachment = attach;
                break;
            }
        }

        //Add smil to define how to process the attach files.
        final Attachment smilAttachment = new Attachment();
        smilAttachment.setContentType("application/smil");
        smilAttachment.getAttributes().add(createAttribute("f", "smil.xml"));
        smilAttachment.getAttributes().add(createAttribute("a", "-1"));
        smilAttachment.getAttributes().add(createAttribute("e", "<smil>"));
        pTranslatedMessage.getAttachments().add(smilAttachment);

        //Add original file
        final Attachment originalRcsAttachment = new Attachment();
        originalRcsAttachment.setContent(pMessage.getClientId());
        originalRcsAttachment.setContentType(attachment.getContentType());
        originalRcsAttachment.setPath(attachment.getPath());
        String fileName = attachment.getFileName();
        originalRcsAttachment.getAttributes().add(createAttribute("f", fileName));
        originalRcsAttachment.getAttributes().add(createAttribute("a", "0"));

        // The "e" id drops only the last extension: "photo.jpg" gives "<photo>", "a.tar.gz" gives
        // "<a.tar>", and a name without a dot is kept whole.
        final int lastIndexOf = fileName.lastIndexOf('.');
        if(-1 != lastIndexOf) {
            fileName = fileName.substring(0, lastIndexOf);
        }
        originalRcsAttachment.getAttributes().add(createAttribute("e", "<" + fileName + ">"));
        pTranslatedMessage.getAttachments().add(originalRcsAttachment);
    }
}
