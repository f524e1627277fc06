/*
 * Builds a table that maps numeric contact field ids and attribute bitmaps to vCard property names
 * and type parameters, and writes one contact as a vObject byte array. getFields builds the table
 * once from contactList and caches it in the inherited fields; getFieldType and getFieldCount
 * answer grouping queries on it. encode stores the contact in pimItem and asks getPresentFields
 * which ids it carries. For each value it asks the subclass for the value type, attribute bitmap
 * and string, then writes a property between header and trailer bytes in the shared output buffer.
 * setBooleanField, setDateField and setStringField store decoded values into the BContact in
 * pimItem, while setClassField only checks its value.
 */
package com.minonia.nab.vox.sync.pim;

import android.util.SparseArray;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.contact.BContact;
import com.minonia.nab.vox.sync.connector.contact.BContactList;
import com.minonia.nab.vox.sync.connector.contact.BContactObjectEncoder;
import com.minonia.nab.vox.sync.devices.DeviceFactory;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.pim.api.PIMItem;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;
import com.minonia.nab.vox.sync.tools.DateTools;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;

/**
 * Encodes contacts into vObjects.
 */
public abstract class BPimObjectEncoder extends BVObjectEncoder {

    /** The pim item. */
    public PIMItem pimItem;

    /** The pim list. */
    public BContactList contactList;

    /**
     * The field table once it holds the label field (X-LABEL, 1400) that grouped fields are
     * paired with; null while there is no such field, and then labels are not paired on decode.
     */
    public BFields groupHandler;

    /**
     * Gets the field definitions, creating them on first use.
     *
     * @return the fields
     */
    @Override
    public final BFields getFields() {
        // The table is built only on the first call and the same object is returned afterwards.
        // contactList must already be set, because its context is read before any property is
        // added.
        if (fields == null) {
            BFields f = new BFields();
            f.context = contactList.context;
            f.log = log;
            f.contactList = contactList;

            f.fieldsById = new SparseArray<>();

            // Initialize the name to field pointers map
            f.fieldsByName = new HashMap<>();

            // The new table is published in fields before it is filled, so every addField call
            // below writes into the cached instance.
            fields = f;
            fields.accountName = "contactinfos";

            // Get the running device
            DeviceFactory.getInstance(log);

            // Set fields
            if (contactList != null && !contactList.starredFlags.get(106)) {
                // When starredFlags bit 106 is clear, only 105 is registered, under the N
                // property. Otherwise 106 takes N with the structured name parts and 105 moves to
                // FN. The contact's name then travels in two properties.
                fields.addField(105, "N");
            } else {
                fields.addField(106, "N");
                fields.setOptionNames(106, AndroidDevice.NAME_PARTS);
                fields.addField(105, "FN");
            }
            fields.addField(107, "X-NICKNAME");
            fields.addField(122, "X-PHONETIC-FIRST-NAME");
            fields.addField(123, "X-PHONETIC-LAST-NAME");
            fields.addField(124, "X-PHONETIC-MIDDLE-NAME");
            fields.addField(101, "BDAY");
            fields.addField(118, "X-ANNIVERSARY");
            fields.addField(116, "TITLE");
            fields.addField(1315, "X-FAVORITE");
            fields.addField(109, "ORG");
            // ORG gets its own option names, and ADR below gets the address part names. These name
            // the components of the structured value.
            fields.setOptionNames(109, AndroidDevice.NAME_ONLY);
            fields.addField(100, "ADR");
            fields.setOptionNames(100, AndroidDevice.ADDRESS_PARTS);
            // Each addValue pairs an attribute bitmap with the type parameter text written for it.
            // For example, an address value with attribute 512 is tagged WORK.
            fields.addValue(100, 8, "HOME");
            fields.addValue(100, 512, "WORK");
            fields.addValue(100, 32, "X-OTHER");
            // Grouping is enabled only after all of the field's attribute values are registered.
            // ADR, TEL, EMAIL, URL and IMPP are the grouped fields in this table.
            fields.enableGrouping(100);
            fields.addField(114, "TEL");
            fields.addValue(114, 8, "HOME,VOICE");
            fields.addValue(114, 12, "HOME,FAX");
            fields.addValue(114, 512, "WORK,VOICE");
            fields.addValue(114, 516, "WORK,FAX");
            fields.addValue(114, 528, "WORK,CELL");
            fields.addValue(114, 576, "WORK,PAGER");
            fields.addValue(114, 4608, "WORK,X-MAIN");
            fields.addValue(114, 32, "X-OTHER,VOICE");
            fields.addValue(114, 36, "X-OTHER,FAX");
            // Attribute 131072 is the custom type in every field that offers one: X-CUSTOM for
            // TEL, EMAIL and IMPP, and CUSTOM for X-RELATED and X-DATE.
            fields.addValue(114, 131072, "X-CUSTOM");
            fields.addValue(114, 1, "X-UNTYPED,X-ASSISTANT");
            fields.addValue(114, 2, "X-UNTYPED,CAR");
            fields.addValue(114, 16, "X-IPHONE");
            fields.addValue(114, 16, "X-UNTYPED,CELL");
            fields.addValue(114, 64, "X-UNTYPED,PAGER");
            fields.addValue(114, 1024, "X-UNTYPED,ISDN");
            fields.addValue(114, 2048, "X-UNTYPED,X-CALLBACK");
            fields.addValue(114, 4096, "X-MAIN");
            fields.addValue(114, 8192, "X-UNTYPED,X-RADIO");
            fields.addValue(114, 16384, "X-UNTYPED,X-TELEX");
            fields.addValue(114, 32768, "X-UNTYPED,X-TTYTDD");
            fields.addValue(114, 65536, "X-UNTYPED,X-MMS");
            fields.enableGrouping(114);
            fields.addField(103, "EMAIL");
            fields.addValue(103, 8, "HOME");
            fields.addValue(103, 512, "WORK");
            fields.addValue(103, 32, "X-OTHER");
            fields.addValue(103, 16, "X-UNTYPED,CELL");
            fields.addValue(103, 131072, "X-CUSTOM");
            fields.enableGrouping(103);
            fields.addField(117, "URL");
            fields.addValue(117, 8, "HOME");
            fields.addValue(117, 512, "WORK");
            fields.addValue(117, 32, "X-OTHER");
            fields.addValue(117, 1, "HOMEPAGE");
            fields.enableGrouping(117);
            fields.addField(108, "NOTE");
            fields.addField(110, "PHOTO");
            fields.addValue(110, 1, "JPEG");
            fields.addValue(110, 2, "PNG");
            fields.addField(1100, "IMPP");
            fields.addValue(1100, 1048584, "HOME,AIM");
            fields.addValue(1100, 8388616, "HOME,MSN");
            fields.addValue(1100, 67108872, "HOME,YAHOO");
            fields.addValue(1100, 1073741832, "HOME,SKYPE");
            fields.addValue(1100, 536870920, "HOME,QQ");
            fields.addValue(1100, 268435464, "HOME,GTALK");
            fields.addValue(1100, 2097160, "HOME,ICQ");
            fields.addValue(1100, 4194312, "HOME,JABBER");
            // The NETMEETING bitmaps are negative because their value sets the sign bit of the
            // 32-bit int. They are still stored and compared as plain int values.
            fields.addValue(1100, -2147483640, "HOME,NETMEETING");
            fields.addValue(1100, 1049088, "WORK,AIM");
            fields.addValue(1100, 8389120, "WORK,MSN");
            fields.addValue(1100, 67109376, "WORK,YAHOO");
            fields.addValue(1100, 1073742336, "WORK,SKYPE");
            fields.addValue(1100, 536871424, "WORK,QQ");
            fields.addValue(1100, 268435968, "WORK,GTALK");
            fields.addValue(1100, 2097664, "WORK,ICQ");
            fields.addValue(1100, 4194816, "WORK,JABBER");
            fields.addValue(1100, -2147483136, "WORK,NETMEETING");
            fields.addValue(1100, 1048608, "X-OTHER,AIM");
            fields.addValue(1100, 8388640, "X-OTHER,MSN");
            fields.addValue(1100, 67108896, "X-OTHER,YAHOO");
            fields.addValue(1100, 1073741856, "X-OTHER,SKYPE");
            fields.addValue(1100, 536870944, "X-OTHER,QQ");
            fields.addValue(1100, 268435488, "X-OTHER,GTALK");
            fields.addValue(1100, 2097184, "X-OTHER,ICQ");
            fields.addValue(1100, 4194336, "X-OTHER,JABBER");
            fields.addValue(1100, -2147483616, "X-OTHER,NETMEETING");
            fields.addValue(1100, 1310720, "X-UNTYPED,AIM");
            fields.addValue(1100, 8650752, "X-UNTYPED,MSN");
            fields.addValue(1100, 67371008, "X-UNTYPED,YAHOO");
            fields.addValue(1100, 1074003968, "X-UNTYPED,SKYPE");
            fields.addValue(1100, 537133056, "X-UNTYPED,QQ");
            fields.addValue(1100, 268697600, "X-UNTYPED,GTALK");
            fields.addValue(1100, 2359296, "X-UNTYPED,ICQ");
            fields.addValue(1100, 4456448, "X-UNTYPED,JABBER");
            fields.addValue(1100, -2147221504, "X-UNTYPED,NETMEETING");
            fields.addValue(1100, 131072, "X-CUSTOM");
            fields.enableGrouping(1100);
            fields.addField(1400, "X-LABEL");
            // This must run after X-LABEL is added. groupHandler becomes the table only if the
            // label field really landed in fieldsById, and stays null otherwise.
            groupHandler = fields.fieldsById.get(1400) != null ? fields : null;
            fields.addField(1410, "X-SYNCACCOUNT-ID");
            fields.addField(125, "X-RELATED");
            fields.addValue(125, 1, "ASSISTANT");
            fields.addValue(125, 2, "BROTHER");
            fields.addValue(125, 4, "CHILD");
            fields.addValue(125, 8, "DOMESTIC_PARTNER");
            fields.addValue(125, 16, "FATHER");
            fields.addValue(125, 32768, "FRIEND");
            fields.addValue(125, 64, "MANAGER");
            fields.addValue(125, 65536, "MOTHER");
            fields.addValue(125, 512, "PARENT");
            fields.addValue(125, 1024, "PARTNER");
            fields.addValue(125, 2048, "REFERRED_BY");
            fields.addValue(125, 4096, "RELATIVE");
            fields.addValue(125, 8192, "SISTER");
            fields.addValue(125, 16384, "SPOUSE");
            fields.addValue(125, 131072, "CUSTOM");
            fields.addField(126, "X-DATE");
            fields.addValue(126, 32, "OTHER");
            fields.addValue(126, 131072, "CUSTOM");
        }

        // Later calls skip the whole block above. A change to contactList.starredFlags after the
        // first call therefore does not change which name layout is used.
        return fields;
    }

    @Override
    public final int getFieldType(int fieldId) {
        // Without a contact list there is nothing to look the grouping up in, so -1 is returned.
        // Otherwise getFields() makes sure the table exists before delegating.
        if (contactList == null) {
            return -1;
        }

        return contactList.getGroupingFieldId(fieldId, getFields());
    }

    @Override
    public final int getFieldCount(int fieldId, int groupId) {
        // A missing contact list or a field without grouping support both give -1.
        if (contactList == null) {
            return -1;
        }

        // If the given field is not a grouping element or field,
        // return -1
        if (!contactList.isFieldSupportGrouping(fieldId, getFields())) {
            return -1;
        }

        // Only the label group (1400) reports the field type
        int fieldType = contactList.getFieldType(fieldId);

        // The field type reaches the caller only for the label group. For example, TEL queried
        // with group 1400 returns contactList.getFieldType(114), while the same field with any
        // other group id returns -1.
        if (groupId == 1400) {
            return fieldType;
        }

        return -1;
    }

    /**
     * Encodes the given contact.
     *
     * @param pimItem_
     *            BContact
     *
     * @return the byte[]
     */
    public final byte[] encode(BContact pimItem_) throws SyncException {

        // The contact must be non-null. For a null contact getPresentFields returns null, and
        // reading its length below fails outside any handler.
        Log log = this.log;
        int[] fldIds;
        boolean encodingOK = false;
        byte[] data = null;

        // The contact is kept in pimItem because getPresentFields and the subclass getters read it
        // from there rather than taking it as an argument.
        pimItem = pimItem_;

        // Reset the group counter
        groupCounter = 0;

        // Get the fields present in this contact.
        fldIds = getPresentFields();

        // Write the header for the contact.
        try {
            // The output buffer is shared between calls. Resetting it keeps the previous contact's
            // bytes out of this one. Any failure writing the header ends the whole encode with
            // SyncException code 12.
            output.reset();
            output.write(headerBytes);
        } catch (UnsupportedEncodingException uee) {
            log.error("NabCoreServices", "SYNC ", uee);
            throw new SyncException(12);
        } catch (Exception e1) {
            log.error("NabCoreServices", "SYNC ", e1);
            throw new SyncException(12);
        }

        // Each field is wrapped in its own handler, so an unexpected exception drops only that
        // field's remaining values. Encoding then continues with the next field id.
        for (int j = 0; j < fldIds.length; ++j) {
            try {
                // Number of values the contact holds for the field
                int cnt = pimItem == null ? 0 : ((BContact) pimItem).getValueCount(fldIds[j]);

                // Get the field type (simple or with attributes)
                int type = getFieldValueType(fldIds[j]);

                // A value type of 0 means the subclass's data model has no such field, so none of
                // its values are read.
                if (type == 0) {
                    // The data model does not support the field
                    continue;
                }

                // Each value index is checked on its own: hasField gets that value's attribute
                // bitmap, so one phone number can be skipped while another with a different type
                // is written.
                for (int i = 0; i < cnt; i++) {
                    // Get the attributes bitmap for the field identified by its
                    // id and index
                    int attribs = getIntValue(fldIds[j], i);

                    // Check if the field is supported - it depends on the
                    // platform
                    if (!hasField(fldIds[j], attribs)) {
                        // If the current field is not supported by the specific
                        // platform, go to next one.
                        if (fldIds[j] == 105) {
                            // Field 105 is not supported: write field 106 from the
                            // formatted name unless the contact already has it.
                            for (int k = 0; k < fldIds.length; k++) {
                                // The scan decides whether to write N from the formatted name when
                                // 105 is rejected. For ids {105, 1315, 1410} it reaches the last
                                // index without finding 106 and writes it. For {105, 106, ...} it
                                // breaks at the second index.
                                if (fldIds[k] == 106) {
                                    break;
                                } else if (k + 1 == fldIds.length) {
                                    // The cast requires this encoder to be a
                                    // BContactObjectEncoder. The property is written with no
                                    // attributes.
                                    writeProperty(output, 106, 0, ((BContactObjectEncoder) this).getFormattedName(), null, null);
                                }
                            }
                        }
                        // A rejected value is skipped entirely; only the 105 case above writes a
                        // replacement.
                        continue;
                    }

                    try {
                        // Type 1 is binary, and only the photo (110) has a source here. Any other
                        // binary field leaves value null and nothing is written.
                        if (type == 1) {
                            // BINARY, only the photo
                            byte[] value = null;

                            if (pimItem != null) {
                                if (fldIds[j] == 110) {
                                    value = ((BContact) pimItem).photo;
                                }
                            }

                            if (value != null && value.length > 0) {
                                writeProperty(output, fldIds[j], attribs, null, value, null);
                            }
                        } else {
                            // STRING ARRAY, falls back to STRING when not written
                            if (type == 5 && writeField(fldIds[j], i, attribs)) {
                                log.debug("NabCoreServices", "encodeStringArray ");
                                continue;
                            }

                            // STRING
                            String value = getStringValue(type, fldIds[j], i);

                            // Null and empty strings produce no property, so blank values never
                            // show up in the output.
                            if (value != null && value.length() > 0) {
                                writeProperty(output, fldIds[j], attribs, value, null, null);
                            }
                        }
                    } catch (SyncException se) {
                        // A SyncException costs only this value index; the loop moves on to the
                        // next index of the same field.
                        String msg = se.getMessage() + ", continue to encode field at position +1";
                        log.error("NabCoreServices", msg, se);
                    }
                }
            } catch (Exception e) {
                String msg = e.getMessage() + ", continue to encode other fields";
                log.error("NabCoreServices", msg, e);
            }
        }

        try {
            // The trailer bytes close the object before the buffer is copied out. If either step
            // throws an I/O error, encodingOK stays false and the caller gets SyncException code
            // 12 instead of partial data.
            output.write(valueBytes);
            data = output.toByteArray();
            encodingOK = true;
        } catch (UnsupportedEncodingException uee) {
            log.error("NabCoreServices", "SYNC ", uee);
        } catch (IOException ioe) {
            log.error("NabCoreServices", "SYNC ", ioe);
        }

        if (!encodingOK) {
            throw new SyncException(12);
        }

        return data;
    }

    /**
     * Returns the text of value idx of field fldId, given the value type reported by
     * getFieldValueType.
     */
    public abstract String getStringValue(int type, int fldId, int idx) throws SyncException;

    /**
     * Returns the attribute bitmap of value idx of field fldId. encode passes it to hasField and
     * writeProperty, where it selects type parameters such as those registered in getFields.
     */
    public abstract int getIntValue(int fldId, int idx);

    /**
     * encode reads 0 as unsupported, 1 as binary, 5 as a string array and any other value as a
     * plain string.
     */
    public abstract int getFieldValueType(int fldId);

    /**
     * Gets an array with the IDs of all the fields present in the current contact.
     *
     * @return the present fields
     */
    public final int[] getPresentFields() {
        // Without a contact no ids are returned, which encode does not guard against.
        if (pimItem == null) {
            return null;
        }

        // Fill all available fields in the field array
        BContact contact = (BContact) pimItem;
        // Nineteen ids are conditional and two are always added, so at most 21 of the 22 slots are
        // ever filled. The order of the checks below is the order the properties are written in.
        int[] fieldIds = new int[22];
        int count = 0;

        if (contact.displayName != null && contact.displayName.length() > 0) {
            // 105 and most string fields need non-empty text. 106 and 109 only need a non-null
            // object.
            fieldIds[count++] = 105;
        }

        if (contact.name != null) {
            fieldIds[count++] = 106;
        }

        if (contact.nickname != null && contact.nickname.length() > 0) {
            fieldIds[count++] = 107;
        }

        if (contact.organization != null) {
            fieldIds[count++] = 109;
        }

        if (contact.title != null && contact.title.length() > 0) {
            fieldIds[count++] = 116;
        }

        if (contact.phones != null && contact.phones.length > 0) {
            fieldIds[count++] = 114;
        }

        if (contact.emails != null && contact.emails.length > 0) {
            fieldIds[count++] = 103;
        }

        if (contact.imAddresses != null && contact.imAddresses.length > 0) {
            fieldIds[count++] = 1100;
        }

        if (contact.note != null && contact.note.length() > 0) {
            fieldIds[count++] = 108;
        }

        if (contact.postalAddresses != null && contact.postalAddresses.length > 0) {
            fieldIds[count++] = 100;
        }

        if (contact.birthday != null && contact.birthday.length() > 0) {
            fieldIds[count++] = 101;
        }

        if (contact.relations != null && contact.relations.length > 0) {
            fieldIds[count++] = 125;
        }

        if (contact.dates != null && contact.dates.length > 0) {
            fieldIds[count++] = 126;
        }

        if (contact.anniversary != null && contact.anniversary.length() > 0) {
            fieldIds[count++] = 118;
        }

        if (contact.websites != null && contact.websites.length > 0) {
            fieldIds[count++] = 117;
        }

        if (contact.phoneticGivenName != null && contact.phoneticGivenName.length() > 0) {
            fieldIds[count++] = 122;
        }

        if (contact.phoneticFamilyName != null && contact.phoneticFamilyName.length() > 0) {
            fieldIds[count++] = 123;
        }

        if (contact.phoneticMiddleName != null && contact.phoneticMiddleName.length() > 0) {
            fieldIds[count++] = 124;
        }

        if (contact.photo != null && contact.photo.length > 0) {
            fieldIds[count++] = 110;
        }

        // Favorite and sync account ID are always present
        fieldIds[count++] = 1315;
        // Because of the two fixed ids, encode always writes at least the favorite and sync
        // account properties, subject to hasField and non-empty values.
        fieldIds[count++] = 1410;

        // With at most 21 ids this condition always holds, and the array is cut to the filled
        // length. For example, a contact with only a display name yields {105, 1315, 1410}.
        if (count < fieldIds.length) {
            // Remove any unsupplied field IDs
            int[] newFieldIds = new int[count];
            for (int i = 0; i < count; i++) {
                newFieldIds[i] = fieldIds[i];
            }
            fieldIds = newFieldIds;
        }

        return fieldIds;
    }

    /**
     * Sets the boolean field.
     *
     * @param field
     *            int
     * @param idx
     *            int
     * @param value
     *            the value
     */
    public final void setBooleanField(int field, int idx, String value) {
        Log log = this.log;

        // A null or empty value leaves the contact unchanged.
        if (value == null || value.length() == 0) {
            return;
        }

        // Fields whose starredFlags bit is clear are rejected with a warning before the contact is
        // touched.
        if (!contactList.starredFlags.get(field)) {
            log.warn("NabCoreServices", "setBoolean: unsupported field " + field);
            return;
        }

        try {
            // Only the favorite field holds a boolean value
            BContact contact = (BContact) pimItem;
            // Boolean.parseBoolean yields 1 only for "true" in any letter case. "yes", "1" or any
            // other text stores 0.
            int starred = Boolean.parseBoolean(value) ? 1 : 0;
            // Only the favorite field (1315) is written. Another field that passes the flag check
            // is accepted but changes nothing.
            if (field == 1315) {
                contact.starred = starred;
            }
            return;
        } catch (FieldFullException e) {
            // Try to recover
            try {
                // The recovery repeats the same assignment once. The first exception is logged
                // whether or not the repeat succeeds.
                BContact contact = (BContact) pimItem;
                int starred = Boolean.parseBoolean(value) ? 1 : 0;
                if (field == 1315) {
                    contact.starred = starred;
                }
            } catch (Exception e2) {
                log.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> " + "setBoolean() failed with Excn: ", e);
            }

            log.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java ", e);
            log.debug("NabCoreServices", "SYNC - Max nb of values reached for field " + field + " attributes " + idx);
        }
    }

    /**
     * Sets the date field.
     *
     * @param field
     *            int
     * @param idx
     *            int
     * @param value
     *            the value
     */
    public final void setDateField(int field, int idx, String value) {
        Log log = this.log;
        Date dateObj = null;

        // An empty value keeps any date already stored.
        if (value == null || value.length() == 0) {
            return;
        }

        if (field == 101 || field == 118) {
            dateObj = DateTools.parseDate(value);
        } else {
            dateObj = DateTools.parseDate(value);
        }

        // The parsed date is handed to the contact as milliseconds since the epoch.
        long dateLong = dateObj.getTime();

        try {
            ((BContact) pimItem).setDate(field, dateLong);

            // DEBUG ONLY
            String msg = "SYNC - date of field " + field + "/" + getFieldLabel(field) + " set to " + dateLong;
            log.debug("NabCoreServices", msg);
        } catch (FieldFullException e) {
            // Full, invalid or unsupported fields are logged and the value is dropped; none of
            // these exceptions reach the caller.
            log.error("NabCoreServices", "", e);
        } catch (IllegalArgumentException iae) {
            log.error("NabCoreServices", "", iae);
        } catch (UnsupportedFieldException nsfe) {
            log.error("NabCoreServices", "", nsfe);
        }
    }

    /**
     * Sets the class field.
     *
     * @param field
     *            int
     * @param idx
     *            int
     * @param value
     *            the value
     */
    public final void setClassField(int field, int idx, String value) {
        Log log = this.log;
        String msg;

        // CLASS is not compulsory
        switch (field) {
        // Field 0 is the CLASS property. Nothing is stored for a contact; the value is trimmed and
        // compared case-insensitively with PRIVATE, PUBLIC and CONFIDENTIAL. Any other text is
        // only logged.
        case 0:
            if (value == null || value.length() == 0) {
                return;
            }

            try {
                // Contacts do not store the class, the value is only checked
                if ("PRIVATE".equalsIgnoreCase(value.trim())) {
                } else if ("PUBLIC".equalsIgnoreCase(value.trim())) {
                } else if ("CONFIDENTIAL".equalsIgnoreCase(value.trim())) {
                } else {
                    msg = "SYNC - The value " + value + " is not a valid value for the CLASS field";
                    log.debug("NabCoreServices", msg);
                }
            } catch (FieldFullException e) {
                msg = "SYNC - Max nb of values reached for field " + field + " attributes " + idx;
                log.error("NabCoreServices", msg, e);
            }

            break;
        default:
            // Any other field also stores nothing.
            if (value == null || value.length() == 0) {
                return;
            }

            // Only validates the value, contacts do not store it
            Integer.parseInt(value);
            // A non-numeric value throws NumberFormatException out of this method, because nothing
            // here catches it.
            break;
        }
    }

    /**
     * Sets the string field.
     *
     * @param field
     *            int
     * @param idx
     *            int
     * @param value
     *            the value
     */
    public final void setStringField(int field, int idx, String value) {
        // Unlike the other setters, null and empty values are passed straight on to the contact's
        // setField.
        Log log = this.log;
        String msg;

        try {
            ((BContact) pimItem).setField(field, idx, value);
            return;
        } catch (FieldFullException e) {
            // Try to recover
            try {
                ((BContact) pimItem).setField(field, idx, value);
            } catch (Exception e2) {
                // On FieldFullException the same call is tried once more. A second failure is
                // logged with the original exception, and the limit message is logged in either
                // case.
                log.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> " + "setString() failed with Excn: ", e);
            }

            msg = "SYNC - Max nb of values reached for field " + field + " attributes " + idx;
            log.error("NabCoreServices", msg, e);
        }
    }
}
