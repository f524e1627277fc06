package com.gardania.mediaextractor.provider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.MmsMessage;
import com.gardania.mediaextractor.model.MmsPart;
import com.gardania.mediaextractor.model.MmsTextPart;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.PermissionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * MMS data fetching and restoring provider.
 */
public class MmsProvider extends BaseProvider {
	/**
	 * Single-column projection used by getOrCreateThreadId, which reads the thread ID from column
	 * 0 of the first result row.
	 */
	private static final String[] ID_PROJECTION = { "_id" };

	/**
	 * The content:// style URL for this table
	 */
	private Uri mmsUri;

	/**
	 * URI used to look up or allocate a thread ID for a set of recipients
	 */
	private static final Uri THREAD_ID_URI = Uri.parse("content://mms-sms/threadID");

	/**
	 * Constructor to instantiate a MMSProvider object
	 *
	 * @param context
	 *            Application's context
	 * @param filetype
	 *            type of file being extracted
	 * @param extractorListener
	 *            listener notified about extraction progress and errors
	 */
	public MmsProvider(Context context, FileInfo.FileType filetype, MediaExtractorListener extractorListener,
					   ArrayList<String> folderPath) {
		// The context, fileType, listener and cancelled fields used below are not declared in this
		// class and are inherited through BaseProvider.
		super(context, filetype, extractorListener, folderPath);
		this.mmsUri = Uri.parse("content://mms");
	}

	/**
	 * Returns the number of messages collected. It returns 0 when writer is null or the scan was
	 * cancelled. On an exception it reports through the listener and, unless cancelled, returns
	 * the count reached before the failure.
	 */
	@Override
	public long scanInto(BackupHandler writer) {
		// Without a writer there is nowhere to store batches, so no query is made.
		if (writer == null) {
			return 0;
		}
		// preparePath turns the provider's file type into the path string passed to every
		// writeToFile call below.
		String fileType = writer.preparePath(this.fileType);
		Cursor c = null;
		long counter = 0;
		DebugLog.logDebug("MMSProvider", "MMS Files extracting...");
		String selection = null;
		// On KitKat and later the query itself leaves out msg_box 3. On older versions only the
		// per-row check inside the loop filters those rows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// We only want all messages that are not drafts (msg_box 3)
			selection = new String("msg_box <> 3");
		}
		// A null or empty cursor skips the loop, and the counter-zero branch after it still runs.
		c = context.getContentResolver().query(mmsUri, null, selection, null, null);
		try {
			Vector<MmsMessage> mmsList = new Vector<MmsMessage>();
			String[] msg = null;
			if (c != null && c.moveToFirst()) {

				do {
					int index = 0;
					MmsMessage mml = new MmsMessage();
					// The progress total is the raw row count, taken once on the first row. Before
					// KitKat it still includes drafts that the loop skips later.
					if (c.isFirst()) {
						int total = c.getCount();
						listener.ExtractStarted(this.fileType, total);
					}
					// Get ID
					String id = c.getString(c.getColumnIndex("_id"));

					// save message box so we no not include the drafts
					if (c.getColumnIndex("msg_box") > 0) {
						// getColumnIndex yields -1 for a missing column. The > 0 guards here and
						// below leave the matching MmsMessage field null in that case, and also
						// when the column sits at index 0.
						mml.msgBox = c.getString(c.getColumnIndex("msg_box"));
						new String("msg_box returning " + mml.msgBox);
						// we don't want drafts
						if (Integer.parseInt(mml.msgBox) == 3) {
							// In a do-while, continue jumps to the moveToNext condition, so a
							// draft is neither added to the batch nor counted.
							continue;
						}
					}

					// get addresses
					mml.addresses = MmsProvider.this.getAddresses(id, mml.msgBox.equals("1"));

					// get other fields
					if (c.getColumnIndex("ct_cls") > 0) {
						// Each header column is copied as a string without conversion, so
						// saveItems can write the same values back under the same column names.
						mml.contentClass = c.getString(c.getColumnIndex("ct_cls"));
					}
					if (c.getColumnIndex("ct_l") > 0) {
						mml.contentLocation = c.getString(c.getColumnIndex("ct_l"));
					}
					if (c.getColumnIndex("ct_t") > 0) {
						mml.contentType = c.getString(c.getColumnIndex("ct_t"));
					}
					if (c.getColumnIndex("d_rpt") > 0) {
						mml.deliveryReport = c.getString(c.getColumnIndex("d_rpt"));
					}
					if (c.getColumnIndex("d_tm") > 0) {
						mml.deliveryTime = c.getString(c.getColumnIndex("d_tm"));
					}
					if (c.getColumnIndex("date") > 0) {
						mml.date = c.getString(c.getColumnIndex("date"));
					}
					if (c.getColumnIndex("date_sent") > 0) {
						mml.dateSent = c.getString(c.getColumnIndex("date_sent"));
					}
					if (c.getColumnIndex("exp") > 0) {
						mml.expiry = c.getString(c.getColumnIndex("exp"));
					}
					if (c.getColumnIndex("locked") > 0) {
						mml.locked = c.getString(c.getColumnIndex("locked"));
					}
					if (c.getColumnIndex("m_cls") > 0) {
						mml.messageClass = c.getString(c.getColumnIndex("m_cls"));
					}
					if (c.getColumnIndex("m_size") > 0) {
						mml.messageSize = c.getString(c.getColumnIndex("m_size"));
					}
					if (c.getColumnIndex("m_type") > 0) {
						mml.messageType = c.getString(c.getColumnIndex("m_type"));
					}
					if (c.getColumnIndex("pri") > 0) {
						mml.priority = c.getString(c.getColumnIndex("pri"));
					}
					if (c.getColumnIndex("read") > 0) {
						mml.read = c.getString(c.getColumnIndex("read"));
					}
					if (c.getColumnIndex("read_status") > 0) {
						mml.readStatus = c.getString(c.getColumnIndex("read_status"));
					}
					if (c.getColumnIndex("resp_st") > 0) {
						mml.responseStatus = c.getString(c.getColumnIndex("resp_st"));
					}
					if (c.getColumnIndex("resp_txt") > 0) {
						mml.responseText = c.getString(c.getColumnIndex("resp_txt"));
					}
					if (c.getColumnIndex("retr_txt_cs") > 0) {
						mml.retrieveTextCharset = c.getString(c.getColumnIndex("retr_txt_cs"));
					}
					if (c.getColumnIndex("rpt_a") > 0) {
						mml.readReportAllowed = c.getString(c.getColumnIndex("rpt_a"));
					}
					if (c.getColumnIndex("rr") > 0) {
						mml.readReport = c.getString(c.getColumnIndex("rr"));
					}
					if (c.getColumnIndex("seen") > 0) {
						mml.seen = c.getString(c.getColumnIndex("seen"));
					}
					if (c.getColumnIndex("st") > 0) {
						mml.status = c.getString(c.getColumnIndex("st"));
					}
					if (c.getColumnIndex("sub") > 0) {
						mml.subject = c.getString(c.getColumnIndex("sub"));
					}
					if (c.getColumnIndex("sub_cs") > 0) {
						mml.subjectCharset = c.getString(c.getColumnIndex("sub_cs"));
					}
					if (c.getColumnIndex("tr_id") > 0) {
						mml.transactionId = c.getString(c.getColumnIndex("tr_id"));
					}
					if (c.getColumnIndex("retr_st") > 0) {
						mml.retrieveStatus = c.getString(c.getColumnIndex("retr_st"));
					}
					if (c.getColumnIndex("retr_txt") > 0) {
						mml.retrieveText = c.getString(c.getColumnIndex("retr_txt"));
					}
					if (c.getColumnIndex("v") > 0) {
						mml.version = c.getString(c.getColumnIndex("v"));
					}

					// Read the parts only for messages that have addresses
					Uri messageURI = Uri.parse("content://mms/" + id + "/addr");
					// Parts are read only when this addr query returns at least one row. A message
					// with no address rows is still added to the batch, but with no parts
					// attached.
					Cursor messageCursor = context.getContentResolver().query(messageURI, null, null, null, null);
					try {
					if (messageCursor != null && messageCursor.moveToNext()) {
						Uri partURI = Uri.parse("content://mms/" + id + "/part");
						Cursor pCur = context.getContentResolver().query(partURI, null, null, null, null);
						try {

						while (pCur != null && pCur.moveToNext()) {
							String[] columns = pCur.getColumnNames();
							// msg is allocated once, sized by the first part cursor's column
							// count, and reused for every part of every later message. Each row
							// overwrites it column by column.
							if (msg == null) {
								msg = new String[columns.length];
							}

							for (index = 0; index < pCur.getColumnCount(); index++) {
								msg[index] = pCur.getString(index);
							}
							// Columns are taken by position: index 3 is treated as the content
							// type, 0 as the part ID, and the last column as the text. For
							// example, "image/jpeg", "audio/amr" and "TEXT/X-VCARD" become media
							// parts with their bytes read, "text/plain" becomes a text part, and
							// any other type, such as "application/smil", is dropped.
							if (msg[3] != null
									&& (msg[3].contains("image/") || msg[3].equalsIgnoreCase("text/x-vCard")
											|| msg[3].equalsIgnoreCase("text/x-vCalendar") || msg[3].contains("audio/")
											|| msg[3].contains("video/"))) {
								MmsPart mmsPart = new MmsPart();
								// readPartBytes returns null when the part stream cannot be
								// opened, so data can be null here.
								mmsPart.data = readPartBytes(msg[0], msg[12], msg[4]);
								mmsPart.seq = msg[2];
								mmsPart.contentType = msg[3];
								mmsPart.name = msg[4];
								mmsPart.charset = msg[5];
								mmsPart.contentDisposition = msg[6];
								mmsPart.fileName = msg[7];
								mmsPart.contentId = msg[8];
								mmsPart.contentLocation = msg[9];
								mmsPart.ctStart = msg[10];
								mmsPart.ctType = msg[11];
								mmsPart.text = msg[msg.length - 1];

								mml.parts.add(mmsPart);
							} else if ("text/plain".equals(msg[3])) {
								MmsTextPart mmsTextPart = new MmsTextPart();
								mmsTextPart.text = msg[msg.length - 1];
								mmsTextPart.seq = msg[2];
								mmsTextPart.contentId = msg[8];
								mmsTextPart.contentLocation = msg[9];
								mmsTextPart.name = msg[4];
								mml.textParts.add(mmsTextPart);
							}
						}

						} finally {
							// The nested finally blocks close both cursors even when reading a
							// part throws, before the outer catch runs.
							if (pCur != null) {
								pCur.close();
							}
						}
					}
					} finally {
						if (messageCursor != null) {
							messageCursor.close();
						}
					}
					mmsList.add(mml);
					counter += 1;
					if (listener != null) {
						// When the vector reaches ten messages it is written and replaced by a
						// fresh one. With 23 messages the writer receives 10, then 10, then 3
						// after the loop, and progress advances by 10, 10 and 3.
						if (mmsList.size() % 10 == 0) {
							writer.writeToFile(mmsList, fileType);
							listener.ExtractProgress(this.fileType, 10);
							mmsList = new Vector<MmsMessage>();
						}
					}
				} while (c.moveToNext() && !cancelled);
				DebugLog.logDebug("MMSProvider", "MMS Files extracted");
			}
			// The cursor is closed here on the normal path. The finally block checks isClosed, so
			// the cursor is not closed twice.
			if (c != null && !c.isClosed()) {
				c.close();
			}
			// Because the vector is replaced at every tenth message, its size here is the leftover
			// count, below ten. When counter is 0, writeToFile is still called once with an empty
			// vector.
			int modulo = mmsList.size() % 10;
			if (listener != null && (modulo != 0 || counter == 0)) {
				DebugLog.logDebug("MMSProvider", "adding more mms after loop with size " + mmsList.size());
				writer.writeToFile(mmsList, fileType);
				listener.ExtractProgress(this.fileType, modulo);
			}
			// A cancelled scan reports 0 even though earlier batches were already written.
			if (cancelled == true) {
				return 0;
			}
			DebugLog.logDebug("MMSProvider", "finished getting MMS with numItems " + counter);
			return counter;
		} catch (Exception exp) {
			this.listener.reportError("Error fetching MMS", exp);
			DebugLog.logDebug("MMSProvider", "Error while MMS Files fetching");
			exp.printStackTrace();
			if (cancelled) {
				return 0;
			}
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return counter;
	}

	/**
	 * Get list of addresses for the specified message ID
	 *
	 * @param messageId
	 *            ID of the message. usually the id field of the MMS message.
	 * @param isInbox
	 *            true for inbox, false for sent.
	 * @return vector of phone numbers as strings
	 */
	private Vector<String> getAddresses(String messageId, boolean isInbox) {
		// Queries the message's addr rows and keeps each non-null address in cursor order, so the
		// returned vector keeps the provider's row order.
		String selection = new String("msg_id=" + messageId);
		Uri uri = Uri.parse(MessageFormat.format("content://mms/" + messageId + "/addr", messageId));
		Cursor cAddresses = context.getContentResolver().query(uri, null, selection, null, null);
		Vector<String> numbers = new Vector<String>();
		if (cAddresses != null) {
			// count is the total number of address rows for this message and drives the two-row
			// inbox rule below.
			int count = cAddresses.getCount();
			if (cAddresses.moveToFirst()) {
				do {
					String number = cAddresses.getString(cAddresses.getColumnIndex("address"));
					String type = cAddresses.getString(cAddresses.getColumnIndex("type"));
					if (number != null) {
						try {
							// An address containing '-' must parse as a long once the dashes are
							// removed, or the NumberFormatException drops it. For example,
							// "555-0100" is kept and "a-b" is dropped. Addresses without '-' are
							// not checked.
							if (number.contains("-")) {
								Long.parseLong(number.replace("-", ""));
							}
							// Type 151 rows are left out only for an inbox message with exactly
							// two address rows. In every other case each row is kept.
							if (!isInbox || count != 2 || !type.equals("151")) {
								numbers.add(number);
							}
						} catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					}
				} while (cAddresses.moveToNext());
			}
			cAddresses.close();
		}
		return numbers;
	}

	/**
	 * Read parts
	 *
	 * @param id
	 *            ID of the part
	 * @param type
	 * @param ct
	 * @return byte[] containing the part's data.
	 */
	private byte[] readPartBytes(String id, String type, String ct) {
		Uri partURI = Uri.parse("content://mms/part/" + id);
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		
		byte[] buffer = null;
		try {
			bos = new ByteArrayOutputStream();
			try {
				is = context.getContentResolver().openInputStream(partURI);
			} catch (IOException e) {
				listener.reportError("Error reading MMS part", e);
				e.printStackTrace();
			}

			if (is != null) {
				byte[] read = new byte[256];
				int count;
				try {
					// Copies 256-byte chunks until read returns -1 at end of stream.
					for (count = is.read(read); count >= 0; count = is.read(read)) {
						bos.write(read, 0, count);
					}
				} catch (IOException e) {
					listener.reportError("Error reading MMS part", e);
					e.printStackTrace();
				}
			}
		} finally {
			if (is != null) {
				try {
					// The byte array is taken in finally, so data read before an IOException still
					// reaches the caller.
					buffer = bos.toByteArray();
					is.close();
				} catch (IOException e) {
					listener.reportError("Error converting MMS part to bytearray", e);
					e.printStackTrace();
				}
			}
		}
		return buffer;
	}

	/**
	 * Returns the element count of a vector such as the one saveItems receives, or 0 for null. Any
	 * other non-null type fails the cast with ClassCastException.
	 */
	@Override
	public long countItems(Object moreItems) {
		if (moreItems != null) {
			return ((Vector<?>) moreItems).size();
		}
		return 0;
	}

	/**
	 * Returns the platform permission name for reading SMS data.
	 */
	public static String getReadPermission() {
		return "android.permission.READ_SMS";
	}

	/**
	 * Returns null for any date given.
	 */
	@Override
	public Object scan(Date lastBackupDate) {
		return null;
	}

	/**
	 * Insert vector of MMS messages into the phone database. A temporary dummy
	 * SMS is inserted per message to obtain a thread and removed afterwards.
	 *
	 * @return index reached in the list of items
	 */
	@Override
	public int saveItems(Object mmsItems) {
		// Only on exactly KitKat is PermissionUtils consulted. If both forms of hasPermission
		// fail, nothing is restored and 0 is returned.
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
			boolean verified = PermissionUtils.hasPermission(context);
			if (!verified) {
				verified = PermissionUtils.hasPermission(context, true);
				if (!verified) {
					return 0;
				}
			}
		}
		// numItems is declared outside the loop so that, after the outer catch, the method still
		// returns the index the loop had reached.
		int numItems = 0;
		try {
			Uri mmsUri = Uri.parse("content://mms");
			Vector<?> mms = (Vector<?>) mmsItems;
			for (numItems = 0; numItems < mms.size() && !cancelled; numItems++) {
				MmsMessage mml = (MmsMessage) mms.get(numItems);
				Set<String> addy = new HashSet<String>();
				long threadId = 0;
				// The addresses go into a HashSet, so duplicate numbers produce a single recipient
				// parameter and the list order is not kept.
				addy.addAll(mml.addresses);
				try {
					threadId = MmsProvider.getOrCreateThreadId(context, addy);
				} catch (Exception e) {
					listener.reportError("Error getting or creating threaID of MMS", e);
					e.printStackTrace();
					// A message whose thread cannot be found or created is skipped before any
					// dummy SMS exists, and numItems still advances past it.
					continue;
				}
				// Populate mms message and add into the sms db
				ContentValues smsDummy = new ContentValues();
				// A placeholder row in the sent SMS box is tied to threadId. Its ID, the last path
				// segment of the returned URI, is kept so the row can be deleted once this message
				// is handled. For example, a URI ending in /57 gives dbSMSId "57".
				smsDummy.put("thread_id", threadId);
				smsDummy.put("body", "Dummy SMS body.");
				String smsUri = context.getContentResolver().insert(Uri.parse("content://sms/sent"), smsDummy)
						.toString();
				String dbSMSId = smsUri.substring(smsUri.lastIndexOf('/') + 1);

				ContentValues contentValues = new ContentValues();
				contentValues.put("thread_id", threadId);

				// Each non-null field is added to contentValues for the insert and, in the same
				// branch, as an "AND col=? " clause plus one parameter, so clauses and parameters
				// always stay in matching order.
				StringBuilder selectionBuilder = new StringBuilder();
				ArrayList<String> params = new ArrayList<String>();
				if (mml.contentClass != null) {
					params.add(mml.contentClass);
					contentValues.put("ct_cls", mml.contentClass);
					selectionBuilder.append("AND ct_cls=? ");
				}
				if (mml.contentLocation != null) {
					params.add(mml.contentLocation);
					selectionBuilder.append("AND ct_l=? ");
					contentValues.put("ct_l", mml.contentLocation);
				}
				if (mml.contentType != null) {
					params.add(mml.contentType);
					selectionBuilder.append("AND ct_t=? ");
					contentValues.put("ct_t", mml.contentType);
				}
				if (mml.deliveryReport != null) {
					params.add(mml.deliveryReport);
					selectionBuilder.append("AND d_rpt=? ");
					contentValues.put("d_rpt", mml.deliveryReport);
				}
				if (mml.deliveryTime != null) {
					params.add(mml.deliveryTime);
					selectionBuilder.append("AND d_tm=? ");
					contentValues.put("d_tm", mml.deliveryTime);
				}
				if (mml.date != null) {
					params.add(mml.date);
					selectionBuilder.append("AND date=? ");
					contentValues.put("date", mml.date);
				}
				if (mml.dateSent != null) {
					params.add(mml.dateSent);
					selectionBuilder.append("AND date_sent=? ");
					contentValues.put("date_sent", mml.dateSent);
				}
				if (mml.expiry != null) {
					params.add(mml.expiry);
					selectionBuilder.append("AND exp=? ");
					contentValues.put("exp", mml.expiry);
				}
				if (mml.locked != null) {
					params.add(mml.locked);
					selectionBuilder.append("AND locked=? ");
					contentValues.put("locked", mml.locked);
				}

				if (mml.messageClass != null) {
					params.add(mml.messageClass);
					selectionBuilder.append("AND m_cls=? ");
					contentValues.put("m_cls", mml.messageClass);
				}
				if (mml.messageSize != null) {
					params.add(mml.messageSize);
					selectionBuilder.append("AND m_size=? ");
					contentValues.put("m_size", mml.messageSize);
				}
				if (mml.messageType != null) {
					params.add(mml.messageType);
					selectionBuilder.append("AND m_type=? ");
					contentValues.put("m_type", mml.messageType);
				}
				if (mml.msgBox != null) {
					params.add(mml.msgBox);
					selectionBuilder.append("AND msg_box=? ");
					contentValues.put("msg_box", mml.msgBox);
				}
				if (mml.priority != null) {
					params.add(mml.priority);
					selectionBuilder.append("AND pri=? ");
					contentValues.put("pri", mml.priority);
				}
				if (mml.read != null) {
					params.add(mml.read);
					selectionBuilder.append("AND read=? ");
					contentValues.put("read", mml.read);
				}
				if (mml.readStatus != null) {
					params.add(mml.readStatus);
					selectionBuilder.append("AND read_status=? ");
					contentValues.put("read_status", mml.readStatus);
				}
				if (mml.responseStatus != null) {
					params.add(mml.responseStatus);
					selectionBuilder.append("AND resp_st=? ");
					contentValues.put("resp_st", mml.responseStatus);
				}
				if (mml.responseText != null) {
					params.add(mml.responseText);
					selectionBuilder.append("AND resp_txt=? ");
					contentValues.put("resp_txt", mml.responseText);
				}
				if (mml.retrieveStatus != null) {
					params.add(mml.retrieveStatus);
					selectionBuilder.append("AND retr_st=? ");
					contentValues.put("retr_st", mml.retrieveStatus);
				}
				if (mml.retrieveText != null) {
					params.add(mml.retrieveText);
					selectionBuilder.append("AND retr_txt=? ");
					contentValues.put("retr_txt", mml.retrieveText);
				}
				if (mml.retrieveTextCharset != null) {
					params.add(mml.retrieveTextCharset);
					selectionBuilder.append("AND retr_txt_cs=? ");
					contentValues.put("retr_txt_cs", mml.retrieveTextCharset);
				}

				if (mml.readReportAllowed != null) {
					params.add(mml.readReportAllowed);
					selectionBuilder.append("AND rpt_a=? ");
					contentValues.put("rpt_a", mml.readReportAllowed);
				}
				if (mml.readReport != null) {
					params.add(mml.readReport);
					selectionBuilder.append("AND rr=? ");
					contentValues.put("rr", mml.readReport);
				}
				if (mml.seen != null) {
					params.add(mml.seen);
					selectionBuilder.append("AND seen=? ");
					contentValues.put("seen", mml.seen);
				}
				if (mml.status != null) {
					params.add(mml.status);
					selectionBuilder.append("AND st=? ");
					contentValues.put("st", mml.status);
				}
				if (mml.subject != null) {
					params.add(mml.subject);
					selectionBuilder.append("AND sub=? ");
					contentValues.put("sub", mml.subject);
				}
				if (mml.subjectCharset != null) {
					params.add(mml.subjectCharset);
					selectionBuilder.append("AND sub_cs=? ");
					contentValues.put("sub_cs", mml.subjectCharset);
				}
				if (mml.transactionId != null) {
					params.add(mml.transactionId);
					selectionBuilder.append("AND tr_id=? ");
					contentValues.put("tr_id", mml.transactionId);
				}
				if (mml.version != null) {
					params.add(mml.version);
					selectionBuilder.append("AND v=? ");
					contentValues.put("v", mml.version);
				}
				String[] parameters = params.toArray(new String[params.size()]);

				boolean found = false;
				if (selectionBuilder.toString() != null && selectionBuilder.toString().length() > 0) {
					// replaceFirst removes the leading AND. For example, with only date "1000" and
					// msg_box "2" set, the selection is " date=? AND msg_box=? " with parameters
					// ["1000", "2"]. If every field is null the builder is empty, no query runs,
					// and found stays false.
					String selection = selectionBuilder.toString().replaceFirst("AND", "");
					Cursor duplicates = null;
					try {
						duplicates = context.getContentResolver().query(Uri.parse("content://mms"), null, selection,
								parameters, null);
						// An existing row equal on every restored column marks the message as
						// already present, so it is not inserted again.
						if (duplicates != null && duplicates.getCount() > 0) {
							found = true;
						}
						if (duplicates != null) {
							duplicates.close();
						}
					} catch (Exception e) {
						// A failed duplicate query leaves found false, so the message is inserted
						// anyway.
						listener.reportError("Error querying parameters for MMS", e);
						e.printStackTrace();
					}
				}

				if (!found) {
					Uri message = context.getContentResolver().insert(mmsUri, contentValues);
					String msgId = message.getLastPathSegment().trim();
					String msgUri = "Message saved as " + message;
					if (mml.parts != null && mml.parts.size() > 0) {
						for (MmsPart part : mml.parts) {
							if (part != null) {
								// Each media part is inserted on its own. A failure is reported,
								// and the remaining parts are still tried.
								try {
									MmsProvider.insertPart(context, msgId, part);
								} catch (Exception e) {
									listener.reportError("Error inserting MMS part", e);
									e.printStackTrace();
								}
							}
						}
					}

					if (mml.textParts != null && mml.textParts.size() > 0) {
						for (MmsTextPart textPart : mml.textParts) {
							if (mmsItems != null) {
								MmsProvider.insertTextPart(context, textPart, msgId);
							}
						}
					}

					// The platform stores the FROM row ahead of the TO rows and getAddresses keeps
					// that order, so an inbox message's first address is its sender. It goes back
					// as FROM (137), every other address as TO (151).
					int type = "1".equals(mml.msgBox) ? 137 : 151;
					// For a message outside the inbox the first address also starts at 151, so
					// every address is stored as TO.
					for (String address : mml.addresses) {
						MmsProvider.insertAddress(context, msgId, address, type);
						type = 151;
					}
				}

				// Remove the dummy SMS again
				Uri uri = Uri.parse("content://sms/" + dbSMSId);
				// The dummy SMS is deleted both when the message was inserted and when it was
				// found as a duplicate.
				context.getContentResolver().delete(uri, null, null);
			}
		} catch (Exception e) {
			// Any failure not caught inside the loop ends the whole restore. numItems is then the
			// index of the message being handled.
			listener.reportError("Error saving MMS", e);
			e.printStackTrace();
		}
		return numItems;
	}

	/**
	 * Save the part to the database
	 *
	 * @param context
	 *            the calling context which has permissions necessary to
	 *            manipulate the mms part
	 * @param mmsId
	 *            the ID of the mms which the part will be added to
	 * @param part
	 *            the part to save
	 * @return the part's URI
	 */
	private static Uri insertPart(Context context, String mmsId, MmsPart part) throws Exception {
		// Inserts the part row first, then writes part.data through an output stream opened on the
		// URI that insert returned, so the row has to exist before its data can be written. A null
		// data array makes the ByteArrayInputStream constructor throw, and saveItems catches and
		// reports that for the part.
		ContentValues part_values = new ContentValues();
		part_values.put("mid", mmsId);
		part_values.put("ct", part.contentType);
		part_values.put("cid", part.contentId);
		part_values.put("seq", part.seq);
		part_values.put("name", part.name);
		part_values.put("chset", part.charset);
		part_values.put("cl", part.contentLocation);
		part_values.put("ctt_s", part.ctStart);
		part_values.put("ctt_t", part.ctType);
		part_values.put("fn", part.fileName);
		part_values.put("text", part.text);
		part_values.put("cd", part.contentDisposition);

		Uri partUri = Uri.parse("content://mms/" + mmsId + "/part");
		Uri part_uri = context.getContentResolver().insert(partUri, part_values);

		String uri = "Part uri is " + part_uri.toString();

		OutputStream os = context.getContentResolver().openOutputStream(part_uri);
		ByteArrayInputStream is = new ByteArrayInputStream(part.data);

		// Copy payload of part into the outputstream
		if (is != null) {
			// Copies in 256-byte chunks until read returns -1, then closes both streams.
			byte[] buffer = new byte[256];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.close();
			is.close();
		} else {
			os.close();
		}

		return part_uri;
	}

	/**
	 * Insert address into database.
	 *
	 * @param context
	 *            the calling context which has permissions necessary to
	 *            manipulate the mms address
	 * @param mmsId
	 *            the ID of the mms which the address will be added to
	 * @param address
	 *            the telephone number to add
	 * @param type
	 *            the address type, 137 for the sender (FROM) or 151 for a recipient (TO)
	 * @return URI of the new address.
	 */
	private static Uri insertAddress(Context context, String mmsId, String address, int type) throws Exception {
		ContentValues addr_values = new ContentValues();
		addr_values.put("address", address);
		addr_values.put("charset", "106");
		// Every restored address gets the same charset value.
		addr_values.put("type", Integer.valueOf(type));
		Uri partUri = Uri.parse("content://mms/" + mmsId + "/addr");
		Uri insertedUri = context.getContentResolver().insert(partUri, addr_values);
		String uri = "Addr uri is " + insertedUri.toString();

		return insertedUri;
	}

	/**
	 * insert text part into the database
	 *
	 * @param context
	 * @param part
	 * @param mmsID
	 */
	private static void insertTextPart(Context context, MmsTextPart part, String mmsID) {
		// Stores a text part with its content type fixed to text/plain and the same charset value
		// that insertAddress uses. The text goes into the row's text column, so unlike insertPart
		// no data stream is written.
		ContentValues values = new ContentValues();

		values.put("mid", mmsID);
		values.put("ct", "text/plain");
		values.put("chset", "106");
		values.put("cid", part.contentId);
		values.put("name", part.name);
		values.put("cl", part.contentLocation);
		values.put("text", part.text);

		Uri partsTable = Uri.parse("content://mms/" + mmsID + "/part");
		context.getContentResolver().insert(partsTable, values);
	}

	/**
	 * Gets the thread ID for the given recipients, allocating one if needed.
	 *
	 * @param context
	 * @param recipients
	 * @return the thread ID
	 */
	@SuppressLint("NewApi")
	public static long getOrCreateThreadId(Context context, Set<String> recipients) {
		Uri.Builder uriBuilder = THREAD_ID_URI.buildUpon();

		for (String recipient : recipients) {
			uriBuilder.appendQueryParameter("recipient", recipient);
		}

		Uri uri = uriBuilder.build();
		Cursor cursor = context.getContentResolver().query(uri, ID_PROJECTION, null, null, null);

		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getLong(0);
				}
			} finally {
				cursor.close();
			}
		}

		throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
	}
}
