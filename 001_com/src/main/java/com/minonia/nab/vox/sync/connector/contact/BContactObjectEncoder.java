/*
 * Turns a BContact held in pimItem into the string and integer values the base encoder asks for,
 * keyed by numeric field id and attribute, and writes incoming values back into the contact
 * through setValues. getFieldValueType maps a field id to a type code. getStringValue branches on
 * dataType codes 2 to 6 but handles fields 105, 109, 101, 118 and 0 first whatever the type.
 * getIntValue returns an entry's attribute bits with 128 marking a preferred entry, and
 * getParamName and hasField strip that bit before querying the field table. useDefaultPhotoType
 * makes photo field 110 use attribute 1.
 */
package com.minonia.nab.vox.sync.connector.contact;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.BFields;
import com.minonia.nab.vox.sync.pim.BPimObjectEncoder;
import com.minonia.nab.vox.sync.pim.TDataType;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.tools.DateTools;

import java.util.ArrayList;
import java.util.Calendar;

public class BContactObjectEncoder extends BPimObjectEncoder {
    // Photos are sent with the default photo type (attribute 1) whatever type they carry
    public boolean useDefaultPhotoType;

    /**
     * Splits the display name at its first space only. Example: "Ann Marie Lee" gives "Marie
     * Lee;Ann", or "Ann;Marie Lee" when familyNameFirst is set. A name with no space is returned
     * as it is, and a null or empty name gives null.
     */
    public final String getFormattedName() throws SyncException {
        BContact contact = (BContact) pimItem;
        String displayName = contact.displayName;
        String wholeField;
        if (displayName != null && displayName.length() >= 1) {
            int pos = displayName.indexOf(' ');
            if (pos == -1) {
                wholeField = displayName;
            } else if (contactList.familyNameFirst) {
                wholeField = escapeValue(displayName.substring(0, pos)) + ";" + escapeValue(displayName.substring(pos + 1).trim());
            } else {
                String firstName = escapeValue(displayName.substring(0, pos));
                String lastName = escapeValue(displayName.substring(pos + 1).trim());
                wholeField = lastName + ";" + firstName;
            }
        } else
            wholeField = null;
        return wholeField;
    }

    public final void setValues(String[] values, int fieldId, int attrib) {
        int i = 0;
        if (fieldId == 105) {
            // Field 105 joins the second part before the first. Example: {"John", "Smith"} gives
            // "Smith John", and {"", "Smith"} gives " Smith" with a leading space.
            if (values.length != 1 && values[1] != null && values[1].length() != 0 && values[0] != null && values[0].length() != 0) {
                setStringField(fieldId, attrib, values[1].trim() + " " + values[0].trim());
            } else  if (values.length != 1 && values[1] != null && values[1].length() != 0 && (values[0] == null || values[0].length() == 0)) {
                setStringField(fieldId, attrib, " " + values[1].trim());
            } else if (values[0] != null) {
                // A null name part leaves the name unset; BContact.setField trims its value.
                setStringField(fieldId, attrib, values[0].trim());
            }
        } else if (values != null) {
            // Finds the first non-empty value. If every value is null or empty, nothing is
            // written.
            while (true) {
                if (i >= values.length) {
                    break;
                }
                String item = values[i];
                if (item != null && item.length() > 0) {
                    int maxFieldValues = ((BContact) pimItem).contactList.getFieldType(fieldId);
                    // An array longer than the field's part count gets one extra slot when the
                    // grouping field (1400, or -1 when not supported) is enabled. Example: field
                    // 109 has 2 parts, so three values with grouping enabled give 3 slots.
                    if (values.length > maxFieldValues) {
                        BContactList contactList = ((BContact) pimItem).contactList;
                        if (hasField(contactList == null ? -1 : contactList.getGroupingFieldId(fieldId, getFields()), 0)) {
                            maxFieldValues++;
                        }
                    }
                    if (maxFieldValues > 0) {
                        String[] newValues = new String[maxFieldValues];
                        // Values past the slot count are dropped, and empty strings become null in
                        // the copy.
                        for (int j = 0; j < maxFieldValues; j++) {
                            if (j >= values.length || values[j] == null || values[j].length() <= 0) {
                                newValues[j] = null;
                            } else {
                                newValues[j] = values[j];
                            }
                        }
                        try {
                            ((BContact) pimItem).setFromStrings(newValues, fieldId, attrib);
                        } catch (FieldFullException ffe) {
                            ((LogImpl) log).error("NabCoreServices", "SYNC - Max nb of values reached for field " + fieldId + " attributes " + attrib, ffe, new Object[0]);
                        }
                    }
                    // Only one write happens per call. A FieldFullException is logged and the
                    // value is lost without being passed on.
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Returns null whenever the contact or the value is missing. The date fields 101 and 118 are
     * formatted from the parsed birthday or anniversary, and a parse result of 0 leaves the value
     * null.
     */
    @Override
    public final String getStringValue(int dataType, int fieldId, int index) throws SyncException {
        String value = null;
        if (fieldId == 105) {
            if (index == 0 && pimItem != null) {
                value = getFormattedName();
            }
        } else if (fieldId == 109) {
            if (index == 0 && pimItem != null) {
                String[] parts = ((BContact) pimItem).getValues(109, 0);
                if (parts != null && parts.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    ArrayList<String> list = new ArrayList<>();
                    boolean started = false;
                    // Trailing empty parts are left out
                    for (int k = parts.length - 1; k >= 0; k--) {
                        if (!started && (parts[k] == null || parts[k].length() <= 0)) {
                            continue;
                        }
                        list.add(0, parts[k]);
                        started = true;
                    }
                    if (!list.isEmpty()) {
                        boolean first = true;
                        for (String part : list) {
                            if (first) {
                                first = false;
                            } else {
                                builder.append(";");
                            }
                            // Inner empty parts still get their separator. Example: {"a", null,
                            // "c", "", null} gives "a;;c".
                            if (part != null && part.length() > 0) {
                                builder.append(escapeValue(part));
                            }
                        }
                        value = builder.toString();
                    }
                }
            }
        } else if (fieldId == 101 || fieldId == 118) {
            BContact contact = (BContact) pimItem;
            if (contact == null) {
                return value;
            }
            Log contactLog = contact.log;
            long date;
            if (fieldId == 101) {
                date = AndroidDevice.parseBirthday(contactLog, contact.birthday);
            } else if (fieldId == 118) {
                date = AndroidDevice.parseBirthday(contactLog, contact.anniversary);
            } else {
                date = 0L;
            }
            if (date != 0L) {
                value = DateTools.formatTimestamp(date, false, true);
                // A five-character value gets the current year in place of its first character
                if (value.length() == 5) {
                    value = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + value.substring(1);
                }
            }
        } else if (fieldId == 0) {
            if (pimItem != null) {
                value = "PRIVATE";
            }
        } else if (dataType == 2) {
            value = String.valueOf(0);
        } else if (dataType == 3) {
            long date = 0L;
            if (pimItem != null) {
                BContact contact = (BContact) pimItem;
                Log contactLog = contact.log;
                if (fieldId == 101) {
                    date = AndroidDevice.parseBirthday(contactLog, contact.birthday);
                } else if (fieldId == 118) {
                    date = AndroidDevice.parseBirthday(contactLog, contact.anniversary);
                }
                ((LogImpl) log).debug("NabCoreServices", "SYNC - the field " + fieldId + " returns the date " + date, new Object[0]);
            }
            value = DateTools.formatTimestamp(date, true, false);
        } else if (dataType == 4) {
            if (pimItem != null) {
                value = ((BContact) pimItem).getValue(fieldId, index);
            }
        } else if (dataType == 5) {
            String[] parts = pimItem == null ? null : ((BContact) pimItem).getValues(fieldId, index);
            StringBuilder builder = new StringBuilder(300);
            BContactList list = contactList;
            // The part count from getFieldType guides appendParams, and the value is set only when
            // appendParams reports true, so an empty result stays null.
            if (appendParams(parts, list == null ? -1 : list.getFieldType(fieldId), builder)) {
                value = builder.toString();
            }
        } else if (dataType == 6) {
            if (pimItem != null) {
                BContact contact = (BContact) pimItem;
                // Gives "true" only for field 1315 on a starred contact (starred == 1). Any other
                // type-6 field gives "false".
                value = String.valueOf(fieldId == 1315 && contact.starred == 1);
            }
        }
        return value;
    }

    /**
     * Bit 128 is removed before the name lookup and turned into ",PREF". Example: attribute 136
     * looks up the name for 8 and returns that name plus ",PREF", or just "PREF" when 8 has no
     * name.
     */
    @Override
    public final String getParamName(int fieldId, int attribute) {
        if (getFields() != null) {
            if ((attribute & 128) != 0) {
                String name = fields.getAttributeName(fieldId, attribute & -129);
                return name != null ? name.concat(",PREF") : "PREF";
            }
            int effectiveAttribute = fieldId == 110 && useDefaultPhotoType ? 1 : attribute;
            return fields.getAttributeName(fieldId, effectiveAttribute);
        }
        return null;
    }

    /**
     * The preferred bit 128 is ignored here, so a preferred entry counts as enabled whenever its
     * plain attribute is enabled.
     */
    @Override
    public final boolean hasField(int fieldId, int attribute) {
        if ((attribute & 128) != 0) {
            attribute &= -129;
        }
        if (fieldId == 110 && useDefaultPhotoType) {
            BFields bFields = fields;
            return bFields != null ? bFields.isAttributeEnabled(fieldId, 1)
                    : false;
        }
        BFields bFields2 = fields;
        return bFields2 != null ? bFields2.isAttributeEnabled(fieldId, attribute)
                : false;
    }

    /**
     * Field 105 gives 5 directly. Otherwise 101 and 118 give 3, 1315 gives 6, photo 110 gives 1,
     * the multi-part fields give 5 and any other field gives 4. These are the dataType codes
     * getStringValue branches on.
     */
    @Override
    public final int getFieldValueType(int fieldId) {
        if (fieldId == 105) {
            return 5;
        }
        // The field is first mapped to a value kind, the kind then to the encoder type
        int type;
        if (fieldId == 101 || fieldId == 118) {
            type = 2;
        } else if (fieldId == 1315) {
            type = 1;
        } else if (fieldId == 110) {
            type = 0;
        } else if (fieldId == 100 || fieldId == 103 || fieldId == 106 || fieldId == 109 || fieldId == 114 || fieldId == 1100 || fieldId == 125 || fieldId == 126) {
            type = 5;
        } else {
            type = 4;
        }
        if (type == 0) {
            return 1;
        }
        if (type == 1) {
            return 6;
        }
        if (type == 2) {
            return 3;
        }
        if (type == 3) {
            return 2;
        }
        if (type != 4) {
            return type != 5 ? 0 : 5;
        }
        return 4;
    }

    /**
     * Returns 0 when there is no item or when column is past the end of the field's type list.
     */
    @Override
    public final int getIntValue(int fieldId, int column) {
        byte[] photo;
        int attributes = 0;
        if (pimItem != null) {
            BContact bContact = (BContact) pimItem;
            if (fieldId == 100 || fieldId == 103) {
                TDataType[] types = bContact.getTypes(fieldId);
                if (types != null && types.length > column) {
                    attributes = BContact.getTypeCode(fieldId, types[column].type);
                    if (types[column].preferred) {
                        attributes |= 128;
                    }
                }
            } else if (fieldId == 110) {
                photo = bContact.photo;
                if (photo != null && photo.length > 0) {
                    // A PNG signature gives 2, any other image 1
                    attributes = (photo.length < 8 || photo[0] != -119 || photo[1] != 80 || photo[2] != 78 || photo[3] != 71 || photo[4] != 13 || photo[5] != 10 ||
                            photo[6] != 26 || photo[7] != 10) ? 1 : 2;
                }
            } else if (fieldId != 114 && fieldId != 117) {
                // IM entries build their bits from both type and subType rather than from
                // getTypeCode.
                if (fieldId == 1100) {
                    TDataType[] types2 = bContact.getTypes(fieldId);
                    if (types2 != null && types2.length > column) {
                        attributes = BContact.getImFlags(types2[column].type, types2[column].subType);
                        if (types2[column].preferred) {
                            attributes |= 128;
                        }
                    }
                } else if (fieldId == 125 || fieldId == 126) {
                    TDataType[] types3 = bContact.getTypes(fieldId);
                    if (types3 != null && types3.length > column) {
                        attributes = BContact.getTypeCode(fieldId, types3[column].type);
                        if (types3[column].preferred) {
                            attributes |= 128;
                        }
                    }
                }
            } else {
                TDataType[] types4 = bContact.getTypes(fieldId);
                if (types4 != null && types4.length > column) {
                    attributes = BContact.getTypeCode(fieldId, types4[column].type);
                    if (types4[column].preferred) {
                        attributes |= 128;
                    }
                }
            }
        }

        // The preferred bit survives only for fields the table marks as flagged. Example: a
        // preferred entry with code 8 gives 136, or 8 if the field is not flagged.
        if ((attributes & 128) != 0) {
            BFields bFields = fields;
            if (bFields != null && !bFields.isFlagged(fieldId)) {
                attributes &= -129;
            }
        }
        return attributes;
    }
}
