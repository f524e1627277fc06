package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Backup;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Writes and reads the contacts ContactsExtractor batches. Each batch is one JSON line {"contacts":[...]} of Backup items.
 */
public class ContactsHandler extends JsonBatchHandler {

    public ContactsHandler(Context context) {
        super(context, "contacts", new TypeToken<Vector<Backup>>() {
        }.getType());
    }
}
