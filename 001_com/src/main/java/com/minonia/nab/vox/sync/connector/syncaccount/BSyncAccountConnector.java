/*
 * Exposes the device's contact accounts to the sync engine as a store of read-only items: each
 * account is one item whose client id is its ContactAccount hash code and whose data is a small
 * WBXML document with the type, name and mode. open builds the id-to-account map from the account
 * controller, setPaused loads ids with loadIds and getFirstId hands them out, getItem encodes one
 * account, and deleteItem drops an account with its id mappings and saves the remaining account
 * list. addItem and storeItem always throw SyncException. changeRequired is cleared by open and
 * setPaused, set by a successful deleteItem match, and returned by isEnabled. loadIds also keeps a
 * SharedPreferences list of slave account hash codes, read back by loadSlaveIds.
 */
package com.minonia.nab.vox.sync.connector.syncaccount;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.minonia.android.util.Log;
import com.garvimex.android.R;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.connector.TConnectorParameters;
import com.minonia.nab.vox.sync.engine.engineclient.IBatchModeCollector.BatchModeResult;
import com.minonia.nab.vox.sync.engine.engineclient.IDataConnector;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.TConnectorCapabilities;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncItem;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM.SyncMode;
import com.minonia.nab.vox.sync.engine.parser.TDataStore;
import com.minonia.nab.vox.sync.engine.parser.TEncodingInf;
import com.minonia.nab.vox.sync.engine.parser.TProperty;
import com.minonia.nab.vox.sync.engine.parser.TSyncCapabilities;
import com.minonia.nab.vox.sync.engine.parser.WbXmlWriter;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.provider.Sync.Ids;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BSyncAccountConnector implements IDataConnector {

	public Context context;

	public Log log;

	/**
	 * Counts setPaused calls in a two-call cycle: ids are loaded on call 0 and dropped after call
	 * 1.
	 */
	public int listPass;

	/**
	 * Iterator over the current ids, consumed by getFirstId; isBusy reports whether it has more.
	 */
	public Iterator idIterator;

	/**
	 * Ids cached between the two setPaused calls of a cycle; null outside it, in which case
	 * getCount reloads without caching.
	 */
	public ArrayList ids;

	public String localName;

	public final TConnectorCapabilities capabilities = new TConnectorCapabilities();

	public AccountController accountController;

	/**
	 * Built by open; getCount, loadIds, getItem and deleteItem all read it, so open must run
	 * first.
	 */
	public SparseArray accounts;

	/**
	 * Reported by isEnabled; true after deleteItem removed an account.
	 */
	public boolean changeRequired = false;

	/**
	 * Constructor.
	 */
	public BSyncAccountConnector() {
		capabilities.listIdsSupported = true;
		capabilities.deleteSupported = true;
		capabilities.batchModeSupported = false;
	}

	////////////////////////////////////////////////
	// IDataConnector interface implementation
	////////////////////////////////////////////////

	@Override
	public final void initialize(Context context, Log log, int i_ApiVersion,
			Map connectorParams, HashMap mappings) {
		this.context = context;
		this.log = log;
		// A missing "AC" mapping leaves accountController null; deleteItem then throws
		// SyncException(11).
		this.accountController = (AccountController)mappings.get("AC");

		// set local name
		String dbname = (String) connectorParams.get("DbName");

		// Use the configured name if provided
		if (false == TextUtils.isEmpty(dbname)) {
			// A non-empty DbName wins; otherwise API version 2 gives "./Address", 1 gives
			// "./SyncAccount", and any other version leaves localName null.
			localName = dbname;
		} else {
			localName = i_ApiVersion == 2 ? "./Address" : i_ApiVersion == 1 ? "./SyncAccount" : null;
		}
	}

	@Override
	public final String getLocalName() {
		return localName;
	}

	@Override
	public final String getParameters() {
		return null;
	}

	@Override
	public final void readState(HashMap contextMap, DataInputStream store) {
		TConnectorParameters params = (TConnectorParameters) contextMap
				.get("UI");
	}

	@Override
	public final void writeState(DataOutputStream store) {

	}

	/**
	 * Accounts are written one by one; there is no batch to start.
	 */
	@Override
	public final void startBatchMode() {
	}

	@Override
	public final BatchModeResult getBatchModeResult() {
		return null;
	}

	@Override
	public final boolean hasStoredInfo() {
		return false;
	}

	@Override
	public final boolean open(int mode) {
		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - open, sync mode = " + mode);
		// Clears the delete flag and rebuilds the account map. The map is keyed by
		// ContactAccount.hashCode(), and those keys are the client ids that getItem and
		// setAccount parse back. Accounts with equal hash codes keep only the last one.
		changeRequired = false;

		// First retrieve the accounts
		List list = accountController.mAccounts;
		accounts = new SparseArray(list.size());
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			ContactAccount ca = (ContactAccount) iter.next();
			accounts.put(ca.hashCode(), ca);
		}

		// The map is rebuilt whatever the mode; the result only reports whether the mode is a
		// response mode.
		return PARSERENUM.SyncMode.isResponseMode(mode);
	}

	@Override
	public final int getCount() {
		// Without cached ids each call runs loadIds afresh, which may rewrite the stored slave
		// list.
		int count = 0;
		if (ids != null) {
			count = ids.size();
			log.d("NabCoreServices", "SYNC - BSyncAccountConnector - getCount (ids): count=" + count);
		} else {
			count = loadIds().size();
			log.d("NabCoreServices", "SYNC - BSyncAccountConnector - getCount (reload): count=" + count);
		}
		return count;
	}

	@Override
	public final void setDataStore(TDataStore dataStore) {

	}

	@Override
	public final void setPaused(boolean paused) {
		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - createListIds");
		changeRequired = false;

		// Reload the ids on the first pass and drop them after the second one
		if (listPass == 0)
			ids = loadIds();

		// A null or empty id list leaves idIterator as it was.
		if (ids != null && ids.size() > 0)
			idIterator = ids.iterator();

		// Example: the first call (listPass 0) loads ids and leaves listPass 1; the second reuses
		// them, reaches 2, then clears ids and resets listPass to 0.
		if(++listPass ==2) {
			ids = null;
			listPass = 0;
		}
	}

	@Override
	public final boolean isBusy() {
		if (idIterator == null)
			return false;
		return idIterator.hasNext();
	}

	@Override
	public final TConnectorCapabilities getCapabilities() {
		return capabilities;
	}

	@Override
	public final TSyncId getFirstId(boolean first) {
		// The first flag is not used; each call returns the next id, or null once the iterator is
		// missing or exhausted.
		if (!isBusy())
			return null;
		return (TSyncId) idIterator.next();
	}

	@Override
	public final TSyncId addItem(TSyncItem syncItem) throws SyncException {
		log.e("NabCoreServices", "SYNC - BSyncAccountConnector - addEntry not allowed");
		throw new SyncException(14);
	}

	@Override
	public final TSyncItem getItem(TSyncId syncId) throws SyncException {
		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - getEntry, id=" + syncId);
		TSyncItem syncItem = null;
		if (syncId == null) {
			log.w("NabCoreServices", "SYNC - bad id");
			return syncItem;
		}

		// Client ids are the decimal map keys written by loadIds; a non-numeric id throws
		// NumberFormatException, and an unknown key SyncException(11).
		int id = Integer.parseInt(syncId.clientId);
		ContactAccount a = (ContactAccount)accounts.get(id);
		if (a == null)
			throw new SyncException(11);
		syncItem = new TSyncItem();
		syncItem.mimeType = "application/sync-account+wbxml";
		syncItem.clientId = syncId.clientId;

		// Default account type read from resources; it is compared case-insensitively below.
		String defaultAccountType = context.getString(R.string.nab_sync_def_account_type);
		WbXmlWriter wbxml = new WbXmlWriter(log, 50);
		wbxml.writeDocumentStart(16, 4625, false);
		// This opening tag wraps the three text tags below and is closed by writeEndTag.
		wbxml.writeOpenTag(260);
		log.i("NabCoreServices" , "BSyncAccountObjectEncoder - encode itemType = " + a.accountType);
		String itemType = a.accountType;

		// The default account type, compared case-insensitively, and none accounts are sent as
		// "com.minonia". An empty type is sent unchanged.
		if (!TextUtils.isEmpty(itemType)
				&& (itemType.equalsIgnoreCase(defaultAccountType) || (a.isNone()))) {
			log.i("NabCoreServices" , "BSyncAccountObjectEncoder - encode change itemType = com.minonia");
			itemType = "com.minonia";
		}

		wbxml.writeTagWithText(261, itemType);
		wbxml.writeTagWithText(262, a.accountName);
		// Mode is 1 for read-only accounts and 2 otherwise, the two values getDataStore lists for
		// MODE.
		wbxml.writeTagWithText(263, Integer.toString(a.readOnly ? 1 : 2));
		wbxml.writeEndTag();

		wbxml.prevCodePage = -1;
		wbxml.prevTagPage = -1;
		syncItem.data = wbxml.takeBytes();
		return syncItem;
	}

	@Override
	public final long storeItem(TSyncId syncId, TSyncItem syncItem) throws SyncException {
		// Accounts coming from the server are always refused.
		throw new SyncException(11);
	}

	@Override
	public final void removeItems(ArrayList list) {
	}

	@Override
	public final void setItemStatus(TSyncId syncId, String idAssigned, int itemstatus) {

		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - itemStatus, id="
				+ syncId.clientId + ", server-id=" + idAssigned + ", state=" + syncId.flags
				+ ", status=" + itemstatus);
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void applyChanges(ArrayList addRefs, HashMap map) {

	}

	@Override
	public void terminate() {

	}

	@Override
	public final TDataStore getDataStore() {
		TDataStore ds = new TDataStore();
		ds.sourceUri = localName;

		ds.preferredTxEncoding = new TEncodingInf();
		ds.preferredTxEncoding.contentType = "application/sync-account+wbxml";
		ds.preferredTxEncoding.version = "1.0";

		// Same encoding for receiving
		ds.preferredRxEncoding = ds.preferredTxEncoding;

		ds.maxSizes = new int[] { 3, 4 };

		ds.syncCapabilities = new TSyncCapabilities[1];
		ds.syncCapabilities[0] = new TSyncCapabilities();
		ds.syncCapabilities[0].name = "application/sync-account+wbxml";
		ds.syncCapabilities[0].version = "1.0";

		TProperty[] properties = new TProperty[3];
		properties[0] = new TProperty();
		properties[0].propName = "NAME";
		properties[1] = new TProperty();
		properties[1].propName = "TYPE";
		properties[2] = new TProperty();
		properties[2].propName = "MODE";
		// MODE accepts only 1 and 2, the values getItem writes.
		properties[2].valEnums = new String[2];
		properties[2].valEnums[0] = String.valueOf(1);
		properties[2].valEnums[1] = String.valueOf(2);
		ds.syncCapabilities[0].properties = properties;

		ds.hierarchical = false;
		ds.maxLength = 0;

		return ds;
	}

	@Override
	public final boolean isEnabled() {
		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - checkNumberOfChangeRequired " + changeRequired);
		return changeRequired;
	}

	@Override
	public final void deleteItem(String itemId) throws SyncException {
		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: a_Id:" + itemId);
		if (accountController != null) {
			if (!TextUtils.isEmpty(itemId)) {
				// A non-numeric id throws NumberFormatException here.
				int iSyncId = Integer.parseInt(itemId);
				boolean bRet = false;

				log.i("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: iSyncId:" + iSyncId);

				ArrayList newAccounts = new ArrayList();

				// The loop walks a clone because accounts.remove during the loop would shift the
				// indexes of the array being walked.
				SparseArray myHashTable = (SparseArray) accounts.clone();
				for (int nIndx=0; nIndx<myHashTable.size(); nIndx++) {
					int nKey = myHashTable.keyAt(nIndx);

					log.i("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: parse items Id:" + nKey);
					ContactAccount c = (ContactAccount) myHashTable.get(nKey);
					if (c != null) {

						// Every other valid account goes to newAccounts in key order, forming the
						// list saved below.
						if (nKey == iSyncId) {
							// need to delete this account
							accounts.remove(nKey);
							log.i("NabCoreServices", new StringBuilder(
									"SYNC - BSyncAccountConnector - deleteEntry: a_Id:").
									append(itemId).append(" account name=").append(c.accountName).
									append(", type=").append(c.accountType).append(", id=").append(nKey).toString());
							changeRequired = true;
							// Remove the id mappings of the deleted account
							long aId = nKey;
							ContentResolver contentResolver = context.getContentResolver();
							Uri uri = Sync.Ids.CONTENT_URI;
							// Removes the Sync.Ids rows with dbId 2 whose extraLParam equals the
							// deleted key.
							contentResolver.delete(uri, "dbId=? AND extraLParam=?",
									new String[] { String.valueOf(2), String.valueOf(aId) });
							log.d("NabCoreServices", "SYNC - BMapping, removeAll() with a_DbId 2 a_ExtraLParam = " + aId);

						} else {
							log.i("NabCoreServices", new StringBuilder(
									"SYNC - BSyncAccountConnector - deleteEntry: add account name")
									.append(c.accountName).append(" account type ").append(
											c.accountType).toString());
							newAccounts.add(c);
						}
					} else {
						log.e("NabCoreServices",
								"SYNC - BSyncAccountConnector - deleteEntry: account invalid");
					}
				}
				Log controllerLog = accountController.mLog;
				// The remaining accounts are written back, and an empty list is written once the
				// last account is deleted.
				if (newAccounts.size() > 0 || accounts.size() == 0) {
					AccountTools.saveContactAccounts(accountController.mContext, accountController.mSharedPrefsFilename, newAccounts);
					controllerLog.w("NabCoreServices", "AccountController - setContactAccounts MODE_RAWCONTACTS");
					bRet = true;
				}
				controllerLog.d("NabCoreServices", "AccountController - setContactAccounts bRet " + bRet);
			} else {
				// An empty id deletes nothing.
				throw new SyncException(11);
			}
		} else {
			throw new SyncException(11);
		}
	}

	/**
	 * Load local contact accounts that can be synced in a collection of
	 * TSyncId. <br>
	 * Slave accounts are not returned; their hash codes are added to the stored list of slaves.
	 *
	 * @return Collection of account that can be synced
	 */
	public final ArrayList loadIds() {
		log.i("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds");
		int slaveListHashCode = 0;
		ArrayList ids = new ArrayList();
		ArrayList slaves = loadSlaveIds(context, log);
		boolean saveSlaves = false;

		for (int i_Indx=0; i_Indx<accounts.size(); i_Indx++) {

			int nKey = accounts.keyAt(i_Indx);

			ContactAccount a = (ContactAccount) accounts.get(nKey);
			// For a non-slave account this string's hash is the second TSyncId argument; name "a",
			// type "t", writable gives "a|#|t|#|false", so a change in any part gives another
			// value for the same client id.
			String hashVal = a.accountName + "|#|" + a.accountType + "|#|" + a.readOnly;
			slaveListHashCode = hashVal.hashCode();
			if (!a.slave) {
				log.i("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: account name="
						+ a.accountName + ", type=" + a.accountType + ", id=" + nKey + ", hashcode=" + slaveListHashCode);
				TSyncId id = new TSyncId(String.valueOf(nKey), slaveListHashCode);
				ids.add(id);
			} else {
				log.i("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: SLAVE account name="
						+ a.accountName + ", type=" + a.accountType + ", id=" + nKey + ", hashcode=" + slaveListHashCode + ", caHash = " + a.hashCode());
				// A slave is recorded by ContactAccount.hashCode(), the map key, not by the string
				// hash above.
				slaveListHashCode = a.hashCode();
				// slaves holds Integer values, so contains and add work on the boxed hash code.
				if (!slaves.contains(slaveListHashCode)) {
					slaves.add(slaveListHashCode);
					saveSlaves = true;
				}
			}
		}

		// Preferences are written only when a new slave was found; the full list, the stored
		// entries plus the new ones, is written as count and hashcode_0 to hashcode_(count-1).
		if (saveSlaves && slaves.size() > 0 && context != null) {
			android.content.SharedPreferences.Editor edit = context.getSharedPreferences(
					"slaveAccounts", Context.MODE_PRIVATE).edit();
			edit.putInt("count", slaves.size());
			int just = 0;
			for (Iterator iter = slaves.iterator(); iter.hasNext();just++) {
				Integer slaveId = (Integer) iter.next();
				edit.putInt("hashcode_" + just, slaveId.intValue());
				log.i("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: save slaveId = "
						+ slaveId);
			}

			edit.apply();
		}

		return ids;
	}

	/**
	 * Reads the list written by loadIds; with no stored count the list is empty.
	 */
	public static ArrayList loadSlaveIds(Context context, Log log) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("slaveAccounts", Context.MODE_PRIVATE);
		ArrayList slaveIds = new ArrayList();
		int count = sharedPreferences.getInt("count", 0);
		for (int i = 0; i < count; i++) {
			int slaveId = sharedPreferences.getInt((new StringBuilder()).append("hashcode_").append(i).toString(), 0);
			// Zero values are dropped, so a stored hash code of 0 is never returned.
			if (slaveId != 0) {
				log.i("NabCoreServices", "SYNC - BSyncAccountConnector - getSlaveIds: load slaveId = " + slaveId);
				slaveIds.add(Integer.valueOf(slaveId));
			}
		}

		return slaveIds;
	}

}
