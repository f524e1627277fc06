package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.MmsMessage;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Writes and reads the MMS messages MmsProvider batches. Each batch is one JSON line {"mms":[...]} of MmsMessage items.
 */
public class MmsHandler extends JsonBatchHandler {

    public MmsHandler(Context context) {
        super(context, "mms", new TypeToken<Vector<MmsMessage>>() {
        }.getType());
    }
}
