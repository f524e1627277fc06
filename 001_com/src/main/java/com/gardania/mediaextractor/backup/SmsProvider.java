package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.SmsMessage2;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Writes and reads the text messages the SMS provider batches. Each batch is one JSON line {"sms":[...]} of SmsMessage2 items.
 */
public class SmsProvider extends JsonBatchHandler {

    public SmsProvider(Context context) {
        super(context, "sms", new TypeToken<Vector<SmsMessage2>>() {
        }.getType());
    }
}
