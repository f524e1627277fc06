package com.garnenex.diagnostic.data.source;

import android.content.Context;
import android.os.Parcel;

import com.garnenex.diagnostic.data.model.app.performance.HistoryItem;
import com.garnenex.diagnostic.data.model.app.performance.HistorySummary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The recent app performance history, kept in a file of the app's files folder. Only the newest
 * MAX_ITEMS items are kept.
 */
public class HistoryStore {
    static final int MAX_ITEMS = 48;
    private static final Object lock = new Object();

    private final File file;

    public HistoryStore(Context context) {
        this.file = new File(context.getFilesDir(), "app_history.bin");
    }

    public List<HistoryItem> getHistory() {
        synchronized (lock) {
            return read();
        }
    }

    /**
     * Stores item after the others and returns the history kept.
     */
    public List<HistoryItem> addItem(HistoryItem item) {
        synchronized (lock) {
            List<HistoryItem> history = read();
            history.add(item);
            while (history.size() > MAX_ITEMS) {
                history.remove(0);
            }
            write(history);
            return history;
        }
    }

    public HistorySummary summarize(List<HistoryItem> history) {
        return new HistorySummary(history);
    }

    public HistorySummary getSummary() {
        return summarize(getHistory());
    }

    private List<HistoryItem> read() {
        List<HistoryItem> items = new ArrayList<>();
        if (!file.exists()) {
            return items;
        }
        Parcel parcel = Parcel.obtain();
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            parcel.unmarshall(data, 0, read);
            parcel.setDataPosition(0);
            parcel.readTypedList(items, HistoryItem.CREATOR);
        } catch (IOException | RuntimeException e) {
            items.clear();
        } finally {
            parcel.recycle();
        }
        return items;
    }

    private void write(List<HistoryItem> items) {
        Parcel parcel = Parcel.obtain();
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                parcel.writeTypedList(items);
                out.write(parcel.marshall());
                out.getFD().sync();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            // the history stays as it was
            tmp.delete();
        } finally {
            parcel.recycle();
        }
    }
}
