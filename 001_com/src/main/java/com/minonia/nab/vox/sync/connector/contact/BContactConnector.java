/*
 * Adapts device contacts to the sync engine as vCards, on top of the shared PIM connector base.
 * initialize must run first: it reads config options into a new BContactList, registers the
 * account controller's accounts in it, and turns on the soft-delete capabilities. readState,
 * removeItems, createContact and initFields all work through that list. removeItems rewrites the
 * delete flags of items whose account the list does not know. getItemTag derives a display label
 * from name fields, and initFields lazily builds the vCard encoder from the content version and
 * parameter map.
 */
package com.minonia.nab.vox.sync.connector.contact;


import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.connector.syncaccount.BSyncAccountConnector;
import com.minonia.nab.vox.sync.engine.engineclient.TConnectorCapabilities;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;
import com.minonia.nab.vox.sync.pim.BPimConnector;
import com.minonia.nab.vox.sync.pim.BQPEncoder;
import com.minonia.nab.vox.sync.pim.api.Contact;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.pim.api.PIMItem;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BContactConnector extends BPimConnector {
    public boolean useFormattedName;
    public boolean useStructuredName;

    public BContactConnector() {
        // Defaults to vCard 2.1; initialize replaces it when the config supplies a non-empty
        // vCardVersion.
        this.contentVersion = "2.1";
        this.localName = "./Address";
        this.contentType = "text/x-vcard";
    }

    @Override
    public final void readState(HashMap p, DataInputStream is) {
        super.readState(p, is);
        // The value must be a Long, or the cast fails. It replaces the list's limit, which
        // initialize sets to -1, even when it is zero or negative; only positive values are
        // logged.
        if (p.containsKey("MAX_RESOURCE_SIZE")) {
            BContactList contactList = this.contactList;
            long maxResourceSize = (Long) p.get("MAX_RESOURCE_SIZE");
            if (maxResourceSize > 0L) {
                ((LogImpl) contactList.log).debug("NabCoreServices", "SYNC - BContactList - setMaxResourceSize - a_MaxResourceSize  = " + maxResourceSize, new Object[0]);
            }
            contactList.maxResourceSize = maxResourceSize;
        }
    }

    /**
     * Only logs the item's client id and status; nothing is recorded.
     */
    @Override
    public final void setItemStatus(TSyncId id, String serverId, int status) {
        ((LogImpl) this.log).debug("NabCoreServices", "SYNC - BContactConnector.itemStatus  - Item id : " + id.clientId + " with status " + status, new Object[0]);
    }

    @Override
    public final void initialize(Context context, Log log, int connectorId, Map configParams, HashMap connectorParams) {
        super.initialize(context, log, connectorId, configParams, connectorParams);
        String vcardVersion = (String) configParams.get("vCardVersion");
        if (!TextUtils.isEmpty(vcardVersion)) {
            this.contentVersion = vcardVersion;
        }
        AccountController accountController = (AccountController) connectorParams.get("AC");
        BContactList bContactList = new BContactList();
        bContactList.manageEmptyPhoneType = true;
        bContactList.supportsSyncAccount = false;
        bContactList.maxResourceSize = -1L;
        bContactList.log = this.log;
        bContactList.context = context;
        bContactList.accountController = accountController;
        bContactList.contactAccountMap = new LongSparseArray<>();
        Boolean.parseBoolean((String) configParams.get("includeEmptyAccount"));
        // manageEmptyPhoneType and usePhotoFull both default to true. A non-empty config string
        // overrides them, and Boolean.parseBoolean reads it as true only for "true" in any case.
        String manageEmptyPhoneTypeValue = (String) configParams.get("manageEmptyPhoneType");
        if (!TextUtils.isEmpty(manageEmptyPhoneTypeValue)) {
            bContactList.manageEmptyPhoneType = Boolean.parseBoolean(manageEmptyPhoneTypeValue);
        }
        bContactList.usePhotoFull = true;
        String readPhotoFullValue = (String) configParams.get("usePhotoFull");
        if (!TextUtils.isEmpty(readPhotoFullValue)) {
            bContactList.usePhotoFull = Boolean.parseBoolean(readPhotoFullValue);
        }
        bContactList.supportsSyncAccount = true;
        TextUtils.isEmpty((String) configParams.get("DbName"));
        bContactList.fieldIds = BContact.PROPERTY_IDS;
        // Every id in BContact.PROPERTY_IDS is flagged true. The lookups of 105 and 106 below
        // therefore read true only when those ids are among them.
        bContactList.starredFlags = new SparseBooleanArray(bContactList.fieldIds.length);
        for (int fieldId : bContactList.fieldIds) {
            bContactList.starredFlags.put(fieldId, true);
        }
        if (!bContactList.supportsSyncAccount) {
            bContactList.starredFlags.delete(1410);
        }
        // Batch operations target the "com.android.contacts" authority, and rows are addressed
        // through the raw contacts URI.
        bContactList.batchModeCollector = new BatchModeCollector(bContactList.context, "com.android.contacts", bContactList.log);
        bContactList.contentUri = ContactsContract.RawContacts.CONTENT_URI;
        // The enumeration holds a back reference to the list that owns it.
        RawContactsIdEnumeration enumeration = new RawContactsIdEnumeration();
        enumeration.context = bContactList.context;
        enumeration.log = bContactList.log;
        enumeration.contactList = bContactList;
        bContactList.rawContactsIdEnumeration = enumeration;
        AccountController listController = bContactList.accountController;
        if (listController != null && bContactList.supportsSyncAccount) {
            for (ContactAccount account : (ArrayList<ContactAccount>) listController.mAccounts) {
                // Accounts are keyed by their hashCode widened to long. removeItems looks up
                // TSyncId.accountId in this map, so an item's account counts as known only when
                // its stored id equals that hash.
                long localId = account.hashCode();
                ((LogImpl) bContactList.log).debug("NabCoreServices", "SYNC - BContactList - SYNC - initAccounts - Account LocalId = " + localId, new Object[0]);
                bContactList.contactAccountMap.put(localId, account);
            }
        }
        this.contactList = bContactList;
        this.useFormattedName = bContactList.starredFlags.get(105);
        this.useStructuredName = this.contactList.starredFlags.get(106);
        // Soft delete mirrors supportsSyncAccount, which is true at this point, so both capability
        // flags end up true.
        boolean softDelete = this.contactList.supportsSyncAccount;
        TConnectorCapabilities tConnectorCapabilities = this.capabilities;
        tConnectorCapabilities.useSoftDelete = softDelete;
        tConnectorCapabilities.softDelete = softDelete;
        ((LogImpl) this.log).debug("NabCoreServices", "initConnector - VCardVersion:" + this.contentVersion + " softDelete:" + tConnectorCapabilities.softDelete, new Object[0]);
    }

    @Override
    public final void removeItems(ArrayList a_ltItems) {
        // Items are re-flagged in place, not removed. When softDelete is off, the list is left
        // untouched apart from a log line.
        if (this.capabilities.softDelete) {
            ArrayList arrayList = null;
            for (TSyncId id : (ArrayList<TSyncId>) a_ltItems) {
                if (id != null && this.contactList.contactAccountMap != null) {
                    long localAccountId = id.accountId;
                    if (this.contactList.contactAccountMap.get(localAccountId) == null) {
                        if (arrayList == null) {
                            // Loaded once, on the first item whose account is missing from the
                            // map, and reused for the rest of the list.
                            arrayList = BSyncAccountConnector.loadSlaveIds(this.context, this.log);
                        }
                        ((LogImpl) this.log).debug("NabCoreServices", "SYNC - manageSoftDelete(): " + id.clientId + ", localAccountId = " + localAccountId, new Object[0]);
                        // The long account id is cast to int to match the list's Integer elements.
                        // An item with accountId 42, absent from the map and from loaded ids [7,
                        // 9], has flags 3 changed to 5. Any other flags value throws and ends the
                        // loop, keeping the changes already made.
                        if (!arrayList.contains(Integer.valueOf((int) localAccountId))) {
                            ((LogImpl) this.log).debug("NabCoreServices", "SYNC - manageSoftDelete(): forcing softDelete", new Object[0]);
                            if (id.flags == 3) {
                                id.flags = 5;
                            } else {
                                throw new IllegalArgumentException();
                            }
                        }
                    }
                }
            }
            return;
        }
        ((LogImpl) this.log).debug("NabCoreServices", "SYNC - BContactConnector - useSoftDelete _capabilities.UseSoftDelete invalid", new Object[0]);
    }

    @Override
    public final BContact createContact() {
        BContactList contactList = this.contactList;
        BContact contact;
        try {
            // -1L is passed as the new contact's id; a PIMException is logged and turns into a
            // null result.
            contact = new BContact(contactList.context, contactList.log, -1L, contactList);
        } catch (PIMException e) {
            ((LogImpl) contactList.log).error("NabCoreServices", "SYNC - BContactList -  createContact", e, new Object[0]);
            contact = null;
        }
        return contact;
    }

    @Override
    public final String getItemTag(PIMItem a_Contact) {
        Contact contact = (Contact) a_Contact;
        String displayName = null;
        try {
            // A formatted name missing for the contact raises IndexOutOfBoundsException, which is
            // caught so the label falls back to the structured name.
            if (this.useFormattedName) {
                try {
                    return ((BContact) contact).getValue(105, 0);
                } catch (IndexOutOfBoundsException e) {
                    ((LogImpl) this.log).warn("NabCoreServices", "SYNC - getDisplayName() - No Formatted name, we build it", new Object[0]);
                }
            }
            if (this.useStructuredName) {
                // The first two parts are joined with a space, skipping nulls. ["Ann", "Lee"]
                // gives "Ann Lee", [null, "Lee"] gives "Lee", and a null array returns null.
                String[] parts = ((BContact) contact).getValues(106, 0);
                if (parts != null) {
                    if (parts.length > 0) {
                        displayName = parts[0];
                    }
                    if (parts.length > 1 && parts[1] != null) {
                        if (displayName != null) {
                            displayName = displayName + " " + parts[1];
                        } else {
                            displayName = parts[1];
                        }
                    }
                    ((LogImpl) this.log).debug("NabCoreServices", "SYNC - getDisplayName() - " + displayName, new Object[0]);
                }
                return displayName;
            }
        } catch (IllegalArgumentException e) {
            ((LogImpl) this.log).error("NabCoreServices", "getDisplayName ", e, new Object[0]);
        } catch (IndexOutOfBoundsException e) {
            ((LogImpl) this.log).error("NabCoreServices", "getDisplayName ", e, new Object[0]);
        } catch (UnsupportedFieldException e) {
            ((LogImpl) this.log).error("NabCoreServices", "getDisplayName ", e, new Object[0]);
        }
        // Reached when neither name option is set or one of the caught lookups fails.
        return null;
    }

    @Override
    public final long computeHashCode(PIMItem a_Contact, boolean a_isDeleted) {
        // Deleted items always hash to -1; any other item gives its own hashCode widened to long.
        return a_isDeleted ? -1 : a_Contact.hashCode();
    }

    @Override
    public final void initFields() {
        // The encoder is built once and reused, so later changes to parameters or version do not
        // reach it.
        if (this.objectEncoder == null) {
            String version = this.contentVersion;
            Map parameters = this.parameterMap;
            // Header and footer are encoded as US-ASCII before the 3.0 check below, so the later
            // defaultCharset change does not affect them.
            String header = "BEGIN:VCARD\r\nVERSION:" + version + "\r\n";
            BContactObjectEncoder encoder = new BContactObjectEncoder();
            encoder.defaultCharset = "US-ASCII";
            encoder.log = this.log;
            try {
                encoder.headerBytes = header.getBytes("US-ASCII");
                encoder.valueBytes = "END:VCARD\r\n".getBytes(encoder.defaultCharset);
            } catch (Exception e) {
                // US-ASCII is always available
            }
            encoder.quotedPrintableEncoder = new BQPEncoder();
            encoder.output = new ByteArrayOutputStream(1024);
            String charset = (String) parameters.get("Charset");
            encoder.charset = charset;
            // A missing or empty Charset parameter falls back to UTF-8. charsetBytes encodes that
            // name with the platform default encoding.
            if (charset == null || charset.length() == 0) {
                encoder.charset = "UTF-8";
            }
            encoder.charsetBytes = encoder.charset.getBytes();
            // Only the string "true", in any case, enables image resizing.
            encoder.resizeImages = Boolean.parseBoolean((String) parameters.get("SendOnlyJpg"));
            encoder.contactList = this.contactList;
            // Only a version equal to "3.0", ignoring case, switches defaultCharset to UTF-8; 2.1
            // and any other value keep US-ASCII.
            if (version.compareToIgnoreCase("3.0") == 0) {
                encoder.defaultCharset = "UTF-8";
            }
            this.objectEncoder = encoder;
        }
    }
}
