/*
 * Turns the user's final selection of unused files into an activity result and closes the screen.
 * Each row becomes a map entry from file to its checked flag, stored as a Serializable extra with
 * result code 1.
 */
package com.garnenex.storage.manager.junkcleaner.details.files.result;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.tools.data.UnusedFile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnusedFilesResultHandler implements UnusedFilesResult {
    private Activity activity;

    public UnusedFilesResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(List<SelectableItem<UnusedFile>> items) {
        // A null or empty list sets no result, but the activity is still finished below.
        if (items != null && !items.isEmpty()) {
            Map<UnusedFile, Boolean> map = new HashMap<>(items.size());
            for (SelectableItem<UnusedFile> item : items) {
                map.put(item.item, item.selected);
            }
            Intent intent = new Intent();
            // The cast works because HashMap is Serializable; the receiver gets back the same
            // file-to-flag mapping.
            intent.putExtra("unused_files", (Serializable) map);
            activity.setResult(1, intent);
        }

        activity.finish();
    }
}
