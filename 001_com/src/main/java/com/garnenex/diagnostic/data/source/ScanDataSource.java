package com.garnenex.diagnostic.data.source;

import com.garnenex.base.data.dao.FileKeyValueDao;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A list of strings (the alerts the user chose to ignore) kept in the key-value store as a JSON
 * array. A null key uses IGNORED_ALERTS_KEY.
 */
public class ScanDataSource {
    public static final String IGNORED_ALERTS_KEY = "ignored_alerts";

    private final FileKeyValueDao dao;
    private final String key;

    public ScanDataSource(FileKeyValueDao dao, String key) {
        this.dao = dao;
        this.key = key != null ? key : IGNORED_ALERTS_KEY;
    }

    public ArrayList<String> load() {
        ArrayList<String> list = new ArrayList<>();
        String stored = dao.getString(key);
        if (stored == null || stored.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    public void save(ArrayList<String> list) {
        dao.putString(key, new JSONArray(list).toString());
    }

    public void clear() {
        dao.remove(key);
    }
}
