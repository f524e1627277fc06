package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.SmsMessage2;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Reads the text messages of content://sms into SmsMessage2 records, written in batches of ten, and
 * writes records back, skipping those already present. Dates are stored as SmsReceiver stores
 * them: DateUtils2.formatTimestamp in GMT.
 */
public class SmsProvider extends BaseProvider {

	private static final Uri SMS_URI = Uri.parse("content://sms");
	private static final String[] FOLDERS = {"all", "inbox", "sent", "draft", "outbox", "failed", "queued"};
	private String[] projection = {"address", "person", "date", "type", "subject", "read", "body"};

	public SmsProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	public static String getPermission() {
		return Manifest.permission.READ_SMS;
	}

	@Override
	public Object scan(Date since) {
		return null;
	}

	@Override
	public long scanInto(BackupHandler backupHandler) {
		long count = 0;
		if (backupHandler == null) {
			return count;
		}
		String path = backupHandler.preparePath(fileType);
		Vector<SmsMessage2> messages = new Vector<SmsMessage2>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(SMS_URI, projection, null, null, "date ASC");
			while (cursor != null && cursor.moveToNext() && !cancelled) {
				if (messages.size() == 0 && listener != null) {
					listener.ExtractStarted(fileType, cursor.getCount());
				}
				SmsMessage2 sms = new SmsMessage2();
				sms.address = valueOf(cursor.getString(0));
				sms.person = valueOf(cursor.getString(1));
				sms.date = DateUtils2.formatTimestamp(String.valueOf(cursor.getLong(2)), true);
				sms.type = valueOf(cursor.getString(3));
				int type = cursor.getInt(3);
				sms.folder = type >= 0 && type < FOLDERS.length ? FOLDERS[type] : "";
				sms.subject = valueOf(cursor.getString(4));
				sms.read = valueOf(cursor.getString(5));
				sms.body = valueOf(cursor.getString(6));
				messages.add(sms);
				count++;
				if (messages.size() % 10 == 0) {
					backupHandler.writeToFile(messages, path);
					if (listener != null) {
						listener.ExtractProgress(fileType, 10);
					}
					messages = new Vector<SmsMessage2>();
				}
			}
			// The rest after the last batch of ten; an empty file is still written when nothing
			// was read.
			if (messages.size() != 0 || count == 0) {
				backupHandler.writeToFile(messages, path);
				if (listener != null) {
					listener.ExtractProgress(fileType, messages.size());
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.reportError("Error fetching sms", e);
			}
			DebugLog.logDebug("SmsProvider", "Error while Sms fetching");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cancelled ? 0 : count;
	}

	/**
	 * Returns the number of messages inserted; a message with the same address, date and body as
	 * one on the device is skipped. Dates
	 * are compared to the second, the precision parseTimestamp keeps.
	 */
	@Override
	public int saveItems(Object items) {
		int saved = 0;
		if (items == null) {
			return saved;
		}
		for (SmsMessage2 sms : (Vector<SmsMessage2>) items) {
			if (cancelled) {
				break;
			}
			try {
				long date = DateUtils2.isNumeric(sms.date) ? Long.parseLong(sms.date) : DateUtils2.parseTimestamp(sms.date);
				Cursor existing = context.getContentResolver().query(SMS_URI, new String[] {"_id"},
						"address = ? AND date / 1000 = CAST(? AS INTEGER) AND body = ?", new String[] {sms.address, String.valueOf(date / 1000), sms.body}, null);
				boolean exists = existing != null && existing.getCount() > 0;
				if (existing != null) {
					existing.close();
				}
				if (exists) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("address", sms.address);
				values.put("date", date);
				values.put("type", sms.type);
				values.put("subject", sms.subject);
				values.put("read", sms.read);
				values.put("body", sms.body);
				if (context.getContentResolver().insert(SMS_URI, values) != null) {
					saved++;
				}
			} catch (Exception e) {
				if (listener != null) {
					listener.reportError("Error saving sms", e);
				}
			}
		}
		return saved;
	}

	@Override
	public long countItems(Object items) {
		return items != null ? ((Vector<SmsMessage2>) items).size() : 0;
	}

	private static String valueOf(String s) {
		return s == null ? "" : s;
	}
}
