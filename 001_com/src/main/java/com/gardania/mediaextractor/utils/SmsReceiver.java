/*
 * On an incoming SMS broadcast, converts each PDU into an SmsMessage2 marked as an unread inbox
 * message and stores the batch through the SMS BaseProvider. Then, unless MediaExtractor reports a
 * transfer, it opens ComposeSmsActivity with the iconFifth notice.
 */
package com.gardania.mediaextractor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractor;
import com.gardania.mediaextractor.ResourceIds.Drawables;
import com.gardania.mediaextractor.model.SmsMessage2;
import com.gardania.mediaextractor.provider.BaseProvider;

import java.util.Vector;

public class SmsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Vector<SmsMessage2> msgsList = new Vector<SmsMessage2>();

		if (bundle != null) {
			Object[] pdusObj = (Object[]) bundle.get("pdus");

			// Without pdus, it returns before both the save and the notice.
			if (pdusObj == null) {
				return;
			}

			context.getContentResolver();

			for (int i = 0; i < pdusObj.length; i++) {

				SmsMessage2 sms = new SmsMessage2();

				SmsMessage message = null;

				// From API 23 the format extra is passed to createFromPdu so the PDU is decoded in
				// the format it arrived in.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					message = SmsMessage.createFromPdu((byte[]) pdusObj[i],
							bundle.getString("format"));
				} else {
					message = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
				}

				String formatText = "got an sms after call to createFromPdu with format "
						+ bundle.getString("format");

				String address = message.getOriginatingAddress();

				if (address != null) {
					sms.address = address;
				}

				String addressText = "address " + sms.address;

				sms.person = "";

				String timestampText = "sms timestamp = "
						+ message.getTimestampMillis();

				// With reduceZeros true, the epoch millis become a GMT string in the form
				// yyyy-MM-dd'T'HH:mm:ss.SSS.
				sms.date = DateUtils2.formatTimestamp(
						String.valueOf(message.getTimestampMillis()), true);

				String dateText = "date " + sms.date;

				sms.folder = "inbox";
				// Type "1" together with folder "inbox" and read "0" marks the message as received
				// and unread.
				sms.type = "1";

				String folderText = "folder name " + sms.folder + " type " + sms.type;

				sms.subject = message.getPseudoSubject();

				String subjectText = "subject " + sms.subject;

				sms.read = "0";

				String body = message.getMessageBody();
				if (body != null) {
					sms.body = body;
				}

				String bodyText = "body " + sms.body;

				msgsList.add(sms);
			}
			// Runs once after every PDU is converted, so all messages of one broadcast are saved
			// in a single saveItems call.
			BaseProvider.loadStorageOptions(context, true);
			BaseProvider.create(context, FileInfo.FileType.SMS, null, null)
					.saveItems(msgsList);
		}

		// Runs even when the bundle was null, when nothing was saved.
		if (!MediaExtractor.getInstance(context).isDuringTransfer()) {
			Intent i = new Intent(context, ComposeSmsActivity.class);
			i.putExtra("showDialog",
					context.getString(Drawables.iconFifth));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
