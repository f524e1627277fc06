/*
 * Adapts a contact list to the sync engine's data-connector interface: getItem encodes one contact
 * into bytes, while storeItem and addItem both pass the server's bytes to setPimItem2, which
 * decodes them field by field into a contact and saves it. open and setDataStore load and save the
 * field settings, setPaused builds the id enumeration that getFirstId and isBusy walk, and
 * startBatchMode, deleteItem, getBatchModeResult and terminate manage a shared batch collector on
 * the contact list. applyChanges then reads back the version and starred values of each touched
 * contact, in blocks of 500, to refresh its hash. Subclasses supply field setup, new contacts,
 * tags and hash codes. objectEncoder and contactList are public fields that most methods read
 * without null checks.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.connector.TConnectorParameters;
import com.minonia.nab.vox.sync.connector.contact.BContact;
import com.minonia.nab.vox.sync.connector.contact.BContactList;
import com.minonia.nab.vox.sync.connector.contact.BContactObjectEncoder;
import com.minonia.nab.vox.sync.connector.contact.DefaultRawIdEnumeration;
import com.minonia.nab.vox.sync.engine.engineclient.IBatchModeCollector;
import com.minonia.nab.vox.sync.engine.engineclient.IDataConnector;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.TBatchCmd;
import com.minonia.nab.vox.sync.engine.engineclient.TConnectorCapabilities;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncItem;
import com.minonia.nab.vox.sync.engine.parser.TDataStore;
import com.minonia.nab.vox.sync.engine.parser.TEncodingInf;
import com.minonia.nab.vox.sync.engine.parser.TPropParam;
import com.minonia.nab.vox.sync.engine.parser.TProperty;
import com.minonia.nab.vox.sync.engine.parser.TSyncCapabilities;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.pim.api.PIMItem;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;
import com.minonia.nab.vox.sync.tools.Base64;
import com.minonia.nab.vox.sync.tools.HashTools;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;
import com.minonia.nab.vox.sync.tools.database.SelectInIterator;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class BPimConnector implements IDataConnector {
    /**
     * Four values, in this order, that getDataStore hands out as the store's maxSizes; the same
     * array object is put in every descriptor, so a write to it shows in all of them.
     */
    public static final int[] propertyIds;

    static {
        int[] arrayOfInt = new int[4];
        arrayOfInt[0] = 1;
        arrayOfInt[1] = 2;
        arrayOfInt[2] = 6;
        arrayOfInt[3] = 7;
        propertyIds = arrayOfInt;
    }

    public BContactList contactList;
    public Context context;
    /**
     * Content type advertised by getDataStore and put on every item that getItem encodes;
     * contentVersion is advertised with it.
     */
    public String contentType;
    public String contentVersion;
    /**
     * Turns contacts into bytes in getItem and back in setPimItem2; its fields object is read by
     * most methods here.
     */
    public BContactObjectEncoder objectEncoder;
    /**
     * Set by readState from the UI entry of the settings; getParameters, open and readState read
     * it, and null is allowed by each of them.
     */
    public TPimConnectorParameters connectorParameters;
    public Log log;
    /**
     * Set to true only by open, when the saved field state could not be loaded; nothing here sets
     * it back to false.
     */
    public boolean hasStoredInfo;
    /**
     * Set by setPaused; while true, getItem computes a missing hash (value 0) on the TSyncId it
     * encodes.
     */
    public boolean contactMode;
    /**
     * Holds the contact getItem is about to encode; getItem clears it in its finally block and
     * isBusy clears it when the enumeration ends.
     */
    public BContact cachedContact;
    /**
     * Built by setPaused from the contact list's raw id enumeration; getFirstId reads from it and
     * isBusy sets it to null once it has no more elements.
     */
    public ISyncIdEnumeration idEnumeration;
    /**
     * Source name returned by getLocalName, put into getDataStore and used in the database-full
     * message; initialize changes it only for a non-empty DbName parameter.
     */
    public String localName;
    public int dbId;
    public Map parameterMap;

    /**
     * Created once in the constructor; readState switches more flags on it, and getCapabilities
     * hands out this same object.
     */
    public final TConnectorCapabilities capabilities;

    /**
     * Large objects are not supported; changes are found through the mapping by the items' hash
     * codes (version and starred), and items received from the server are mapped. Changes run in
     * batch mode, and the new ids are handed back. Further capability flags are set in readState.
     */
    public BPimConnector() {
        this.capabilities = new TConnectorCapabilities();
        this.capabilities.supportsLargeObjects = false;
        this.capabilities.batchModeSupported = true;
        this.capabilities.supportsIdUpdate = true;
        this.capabilities.mappingRequired = true;
        this.capabilities.hashSupported = true;
        this.capabilities.mapSupported = true;
    }

    @Override
    public final TConnectorCapabilities getCapabilities() {
        return this.capabilities;
    }

    @Override
    public final TSyncItem getItem(TSyncId id) throws SyncException {
        TSyncItem item = new TSyncItem();
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - getEntry()");

        if(this.cachedContact == null) {
            BContact st = id.contact;
            if(st != null) {
                this.cachedContact = st;
                // Clearing id.contact means the attached contact is used only once; a repeated
                // call for this id goes to the contact list.
                id.contact = null;
            } else {
                this.cachedContact = this.getItem(id, true);
            }

            if(this.cachedContact == null) {
                throw new SyncException(11, "", id.clientId);
            }
        }

        try {
            item.mimeType = this.contentType;
            item.path = "2.1";
            item.clientId = id.clientId;
            // item.hash gets the subclass's tag, while id.hash below gets the numeric hash code,
            // so the two are separate values.
            item.hash = this.getItemTag(this.cachedContact);
            // The two timestamps only feed the debug logs of encode and hash durations.
            long start1 = System.currentTimeMillis();
            item.data = this.objectEncoder.encode(this.cachedContact);
            long start2 = System.currentTimeMillis();
            this.log.debug("NabCoreServices", new StringBuilder().append("loadSync - encoding - due = ").append(start2 - start1).toString());
            // Only in contact mode, and only when no hash is known yet, is the hash computed here,
            // with decoded=false; setPimItem2 computes its hash with decoded=true after a save.
            if(this.contactMode && id.hash == 0L) {
                id.hash = this.computeHashCode(this.cachedContact, false);
                this.log.debug("NabCoreServices", new StringBuilder().append("loadSync - hashcode - due = ").append(System.currentTimeMillis() - start2).toString());
            }
        } catch (SyncException e) {
            this.log.error("NabCoreServices", "", e);
            throw e;
        } catch (Exception e) {
            this.log.error("NabCoreServices", "", e);
            throw new SyncException(12);
        } finally {
            this.cachedContact = null;
        }

        return item;
    }

    /**
     * Returns the tag that getItem and setPimItem2 store in TSyncItem.hash.
     */
    public abstract String getItemTag(PIMItem item);

    /**
     * Returns the numeric hash stored in TSyncId.hash; getItem passes decoded=false and
     * setPimItem2 passes true.
     */
    public abstract long computeHashCode(PIMItem item, boolean decoded);

    /**
     * Decodes item.data into a contact, saves it and returns its new hash code. With flag false a
     * fresh contact comes from createContact, and after the save its raw contact id goes into
     * item.name and its account hash into item.timestamp; with flag true the contact for id is
     * loaded without the cache. A missing contact or a failed save becomes a SyncException, while
     * errors on single fields are only logged.
     */
    public final long setPimItem2(TSyncItem item, TSyncId id, boolean flag) throws SyncException {
        BContact bcontact;
        if(!flag) {
            // add
            this.log.debug("NabCoreServices", "SYNC - BPimConnector - setPimItem() CREATE --> createItem()");
            bcontact = createContact();
        } else {
            // update
            this.log.debug("NabCoreServices", "SYNC - BPimConnector - setPimItem() UPDATE --> getItem()");
            bcontact = getItem(id, false);
        }
        if (bcontact == null) {
            this.log.warn("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Cannot obtain a PimItem");
            throw new SyncException(14);
        }
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Item found");
        BContactObjectEncoder encoder = this.objectEncoder;
        byte[] data = item.data;
        // Every setter below writes into encoder.pimItem, so it must point at this contact
        // before decoding starts.
        encoder.pimItem = bcontact;
        // Pairs fields that share a group name: the first field seen for a group waits here until
        // its partner arrives, and anything still waiting is set after parsing.
        HashMap<String, BVObjectEncoder.TGroupingField> groups = new HashMap<>();
        Log encoderLog = encoder.log;
        if (flag) {
            // on update, the values of every supported field are cleared first
            int[] fieldIds = encoder.getPresentFields();
            if (fieldIds != null) {
                for (int index = 0; index < fieldIds.length; index++) {
                    int fieldId = fieldIds[index];
                    if (-1 != fieldId && encoder.hasField(fieldId, 0)) {
                        PIMItem current = encoder.pimItem;
                        if (current != null) {
                            try {
                                int count = ((BContact) current).getValueCount(fieldId);
                                for (int value = 0; value < count; value++) {
                                    try {
                                        BContact currentContact = (BContact) encoder.pimItem;
                                        // Within this pass only the photo is changed: it is set to
                                        // null when field 110 or 8 is present and holds at least
                                        // one value.
                                        if (fieldId == 110 || fieldId == 8) {
                                            currentContact.photo = null;
                                        }
                                    } catch (Exception e) {
                                        encoderLog.error("NabCoreServices", "SYNC - Exception while removing field : " + null, e);
                                    }
                                }
                            } catch (Exception e) {
                                encoderLog.error("NabCoreServices", "SYNC - Exception while removing field", e);
                            }
                        }
                    }
                }
            }
        }
        // field carries the parse cursor: parseField starts at nextOffset, and after the call the
        // value lies between valueStart and nextOffset.
        BVObjectEncoder.TField field = new BVObjectEncoder.TField();
        field.nextOffset = 0;
        boolean hasMore = true;
        while (hasMore) {
            // parseField returns whether more input follows; a valueStart of -1 means no further
            // field was found, which ends the loop.
            hasMore = encoder.parseField(data, field);
            int start = field.valueStart;
            if (start == -1) {
                break;
            }
            int end = field.nextOffset;
            // An empty value is skipped; when more input follows, the cursor moves two bytes past
            // its end, as after every handled field.
            if (start >= end) {
                if (hasMore) {
                    field.nextOffset = end + 2;
                }
                continue;
            }
            // Names the encoder does not know give -1 and are skipped the same way.
            int fieldId = encoder.findFieldIndex(field.name);
            if (fieldId == -1) {
                if (hasMore) {
                    field.nextOffset += 2;
                }
                continue;
            }
            String name = field.name;
            String params = field.type;
            int attributes;
            if (encoder.getFields() != null) {
                // Example: for params "HOME,PREF" the lookup uses "HOME" (the last 5 characters
                // are ",PREF") and the result is ORed with 0x80, so an attribute id of 2 gives
                // 0x82. An unknown attribute stays -1, since -1 | 0x80 is still -1.
                if (params != null && params.endsWith(",PREF")) {
                    // PREF is carried as the 0x80 attribute bit
                    attributes = encoder.getFields().getAttributeId(name, params.substring(0, params.length() - 5)) | 0x80;
                } else {
                    attributes = encoder.getFields().getAttributeId(name, params);
                }
            } else {
                attributes = -1;
            }
            // Unknown attribute combinations give -1 and the field is skipped.
            if (attributes == -1) {
                if (hasMore) {
                    field.nextOffset += 2;
                }
                continue;
            }
            if (!encoder.hasField(fieldId, attributes)) {
                continue;
            }
            // The labelled block lets a successful set jump straight to the cursor advance at the
            // end; plain text values take the first branch and base64 values fall through to the
            // binary decoding after it.
            decoded: {
                if (!field.base64) {
                    // These four ids are split into several values; all other ids are read as one
                    // value.
                    boolean multiValue = fieldId == 100 || fieldId == 109 || fieldId == 105 || fieldId == 106;
                    String[] values;
                    // Quoted-printable text is first turned back into raw bytes and then split
                    // like plain text.
                    if (field.quotedPrintable) {
                        int position = field.valueStart;
                        int limit = field.nextOffset;
                        byte[] bytes;
                        if (data != null && limit > position) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            for (; position < limit; position++) {
                                byte current = data[position];
                                if (current == 61) {
                                    // '=' starts a byte written as two hex digits
                                    int next = position + 2;
                                    if (next < limit) {
                                        position++;
                                        byte high = data[position];
                                        if (high != 13) {
                                            byte shifted = (byte) (BQPEncoder.hexValue(high) << 4);
                                            stream.write((byte) (BQPEncoder.hexValue(data[next]) + shifted));
                                        }
                                    } else {
                                        // An '=' with fewer than two bytes after it is only
                                        // logged; setting position to next then ends the loop.
                                        encoderLog.debug("NabCoreServices", "SYNC - Error in QP format!!! => Throws exception TODO");
                                    }
                                    position = next;
                                } else {
                                    stream.write(current);
                                }
                            }
                            bytes = stream.toByteArray();
                        } else {
                            bytes = null;
                        }
                        values = encoder.splitValues(bytes, 0, bytes.length, field.charset, multiValue);
                    } else {
                        // Plain values are split straight from the input buffer between valueStart
                        // and nextOffset.
                        values = encoder.splitValues(data, field.valueStart, field.nextOffset, field.charset, multiValue);
                    }
                    // Only the first non-empty value is acted on: after it is set or parked for
                    // its group the loop is left; if every value is empty, nothing is set for this
                    // field.
                    if (values != null && values.length >= 1) {
                        for (int valueIndex = 0; valueIndex < values.length; valueIndex++) {
                            String value = values[valueIndex];
                            if (value == null || value.length() <= 0) {
                                continue;
                            }
                            String group = field.group;
                            if (group != null && group.length() > 0) {
                                int groupFieldId = encoder.findFieldIndex(field.name);
                                // With a group handler, id 1400 joins a parked field: the parked
                                // values are kept with one slot added, the slot at the index
                                // getFieldCount gives for the parked field's type receives this
                                // field's first value when the encoder accepts that type, and the
                                // parked field's id and attributes are used for the set.
                                if (encoder.groupHandler != null && groupFieldId == 1400) {
                                    // The first field of a group is parked with its id, attributes
                                    // and values, and nothing is set for it yet.
                                    if (!groups.containsKey(field.group)) {
                                        BVObjectEncoder.TGroupingField grouping = new BVObjectEncoder.TGroupingField();
                                        grouping.fieldIndex = fieldId;
                                        grouping.valueIndex = attributes;
                                        grouping.values = values;
                                        groups.put(field.group, grouping);
                                        break;
                                    }
                                    BVObjectEncoder.TGroupingField grouping = groups.remove(field.group);
                                    String[] merged = new String[grouping.values.length + 1];
                                    for (int copyIndex = 0; copyIndex < grouping.values.length; copyIndex++) {
                                        merged[copyIndex] = grouping.values[copyIndex];
                                    }
                                    if (encoder.hasField(encoder.getFieldType(grouping.fieldIndex), 0)) {
                                        int groupedId = grouping.fieldIndex;
                                        merged[encoder.getFieldCount(groupedId, encoder.getFieldType(groupedId))] = values[0];
                                    }
                                    fieldId = grouping.fieldIndex;
                                    attributes = grouping.valueIndex;
                                    values = merged;
                                } else {
                                    // For other ids the roles swap: this field's values are kept
                                    // with one slot added, the parked field's first value goes
                                    // into the slot, and this field's id and attributes are used.
                                    // Example: with parked ["a"], values ["x","y"] and a count of
                                    // 2 from getFieldCount, the result is ["x","y","a"].
                                    if (!groups.containsKey(field.group)) {
                                        BVObjectEncoder.TGroupingField grouping = new BVObjectEncoder.TGroupingField();
                                        grouping.fieldIndex = fieldId;
                                        grouping.valueIndex = attributes;
                                        grouping.values = values;
                                        groups.put(field.group, grouping);
                                        break;
                                    }
                                    BVObjectEncoder.TGroupingField grouping = groups.remove(field.group);
                                    String[] merged = new String[values.length + 1];
                                    for (int copyIndex = 0; copyIndex < values.length; copyIndex++) {
                                        merged[copyIndex] = values[copyIndex];
                                    }
                                    if (encoder.hasField(encoder.getFieldType(fieldId), 0)) {
                                        merged[encoder.getFieldCount(fieldId, encoder.getFieldType(fieldId))] = grouping.values[0];
                                    }
                                    values = merged;
                                }
                            }
                            try {
                                // The field's value type (the one the encoder writes it with)
                                // picks the setter: 2 int, 3 date, 4 string, 5 whole array, 6
                                // boolean. Any other type is ignored. A failing
                                // setter only logs at debug level, so one bad value drops that
                                // field but the contact is still saved.
                                switch (encoder.getFieldValueType(fieldId)) {
                                    case 4:
                                        encoder.setStringField(fieldId, attributes, values[0]);
                                        break;
                                    case 2:
                                        encoder.setClassField(fieldId, attributes, values[0]);
                                        break;
                                    case 3:
                                        encoder.setDateField(fieldId, attributes, values[0]);
                                        break;
                                    case 5:
                                        encoder.setValues(values, fieldId, attributes);
                                        break;
                                    case 6:
                                        encoder.setBooleanField(fieldId, attributes, values[0]);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                encoderLog.debug("NabCoreServices", "SYNC - decode - problem setting value to field " + fieldId + "/" + encoder.getFieldLabel(fieldId), e);
                            }
                            // Leaves the block so the cursor is advanced past this field's value.
                            break decoded;
                        }
                    }
                    // Reached when no value was set, including when a field was parked; the cursor
                    // is not moved on here.
                    continue;
                }
                // Example: 8 base64 characters give a 6-byte buffer; decode is called with the
                // length and then with -1, and base64.pos is taken as the number of decoded bytes,
                // which readResults copies out.
                int length = field.nextOffset - field.valueStart;
                byte[] bytes = new byte[length];
                System.arraycopy(data, field.valueStart, bytes, 0, length);
                if (bytes.length != 0) {
                    Base64 base64 = new Base64();
                    base64.buffer = new byte[bytes.length * 3 / 4];
                    base64.pos = 0;
                    base64.readPos = 0;
                    base64.decode(bytes.length, bytes);
                    base64.decode(-1, bytes);
                    int size = base64.pos;
                    bytes = new byte[size];
                    base64.readResults(size, bytes);
                }
                if (bytes.length != 0) {
                    try {
                        BContact current = (BContact) encoder.pimItem;
                        // Decoded bytes are stored only for field 110; other binary fields are
                        // decoded and then dropped.
                        if (fieldId == 110) {
                            current.photo = bytes;
                        }
                    } catch (FieldFullException e) {
                        encoderLog.error("NabCoreServices", "setBinary ", e);
                    } catch (IllegalArgumentException e) {
                        encoderLog.error("NabCoreServices", "setBinary ", e);
                    } catch (UnsupportedFieldException e) {
                        encoderLog.error("NabCoreServices", "setBinary ", e);
                    }
                }
            }
            // The cursor moves two bytes past the value end before the next parseField call.
            if (hasMore) {
                field.nextOffset += 2;
            }
        }
        // grouped fields whose partner never came are set alone
        for (BVObjectEncoder.TGroupingField grouping : groups.values()) {
            // Leftover fields with id 1400 are not set alone when a group handler is present;
            // every other leftover is set with its stored values and attributes.
            if (encoder.groupHandler == null || grouping.fieldIndex != 1400) {
                try {
                    switch (encoder.getFieldValueType(grouping.fieldIndex)) {
                        case 4:
                            encoder.setStringField(grouping.fieldIndex, grouping.valueIndex, grouping.values[0]);
                            break;
                        case 2:
                            encoder.setClassField(grouping.fieldIndex, grouping.valueIndex, grouping.values[0]);
                            break;
                        case 3:
                            encoder.setDateField(grouping.fieldIndex, grouping.valueIndex, grouping.values[0]);
                            break;
                        case 5:
                            encoder.setValues(grouping.values, grouping.fieldIndex, grouping.valueIndex);
                            break;
                        case 6:
                            encoder.setBooleanField(grouping.fieldIndex, grouping.valueIndex, grouping.values[0]);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    encoderLog.debug("NabCoreServices", "SYNC - decode - problem setting value to field " + grouping.fieldIndex + "/" + encoder.getFieldLabel(grouping.fieldIndex), e);
                }
            }
        }
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - item decoded");
        try {
            // The save uses the encoder's field settings and the incoming item's account; the tag
            // is read only after the save succeeds.
            bcontact.saveContact(objectEncoder.getFields(), item.account);
            boolean supportsDoubleContact = capabilities.supportsDoubleContact;
            item.hash = getItemTag(bcontact);
            log.debug("NabCoreServices", "SYNC - BPimConnector - item has been commited");
        } catch (OutOfMemoryError e) {
            log.error("NabCoreServices", "SYNC - BPimConnector - setPimItem() - OutOfMemoryError reason = " + e.getMessage() + " , database is full", e);
            throw new SyncException(18, "the database " + this.localName + " is full.");
        }
        catch(PIMException e) {
            this.log.error("NabCoreServices", "SYNC - BPimConnector - setPimItem() - PIMException reason = " + e.errorCode + ", msg = " + e.getMessage(), e);
            // PIM error code 9 maps to SyncException 21; other PIM errors and any other exception
            // map to 14.
            if(e.errorCode == 9) {
                throw new SyncException(21);
            } else {
                throw new SyncException(14);
            }
        }
        catch (Exception e) {
            this.log.error("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Exception msg = " + e.getMessage(), e);
            throw new SyncException(14);
        }
        // Only a newly created contact has its id and account hash copied back; addItem reads them
        // from item.name and item.timestamp.
        if(!flag) {
            item.name = Long.toString(bcontact.rawContactId);
            item.timestamp = bcontact.accountHash;
        }
        // The hash is computed after the save with decoded=true; storeItem and addItem put it into
        // the TSyncId.
        long l = computeHashCode(bcontact, true);
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Id = " + item.name + ", Hash code = " + l);
        return l;
    }

    @Override
    public final long storeItem(TSyncId id, TSyncItem item) throws SyncException {
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - replaceEntry() ");
        long ret = 0L;

        try {
            ret = this.setPimItem2(item, id, true);
            if(id != null) {
                id.hash = ret;
            }
        } catch (SyncException e) {
            throw e;
        } catch (Exception e) {
            this.log.error("NabCoreServices", "SYNC - BPimConnector - problem replacing item " + new String(item.data), e);
            throw new SyncException(9);
        }

        return ret;
    }

    @Override
    public final TSyncId addItem(TSyncItem item) throws SyncException {
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - addEntry()");
        TSyncId id;

        try {
            long hash = setPimItem2(item, null, false);
            String name = item.name;
            String serverId = item.serverId;
            id = new TSyncId();
            id.clientId = name;
            id.serverId = serverId;
            id.hash = hash;
            id.inFilter = true;
            id.status = 0;
            id.accountId = item.timestamp;
        } catch (SyncException exception) {
            log.error("NabCoreServices", "SYNC - BPimConnector - addEntry: exception", exception);
            log.debug("NabCoreServices", "SYNC - BPimConnector - problem adding item " + new String(item.data));
            throw exception;
        } catch (Exception exception) {
            log.error("NabCoreServices", "addEntry ", exception);
            // item or item.data can be null on this path, so the log text is chosen without
            // building a String from null.
            if (item != null && item.data != null) {
                log.debug("NabCoreServices", "SYNC - BPimConnector - problem adding item " + new String(item.data));
            } else {
                log.debug("NabCoreServices", "SYNC - BPimConnector - problem adding item a_SyncItem.Data == null");
            }
            throw new SyncException(9);
        }

        return id;
    }

    @Override
    public void setItemStatus(TSyncId id, String clientSyncId, int status) {
    }

    @Override
    public void initialize(Context context, Log log, int dbId, Map map, HashMap overrideUrls) {
        this.context = context;
        this.log = log;
        this.dbId = dbId;
        parameterMap = map;
        String localName;
        // Try to get local name from connector DB parameters.
        if (!TextUtils.isEmpty(localName = (String) parameterMap.get("DbName")))
            this.localName = localName;
        if (overrideUrls.get("PF") != null) {
            ClassCastException exception = new ClassCastException();
            throw exception;
        }
    }

    @Override
    public final void deleteItem(String contactId) {
        log.debug("NabCoreServices", "SYNC - BPimConnector - deleteEntry() - Id = " + contactId);
        BContactList list = this.contactList;
        list.log.debug("NabCoreServices", "SYNC - BContactList - delete: add to batch list");
        list.batchModeCollector.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(list.contentUri, Long.parseLong(contactId))).build());
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setDataStore(TDataStore requestedStore) {
        initFields();
        BFields fields = objectEncoder.getFields();

        if (fields == null || requestedStore == null || requestedStore.syncCapabilities == null
                || requestedStore.syncCapabilities.length < 1 || requestedStore.syncCapabilities[0].properties == null)
            return;
        fields.reset();
        for(int nField1=0; nField1 < requestedStore.syncCapabilities[0].properties.length; nField1++) {
            TProperty baseField = requestedStore.syncCapabilities[0].properties[nField1];
            if(baseField == null || baseField.propName == null) {
                continue;
            }
            // Example: for "X-COMPOUND-N" the real field name is "N", since the prefix is 11
            // characters, and each option of N whose name appears in valEnums is enabled.
            if(baseField.propName.startsWith("X-COMPOUND-")) {
                baseField = requestedStore.syncCapabilities[0].properties[nField1];
                if(baseField.valEnums == null || baseField.valEnums.length <= 0) {
                    continue;
                }
                String compoundFieldName = baseField.propName.substring(11);
                String[] compoundIds = requestedStore.syncCapabilities[0].properties[nField1].valEnums;
                if(fields.fieldsByName == null) {
                    continue;
                }
                BFields.TField realField = (BFields.TField) fields.fieldsByName.get(compoundFieldName);
                if(realField == null || realField.options == null) {
                    continue;
                }
                // The inner loop stops at the first matching id, so each option is checked against
                // the list once and enabled at most once.
                for(int nOption = 0; nOption < realField.options.length; nOption++) {
                    for(int nId1=0; nId1 < compoundIds.length; nId1++) {
                        BFields.TNamedId option = realField.options[nOption];
                        if(option == null || option.name == null || !option.name.equals(compoundIds[nId1])) {
                            continue;
                        }
                        realField.options[nOption].enabled=true;
                        break;
                    }
                }
            } else {
                // A plain property enables the field's own id, then every TYPE parameter enables
                // the matching attribute ids.
                String newFieldName = requestedStore.syncCapabilities[0].properties[nField1].propName;
                if(fields.fieldsByName != null) {
                    BFields.TField field = (BFields.TField) fields.fieldsByName.get(newFieldName);
                    if(field != null && field.namedId != null) {
                        field.namedId.enabled=true;
                    }
                }

                if(baseField.params == null) {
                    continue;
                }
                int subParamIndex = 0;
                while(true) {
                    if(subParamIndex >= requestedStore.syncCapabilities[0].properties[nField1].params.length) {
                        break;
                    }
                    TPropParam param = requestedStore.syncCapabilities[0].properties[nField1].params[subParamIndex];
                    if(param != null && "TYPE".equals(param.name)) {
                        TProperty prop = requestedStore.syncCapabilities[0].properties[nField1];
                        TPropParam typeParam = prop.params[subParamIndex];
                        String typeValues[] = typeParam.values;
                        if(typeValues != null && typeValues.length > 0) {
                            String fieldName = prop.propName;
                            if(fields.fieldsByName != null) {
                                BFields.TField typedField = (BFields.TField) fields.fieldsByName.get(fieldName);
                                if(typedField != null && typedField.nameIds != null) {
                                    for(int nId2=0; nId2 < typeValues.length; nId2++) {
                                        // TEL types are stored under combined attribute names
                                        String tagName;
                                        if(fieldName.equalsIgnoreCase("TEL")) {
                                            if(typeValues[nId2].equalsIgnoreCase("HOME")) {
                                                tagName = "HOME,VOICE";
                                            } else if(typeValues[nId2].equalsIgnoreCase("WORK")) {
                                                tagName = "WORK,VOICE";
                                            } else if(typeValues[nId2].equalsIgnoreCase("CELL")) {
                                                tagName = "X-UNTYPED,CELL";
                                            } else {
                                                tagName = typeValues[nId2];
                                            }
                                        } else {
                                            tagName = typeValues[nId2];
                                        }
                                        // A type with no matching attribute is ignored, except
                                        // PREF, which marks the whole field as special.
                                        BFields.TNamedId namedId = BFields.findNamedId(typedField, tagName);
                                        if(namedId != null) {
                                            namedId.enabled=true;
                                        } else if(tagName.equalsIgnoreCase("PREF")) {
                                            typedField.special=true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    subParamIndex++;
                }
            }
        }
        String accountName = fields.accountName;
        FileOutputStream fileOutput = null;
        fields.log.debug("NabCoreServices", "SYNC - save() " + fields.accountName);
        // The file is written only while wasReset is set; it is cleared only after writeState
        // succeeds, so a failed write leaves it set for the next call.
        if(fields.wasReset) {
            DataOutputStream dataOutput = null;

            try {
                // MODE_PRIVATE replaces any earlier file for this account instead of appending to
                // it.
                fileOutput = fields.context.openFileOutput(accountName, Context.MODE_PRIVATE);
                dataOutput = new DataOutputStream(fileOutput);
                fields.writeState(dataOutput);
                fields.log.debug("NabCoreServices", "SYNC - Infos saved");
                fields.wasReset = false;
            } catch (Exception exception) {
                fields.log.error("NabCoreServices", "SYNC - Can not save " + accountName + ":" + exception.getMessage(), exception);
            } finally {
                if(fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException io) {
                        fields.log.error("NabCoreServices", "SYNC - IOException: can not close ByteArrayOutputStream ", io);
                    }
                }
                if(dataOutput != null) {
                    try {
                        dataOutput.close();
                    } catch (IOException io) {
                        fields.log.error("NabCoreServices", "SYNC - IOException: can not close DataOutputStream ", io);
                    }
                }
            }
            return;
        } else {
            accountName = "SYNC - No need to save infos " + accountName + ", they haven't changed";
            fields.log.debug("NabCoreServices", accountName);
        }
    }

    @Override
    public final boolean hasStoredInfo() {
        return hasStoredInfo;
    }

    @Override
    public final void setPaused(boolean paused) throws SyncException{
        this.contactMode = paused;
        int syncIdEnumerationMode;
        String logstring;
        if(paused){
            syncIdEnumerationMode = 1;
            logstring = "SYNC - BPimConnector - createListIds - Mode Contact";
        } else {
            syncIdEnumerationMode = 0;
            logstring = "SYNC - BPimConnector - createListIds - Mode Id";
        }
        this.log.debug("NabCoreServices", logstring);

        try {
            BContactList list = this.contactList;
            BFields fields = this.objectEncoder.getFields();
            AccountController accountController = list.accountController;
            accountController.mLog.debug("NabCoreServices", "AccountController - resetAccountServerIds");
            accountController.mHashMapServerIdAccounts = null;
            DefaultRawIdEnumeration enumeration = list.rawContactsIdEnumeration;
            enumeration.mode = syncIdEnumerationMode;
            enumeration.fields = fields;
            enumeration.initEnumeration();
            this.idEnumeration = enumeration;
        } catch (PIMException e) {
            throw new SyncException(6);
        } catch (SecurityException e) {
            throw new SyncException(1);
        }
    }

    @Override
    public final void applyChanges(ArrayList commands, HashMap items) {
        BContactList list = this.contactList;
        Log listLog = list.log;
        listLog.debug("NabCoreServices", "SYNC - BContactList - SYNC - batchModeUpdateItemsHashcode");
        String[] projection = {"_id", "version", "starred"};
        int commandCount = commands == null ? 0 : commands.size();
        int itemCount = items == null ? 0 : items.size();
        HashMap<String, TSyncId> idsByClientId = new HashMap<>(commandCount + itemCount);
        if (commands != null) {
            Iterator iterator = commands.iterator();
            while (iterator.hasNext()) {
                TSyncId syncId = ((TBatchCmd) iterator.next()).syncId;
                idsByClientId.put(syncId.clientId, syncId);
            }
        }
        if (items != null) {
            for (Map.Entry entry : (Set<Map.Entry>) items.entrySet()) {
                idsByClientId.put(((TSyncItem) entry.getKey()).name, (TSyncId) entry.getValue());
            }
        }
        // With no ids to look up, no query is made at all.
        if (idsByClientId.size() <= 0) {
            return;
        }
        Iterator idIterator = idsByClientId.keySet().iterator();
        int size = idsByClientId.size();
        SelectInIterator selectIterator = new SelectInIterator();
        selectIterator.totalRows = size;
        selectIterator.placeholders = new StringBuilder(1000);
        selectIterator.stepIndex = 0;
        selectIterator.context = list.context;
        selectIterator.log = listLog;
        selectIterator.uri = list.contentUri;
        selectIterator.projection = projection;
        selectIterator.selection = "_id IN ";
        selectIterator.values = idIterator;
        // one query per block of 500 ids
        selectIterator.stepCount = size / 500 + (size % 500 > 0 ? 1 : 0);
        if (selectIterator.stepCount == 0) {
            listLog.debug("NabCoreServices",
                    "SelectInIterator - No items in IN() list. Will perform one query anyway for other selection expression.");
            selectIterator.stepCount = 1;
        }
        // Opens the cursor for the first block before the loop starts.
        selectIterator.getNextCursor();
        // Each pass yields at most one row: the inner loop moves to the next row, closing a
        // used-up cursor and opening the next block until a row is found or the last block is
        // done.
        while (true) {
            Cursor cursor = null;
            // The loop ends once every block has been opened and the current cursor is missing,
            // empty or on its last row; that cursor is closed here.
            if (selectIterator.stepIndex >= selectIterator.stepCount) {
                Cursor current = selectIterator.cursor;
                if (current == null || current.isLast() || selectIterator.cursor.getCount() <= 0) {
                    selectIterator.log.debug("NabCoreServices", "SelectInIterator - close.");
                    if (selectIterator.cursor != null) {
                        selectIterator.cursor.close();
                        selectIterator.cursor = null;
                    }
                    return;
                }
            }
            while (selectIterator.stepIndex <= selectIterator.stepCount) {
                int totalSteps = selectIterator.stepCount;
                Log iteratorLog = selectIterator.log;
                iteratorLog.i("NabCoreServices", "SelectInIterator - hasNext: step=" + selectIterator.stepIndex + ", totalSteps=" + totalSteps);
                Cursor current = selectIterator.cursor;
                if (current != null) {
                    if (current.moveToNext()) {
                        iteratorLog.i("NabCoreServices", "SelectInIterator - hasNext: got one, return it.");
                        cursor = selectIterator.cursor;
                        break;
                    }
                    iteratorLog.i("NabCoreServices", "SelectInIterator - hasNext: cursor end reached.");
                    selectIterator.cursor.close();
                    selectIterator.cursor = null;
                } else {
                    iteratorLog.debug("NabCoreServices", "SelectInIterator - hasNext: current cursor is null.");
                }
                if (selectIterator.stepIndex == totalSteps) {
                    break;
                }
                selectIterator.getNextCursor();
            }
            if (cursor != null) {
                listLog.debug("NabCoreServices",
                        "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: cursor.getCount(): "
                        + cursor.getCount());
                // Column 0 is _id read as text, so it matches only client ids written as the
                // decimal raw contact id.
                String clientId = cursor.getString(0);
                int version = cursor.getInt(1);
                int starred = cursor.getInt(2);
                listLog.debug("NabCoreServices",
                        "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: TSyncId id: " + clientId
                        + " version: " + version + " starred" + starred);
                // The combined int is stored into the long hash field of the matching id.
                int hash = HashTools.combineHash(version, starred);
                TSyncId id = idsByClientId.get(clientId);
                if (id != null) {
                    id.hash = hash;
                } else {
                    listLog.warn("NabCoreServices",
                            "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: TSyncId not found.");
                }
            } else {
                listLog.debug("NabCoreServices",
                        "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: cursor invalid");
            }
        }
    }

    /**
     * Starts collecting contact changes in one batch, applied when the batch result is taken.
     */
    @Override
    public final void startBatchMode() {
        BContactList list = this.contactList;
        list.batchModeCollector = new BatchModeCollector(list.context, "com.android.contacts", list.log);
    }

    @Override
    public final IBatchModeCollector.BatchModeResult getBatchModeResult() {
        BContactList list = this.contactList;
        IBatchModeCollector.BatchModeResult result = list.batchModeCollector.commit();
        list.batchModeCollector = new BatchModeCollector(list.context, "com.android.contacts", list.log);
        if (result != null) {
            Map results = result.statusCodes;
            if (results != null) {
                results.size();
            }
        }
        return result;
    }

    @Override
    public final int getCount() throws SyncException {
        // A PIM error while counting becomes SyncException 5.
        try {
            int count = this.contactList.count();
            this.log.debug("NabCoreServices", "SYNC - BPimConnector - database : " + this.dbId + " getCount - " + count);
            return count;
        } catch (PIMException e) {
            throw new SyncException(5);
        }
    }

    @Override
    public final TSyncId getFirstId(boolean failSafe) throws SyncException {
        if(!this.isBusy()) {
            this.log.debug("NabCoreServices", "SYNC - BPimConnector - nextSyncId - no more id");
            return null;
        }
        TSyncId id = null;
        boolean failed;

        do {
            failed = true;
            try {
                id = this.idEnumeration.nextElement();
                this.log.debug("NabCoreServices", "SYNC - BPimConnector - nextSyncId() id=" + id);
                if(id == null) {
                    this.log.warn("NabCoreServices", "SYNC - BPimConnector - nextSyncId - id is null");
                    return null;
                }
                failed = false;
            } catch (InvalidNextElementException invalidNextElement) {
                this.log.warn("NabCoreServices", "SYNC - BPimConnector - nextSyncId() - invalid next element: " + invalidNextElement);
                if(failSafe) {
                    throw new SyncException(9, invalidNextElement.getMessage(), invalidNextElement.detail);
                }
            } catch (NoSuchElementException nosuchelemexception) {
                this.log.warn("NabCoreServices", "SYNC - BPimConnector - nextSyncId() - no such element: " + nosuchelemexception);
                if(failSafe) {
                    throw new SyncException(9, nosuchelemexception.getMessage());
                }
            } catch (Exception ex) {
                this.log.warn("NabCoreServices", "SYNC - BPimConnector - nextSyncId() - unexpected exception: " + ex);
            }
        } while (failed && this.isBusy());
        if(failed) {
            this.log.warn("NabCoreServices", "SYNC - BPimConnector - nextSyncId - error");
            return null;
        }
        return id;

    }

    @Override
    public final boolean isBusy() {
        boolean busyStatus = false;
        if(this.idEnumeration != null) {
            busyStatus = this.idEnumeration.hasMoreElements();
            if(!busyStatus) {
                this.log.debug("NabCoreServices", "SYNC - BPimConnector - hasNextId - no more elements");
                this.cachedContact = null;
                this.idEnumeration = null;
            }
        }

        return busyStatus;
    }

    @Override
    public final String getParameters() {
        String p = null;
        if(connectorParameters != null) {
            ArrayList params = new ArrayList();
            if(connectorParameters.allowEmptyValues) {
                params.add("delete-on-export=true");
            }

            if(connectorParameters.noServerMapping) {
                params.add("server-mapping=false");
                params.add("mapping=false");
            }

            if(params.size() > 0) {
                p = "?" + TextUtils.join("&", params);
            }
        }
        return p;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public abstract void initFields();

    public abstract BContact createContact();

    @Override
    public void readState(HashMap settings, DataInputStream inputstream) {
        log.debug("NabCoreServices", "SYNC - BPimConnector - init() " + localName);
        TPimConnectorParameters parameters = connectorParameters = (TPimConnectorParameters) settings.get("UI");
        TConnectorCapabilities cap = capabilities;
        if(parameters != null) {
            contactList.preferedExtendedFields = connectorParameters.preferExtendedFields;
            if(connectorParameters.noServerMapping) {
                cap.serverMapping = false;
            }
            if(connectorParameters.sendServerIdForAllCmds) {
                cap.sendServerIds = true;
            }
        }

        cap.supportsReplace = true;
        cap.supportsDoubleContact = true;
        cap.supportsAdd = true;
    }

    @Override
    public final void writeState(DataOutputStream outputstream) {
        objectEncoder = null;
        idEnumeration = null;
        if(outputstream != null) {
            BContactList list = contactList;
            list.batchModeCollector.flushOps();
            list.batchModeCollector = null;
        }
    }

    /**
     * Loads the saved field state and counts the contacts. Returns true only when
     * refreshIfEmpty is set and the list holds no contacts. mode is not read.
     */
    @Override
    public final boolean open(int mode) throws SyncException {
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - open()");
        initFields();
        BFields fields = objectEncoder.getFields();
        if (fields != null) {
            fields.log.debug("NabCoreServices", "SYNC - load infos for " + fields.accountName);
            DataInputStream stream = null;
            try {
                // Android's openFileInput throws FileNotFoundException when no file exists, so a
                // first run lands in the catch, marks the fields inactive and makes hasStoredInfo
                // true.
                FileInputStream fileInput = fields.context.openFileInput(fields.accountName);
                if (fileInput != null) {
                    stream = new DataInputStream(fileInput);
                    fields.readState(stream);
                    fileInput.close();
                } else {
                    fields.log.debug("NabCoreServices", "SYNC - No record found for recordStore " + fields.accountName);
                }
                // active is set only after readState has finished without an exception.
                fields.active = true;
            } catch (Exception e) {
                fields.log.warn("NabCoreServices", "SYNC - Can not get infos for " + fields.getClass().getName() + ":" + e.getMessage());
                fields.log.debug("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  " + fields.accountName);
                fields.active = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        fields.log.warn("NabCoreServices", "SYNC - IOException: can not close inpuStream");
                    }
                }
            }
            if (!fields.active) {
                this.hasStoredInfo = true;
            }
        }
        int count;
        try {
            count = this.contactList.count();
        } catch (PIMException e) {
            this.log.error("NabCoreServices", "SYNC - BPimConnector - open: PIM exception", e);
            throw new SyncException(5);
        }
        TConnectorParameters parameters = this.connectorParameters;
        if (parameters != null && parameters.refreshIfEmpty && count == 0) {
            this.log.debug("NabCoreServices", "SYNC - BPimConnector - /open() return true");
            return true;
        }
        this.log.debug("NabCoreServices", "SYNC - BPimConnector - /open() return false");
        return false;
    }

    /**
     * Loads the contact for id through the contact list with the encoder's field settings;
     * withCache lets the list serve it from its cache. A PIMException is logged and becomes null,
     * which the callers report as SyncException 11 or 14.
     */
    public final BContact getItem(TSyncId id, boolean withCache) {
        BContactList list = this.contactList;
        BFields fields = this.objectEncoder.getFields();
        BContact contact;
        try {
            contact = list.getContact(id, withCache, fields);
        } catch (PIMException e) {
            list.log.error("NabCoreServices", "SYNC - BContactList - getItem ", e);
            contact = null;
        }
        return contact;
    }

    @Override
    public final String getLocalName() {
        return localName;
    }

    @Override
    public final void terminate() {
        // Nothing here throws PIMException (flushOps records its own failures), so no catch.
        BContactList list = contactList;
        list.rawContactsIdEnumeration.close();
        list.contactCache.clear();
        BatchModeCollector collector = list.batchModeCollector;
        if (collector != null) {
            collector.flushOps();
            list.batchModeCollector = null;
        }
        contactList = null;
    }

    @Override
    public final TDataStore getDataStore() {
        TDataStore result = new TDataStore();
        String[] valEnums = null;
        result.sourceUri = localName;
        result.preferredTxEncoding = new TEncodingInf();
        result.preferredTxEncoding.contentType = contentType;
        result.preferredTxEncoding.version = contentVersion;

        result.txEncodings = new TEncodingInf[1];
        result.txEncodings[0] = result.preferredTxEncoding;

        result.preferredRxEncoding = result.preferredTxEncoding;
        result.rxEncodings = result.txEncodings;

        result.dataEncoding = null;
        result.maxSizes = propertyIds;

        TSyncCapabilities[] syncCaps = new TSyncCapabilities[1];
        result.syncCapabilities = syncCaps;
        initFields();
        BFields fields = objectEncoder.getFields();
        TSyncCapabilities cap = null;
        if(fields != null) {
            HashMap fieldsList = fields.fieldsByName;
            BContactList contactlist = fields.contactList;
            if(fieldsList != null) {
                Iterator fieldenum = fieldsList.values().iterator();
                if(fieldenum != null) {
                    ArrayList tmpProp = new ArrayList();
                    while(fieldenum.hasNext()) {
                        BFields.TField field = (BFields.TField) fieldenum.next();
                        // Only fields with a name whose id is flagged in starredFlags are offered.
                        if(field != null && (field.namedId != null) && (field.namedId.name != null) && (contactlist.starredFlags.get(field.namedId.id))) {
                            tmpProp.add(field.namedId.name);
                        }
                    }

                    if(tmpProp.size() >= 1) {
                        valEnums = new String[tmpProp.size()];
                        tmpProp.toArray(valEnums);
                    }
                }
            }

            if(valEnums != null && valEnums.length >= 1) {
                cap = new TSyncCapabilities();
                ArrayList properties = new ArrayList();
                cap.name= contentType;
                cap.version= contentVersion;
                TConnectorCapabilities connectorCapabilities = capabilities;
                cap.supportsMove = false;
                cap.supportsNumberOfChanges = false;
                cap.supportsMaxBusy = connectorCapabilities.maxBusy;
                for(int i = 0; i < valEnums.length; ++i) {
                    String field1 = valEnums[i];
                    TProperty prop = new TProperty();
                    prop.propName=field1;
                    BFields.TField field2 = (BFields.TField) fieldsList.get(field1);

                    HashMap nameIds = field2.nameIds;
                    String[] parameters = null;
                    if(nameIds != null) {
                        Iterator valueEnum = nameIds.values().iterator();
                        if(valueEnum != null) {
                            // temp is the union of the supported attribute bits, and an attribute
                            // is listed only when all its bits are in that union. Example:
                            // supported {1, 4} gives temp 5, so ids 1, 4 and 5 pass and 2 fails.
                            int[] supportedAttributes = contactlist.getSupportedAttributes(field2.namedId.id);
                            if(supportedAttributes != null && supportedAttributes.length >= 1) {
                                int temp = 0;
                                for(int i2=0; i2 < supportedAttributes.length; i2++) {
                                    temp |= supportedAttributes[i2];
                                }

                                ArrayList typeNames = new ArrayList();

                                while(valueEnum.hasNext()) {
                                    BFields.TNamedId namedId = (BFields.TNamedId) valueEnum.next();
                                    // The placeholder name EMPTY-ATTR-NAME is never offered.
                                    if(namedId != null && namedId.name != null && !namedId.name.equals("EMPTY-ATTR-NAME")) {
                                        int key = namedId.id;
                                        if((key & temp) == key) {
                                            typeNames.add(namedId.name);
                                        }
                                    }
                                }

                                // PREF is offered for fields marked available, after their types.
                                if(field2.available) {
                                    typeNames.add("PREF");
                                }

                                if(typeNames.size() >= 1) {
                                    String[] field3 = new String[typeNames.size()];
                                    typeNames.toArray(field3);
                                    parameters = field3;
                                }
                            }
                        }
                    }

                    if(parameters != null && parameters.length > 0) {
                        //Add type parameter for this property
                        prop.params = new TPropParam[1];
                        prop.params[0] = new TPropParam();
                        prop.params[0].name="TYPE";
                        prop.params[0].values=parameters;
                    }

                    properties.add(prop);
                }

                //add all properties to global property vector
                if(properties.size() > 0) {
                    cap.properties = new TProperty[properties.size()];
                    properties.toArray(cap.properties);
                }
            }
        }

        syncCaps[0] = cap;
        result.filterCapabilities = null;
        result.hierarchical = false;
        result.maxLength = 0;

        return result;
    }
}
