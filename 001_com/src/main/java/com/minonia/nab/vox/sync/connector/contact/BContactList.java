/*
 * Builds and identifies contact items for sync from a contacts cursor whose columns are read by
 * position: 0 raw contact id, 1 starred, 2 version, 3 account name and 4 account type.
 * getVersionAndId makes a light sync id that carries a hash of version and starred.
 * loadContactFromCursor and getContact build full BContact objects. Both id paths run through
 * setAccountLocalId, which stores an account hash in the sync id; only getVersionAndId also puts
 * the account into contactAccountMap, which getContact reads back by that hash. The remaining
 * methods describe fields for the encoder: supported attributes, value counts and the grouping
 * field.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;
import com.minonia.nab.vox.sync.pim.BFields;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.HashTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class BContactList {

    public boolean familyNameFirst;
    public SparseBooleanArray starredFlags;
    /**
     * Keyed by the ContactAccount hashCode that setAccountLocalId stores in TSyncId.accountId.
     * When sync accounts are supported, getContact throws if this map is null and cannot resolve
     * an account without an entry.
     */
    public LongSparseArray contactAccountMap;
    public Log log;
    public BatchModeCollector batchModeCollector;
    public long timestamp;
    public boolean supportsGrouping;
    public int[] fieldIds;
    /**
     * When true, cursor columns 3 and 4 are read as account name and type, and every contact must
     * resolve to an account server id or be rejected with PIMException code 12.
     */
    public boolean supportsSyncAccount;
    public AccountController accountController;
    public Context context;
    public boolean loaded;
    /**
     * Base URI to which a raw contact id is appended to address one contact, for example id 42
     * gives contentUri/42.
     */
    public Uri contentUri;
    public RawContactsIdEnumeration rawContactsIdEnumeration;
    // Largest photo or resource sent (-1: no limit), whether a phone without type is kept as such,
    // and whether the full-size photo is read rather than the thumbnail
    public long maxResourceSize;
    public boolean manageEmptyPhoneType;
    public boolean usePhotoFull;
    // Whether the connector parameters prefer the extended contact fields (set from
    // TPimConnectorParameters.preferExtendedFields when the connector reads its state)
    public boolean preferedExtendedFields;
    // Contact cache of the list, emptied by the connector's terminate()
    public final LongSparseArray<BContact> contactCache = new LongSparseArray<>();

    /**
     * initEnumeration runs first so that the enumeration's cursor exists; a null cursor is counted
     * as 0 contacts rather than failing.
     */
    public final int count() throws PIMException {
        int c = 0;
        rawContactsIdEnumeration.initEnumeration();
        if (rawContactsIdEnumeration.cursor != null)
            c = rawContactsIdEnumeration.cursor.getCount();

        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - count() # of contacts: " + c, new Object[0]);
        return c;
    }

    public final BatchModeCollector getBatchModeCollector() {
        return batchModeCollector;
    }

    public final TSyncId loadContactFromCursor(Context context, Cursor cursor, BFields onlyFields) throws PIMException {
        try {
            ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getContactIdAndLoad", new Object[0]);
            final long startTime = System.currentTimeMillis();
            // The -1 id makes a contact with no row of its own, so the cursor values below only
            // fill it when the constructor left uri unset.
            final BContact bcontact = new BContact(context, log, -1L, this);
            ((LogImpl) log).info("NabCoreServices", "SYNC - BContact - load - Uri = " + bcontact.uri, new Object[0]);
            if (cursor != null && bcontact.uri == null) {
                bcontact.rawContactId = cursor.getLong(0);
                bcontact.starred = cursor.getInt(1);
                bcontact.version = cursor.getInt(2);
                boolean flag = supportsSyncAccount;
                ((LogImpl) log).info("NabCoreServices", "SYNC - BContact - load - Support Sync Account = ".concat(String.valueOf(flag)), new Object[0]);
                if (flag) {
                    String account_name = cursor.getString(3);
                    String account_type = cursor.getString(4);
                    // A row whose name and type map to no server id is rejected before any
                    // loading, so no half-filled contact is returned.
                    bcontact.serverId = accountController.getAccountServerId(account_name, account_type);
                    ((LogImpl) log).info("NabCoreServices", "SYNC - BContact - load - Sync Account = " + bcontact.serverId, new Object[0]);
                    if (bcontact.serverId == null) {
                        ((LogImpl) log).info("NabCoreServices", "SYNC - BContact - load - Support sync account, but no account ID => item invalid", new Object[0]);
                        throw new PIMException("Contact has unknown sync account server ID", 12);
                    }
                }
                bcontact.uri = ContentUris.withAppendedId(contentUri, bcontact.rawContactId);
            }
            // Runs even when the cursor is null, in which case the contact keeps the values its -1
            // constructor gave it.
            bcontact.loadFromProvider(onlyFields);
            ((LogImpl) log).debug("NabCoreServices", "loadSync - createAndLoad, due = " + (System.currentTimeMillis() - startTime), new Object[0]);
            TSyncId syncId = new TSyncId(Long.toString(bcontact.rawContactId), bcontact);
            // fillMap is false here, so a full load never adds to contactAccountMap; only
            // getVersionAndId fills it.
            setAccountLocalId(syncId, cursor, false);
            return syncId;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is passed on unchanged, so the PIMException above
            // reaches callers.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns 1400 only when the main field has attribute 131072 enabled and field 1400 has
     * attribute 0 enabled, otherwise -1. The encoder's setValues uses this to decide whether a
     * value array gets one extra slot.
     */
    public final int getGroupingFieldId(int mainField, BFields fields) {
        int groupingMainField;

        if (isFieldSupportGrouping(mainField, fields) && fields.isAttributeEnabled(1400, 0)) {
            groupingMainField = 1400;
        } else {
            groupingMainField = -1;
        }
        return groupingMainField;
    }

    /**
     * A fixed table of attribute values per main field, with null for any other field. A new array
     * is built on each call, so callers can change it freely. Example: 126 gives {32, 131072}. Of
     * the listed fields, 100, 110 and 117 are the only ones without 131072, the attribute
     * isFieldSupportGrouping tests.
     */
    public final int[] getSupportedAttributes(int mainField) {
        if (mainField != 100) {
            if (mainField != 103) {
                if (mainField != 107) {
                    if (mainField != 110) {
                        if (mainField != 114) {
                            if (mainField != 117) {
                                if (mainField != 1100) {
                                    if (mainField != 125) {
                                        if (mainField != 126) {
                                            return null;
                                        } else {
                                            return new int[]{32, 131072};
                                        }
                                    } else {
                                        return new int[]{1, 2, 4, 8, 16, 64, 65536, 512, 1024, 2048, 4096, 8192, 16384, 32768, 131072};
                                    }
                                } else {
                                    return new int[]{1048584, 8388616, 67108872, 1073741832, 536870920, 268435464, 2097160, 4194312, -2147483640, 1049088, 8389120, 67109376, 1073742336, 536871424, 268435968, 2097664, 4194816, -2147483136, 1048608, 8388640, 67108896, 1073741856, 536870944, 268435488, 2097184, 4194336, -2147483616, 131072};
                                }
                            } else {
                                return new int[]{8, 512, 32, 1};
                            }
                        } else {
                            return new int[]{8, 12, 512, 516, 528, 576, 4608, 32, 36, 131072, 1, 2, 16, 64, 1024, 2048, 4096, 8192, 16384, 32768, 65536};
                        }
                    } else {
                        return new int[]{1, 2};
                    }
                } else {
                    return new int[]{1, 2, 4, 8, 16, 131072};
                }
            } else {
                return new int[]{8, 512, 32, 16, 131072};
            }
        } else {
            return new int[]{32, 8, 512};
        }
    }

    /**
     * Reads only the id, starred and version columns without loading the contact. The id carries
     * combineHash(version, starred) in place of a contact, so a starring change can be noticed
     * even when the version stays the same.
     */
    public final TSyncId getVersionAndId(Cursor cursor) {
        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getVersionAndId", new Object[0]);
        int version = cursor.getInt(2);
        long id = cursor.getLong(0);
        int starred = cursor.getInt(1);
        int hash = HashTools.combineHash(version, starred);
        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getVersionAndId - Version = " + version + " Starred = " + starred + " HashCode = ".concat(String.valueOf(hash)), new Object[0]);
        TSyncId syncId = new TSyncId(Long.toString(id), hash);
        // fillMap is true, so the account found for this row is registered in contactAccountMap
        // for a later getContact with the same accountId.
        setAccountLocalId(syncId, cursor, true);
        return syncId;
    }

    public final boolean isFieldSupportGrouping(int field, BFields fields) {
        boolean supportsGrouping = fields.isAttributeEnabled(field, 131072);
        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - isFieldSupportGrouping() mainField : " + field + " support " + supportsGrouping, new Object[0]);
        return supportsGrouping;
    }

    /**
     * A null uid gives id -1, and a clientId that is not a decimal number makes parseLong throw
     * NumberFormatException. The contact is loaded from the provider only when doReload is set and
     * it has a uri.
     */
    public final BContact getContact(TSyncId uid, boolean doReload, BFields onlyFields) throws PIMException {
        long id = -1;
        if (uid != null) {
            id = Long.parseLong(uid.clientId);
        }
        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Id = " + id, new Object[0]);
        BContact bcontact = new BContact(context, log, id, this);
        if (supportsSyncAccount && uid != null) {
            long uuid = uid.accountId;
            LongSparseArray accountMap = contactAccountMap;
            if (accountMap == null) {
                ((LogImpl) log).warn("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Map of ContactAccount is null for id = " + id);
                throw new PIMException("No sync account", 12);
            } else {
                ContactAccount account = (ContactAccount) accountMap.get(uuid);
                if (account != null) {
                    // Slave accounts skip the server id lookup and always get the server id "0".
                    if (account.slave) {
                        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Account Server Id = 0, Slave account " + uuid, new Object[0]);
                        bcontact.serverId = "0";
                    } else {
                        String accountServerId = accountController.getAccountServerId(account.accountName, account.accountType);
                        ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Account Server Id = " + uuid, new Object[0]);
                        if (!TextUtils.isEmpty(accountServerId)) {
                            bcontact.serverId = accountServerId;
                        } else {
                            throw new PIMException("Contact has unknown sync account server ID", 12);
                        }
                    }
                } else if (doReload) {
                    ((LogImpl) log).warn("NabCoreServices", "SYNC - BContactList - SYNC - getContact - ContactAccount is null for id = " + id);
                    throw new PIMException("Sync account not found", 12);
                }
            }
        }
        if (doReload && bcontact.uri != null) {
            bcontact.loadFromProvider(onlyFields);
        }
        return bcontact;
    }

    /**
     * Number of value parts a field holds, used by the encoder to size value arrays. Example: 100
     * gives 7, 106 gives 5, 109 gives 2, and 103, 114, 1100, 125 and 126 give 1. Any other field
     * gives 0, and setValues then writes nothing for it.
     */
    public final int getFieldType(int mainFieldID) {
        int number;
        switch (mainFieldID) {
            case 100:
                number = 7;
                break;
            case 103:
            case 114:
            case 1100:
            case 125:
            case 126:
                number = 1;
                break;
            case 106:
                number = 5;
                break;
            case 109:
                number = 2;
                break;
            default:
                number = 0;
                break;
        }
        return number;
    }

    /**
     * Resolves the row's account and stores its hashCode in id.accountId. Matching ignores
     * case under Locale.ROOT and compares type first, then name. The first account of the same
     * type with another name is the fallback, and with no match at all an account is built from
     * the row, so an id is always set once sync accounts are supported and the cursor is non-null.
     */
    public final void setAccountLocalId(TSyncId id, Cursor cursor, boolean fillMap) {
        ContactAccount account = null;
        long uid;

        if (supportsSyncAccount && cursor != null) {
            String name = cursor.getString(3);
            String type = cursor.getString(4);
            ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getAccountLocalId - Account name = " + name + " type = " + type, new Object[0]);
            AccountController ac = accountController;
            ArrayList accounts = ac.mAccounts;
            Log log1 = ac.mLog;
            // A null account list is reloaded once; if it is still null the row falls through to a
            // newly built account below.
            if (accounts == null) {
                ((LogImpl) log1).warn("NabCoreServices", "AccountController - getContactAccount: account list is empty, we reload it", new Object[0]);
                ac.loadContactAccounts();
            }

            if (ac.mAccounts != null) {
                String lowCaseAccountType;
                // Null name or type become "" so the case-insensitive comparisons below never see
                // null.
                if (type == null) {
                    lowCaseAccountType = "";
                } else {
                    lowCaseAccountType = type.toLowerCase(Locale.ROOT);
                }
                String lowCaseAccountName;
                if (name == null) {
                    lowCaseAccountName = "";
                } else {
                    lowCaseAccountName = name.toLowerCase(Locale.ROOT);
                }
                final Iterator iterator = ac.mAccounts.iterator();
                while (iterator.hasNext()) {
                    ContactAccount tmpAccount = (ContactAccount) iterator.next();
                    // The type and name checks are skipped only when the row has no type and no
                    // name and the account reports isNone(), so such a row takes the first none
                    // account at once.
                    boolean isLowCaseActype = !lowCaseAccountType.isEmpty() || !lowCaseAccountName.isEmpty() || !tmpAccount.isNone();
                    if (isLowCaseActype) {
                        final String tmpAcType = tmpAccount.accountType;
                        String lowCaseTmpActype = tmpAcType == null ? ""
                                : tmpAcType.toLowerCase(Locale.ROOT);
                        final String tmpAcName = tmpAccount.accountName;
                        String lowCaseTmpAcName = tmpAcName == null ? ""
                                : tmpAcName.toLowerCase(Locale.ROOT);
                        if (!TextUtils.equals(lowCaseAccountType, lowCaseTmpActype)) {
                            continue;
                        }
                        // Same type but other name: first such account is kept as a fallback
                        if (!TextUtils.equals(lowCaseAccountName, lowCaseTmpAcName)) {
                            if (account == null) {
                                account = tmpAccount;
                            }
                            continue;
                        }
                    }
                    // Reached on an exact type and name match or on the empty/none case above, and
                    // it ends the search even if a fallback was already kept.
                    account = tmpAccount;
                    break;
                }
                if (account == null) {
                    ((LogImpl) log1).error("NabCoreServices", "AccountController - getContactAccount: account with name = " + name + " and type = " + type + " not found !!!", new Object[0]);
                }
            } else {
                ((LogImpl) log1).error("NabCoreServices", "AccountController - getContactAccount: account list is still empty !!!", new Object[0]);
            }
            if (account == null) {
                // This account is built from the raw, unlowered row values and is not added to the
                // controller's list.
                account = new ContactAccount(ac.mContext, log1, name, type);
            }
            // The hashCode is widened to long and used both as the id's accountId and as the map
            // key, so equal hashes share one map entry.
            uid = account.hashCode();
            ((LogImpl) log).debug("NabCoreServices", "SYNC - BContactList - SYNC - getAccountLocalId - Account LocalId = " + uid, new Object[0]);
            id.accountId = uid;
            if (fillMap) {
                contactAccountMap.put(uid, account);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
