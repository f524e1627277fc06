/*
 * Reads and clears a list of strings kept under one key inside a JSON object that KeyValueDao
 * stores as text. Both methods start from the object the DAO returns; clearing writes the whole
 * object back under "whiteListed_items". Failures are reported to BugTracker and never thrown to
 * the caller.
 */
package com.garvimex.base.data.provider;

import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.dao.KeyValueDao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListStore {
    public KeyValueDao dao;
    /**
     * Key of the JSON array inside the stored object; the clear and read methods must use the same
     * key.
     */
    public String whiteListKey = "whiteListed_insecure_networks";

    public WhiteListStore(KeyValueDao dao) {
        this.dao = dao;
    }

    public final void clearWhiteListedItems() {
        try {
            JSONObject whiteListedItems = this.dao.getWhiteListedItems();
            // Only this key is dropped, so any other keys in the object are kept when it is
            // written back.
            whiteListedItems.remove(this.whiteListKey);
            this.dao.put("whiteListed_items", whiteListedItems.toString());
        } catch (Exception e) {
            BugTracker.report("Failed to store white listed items", e);
        }
    }

    public final ArrayList<String> getWhiteListedItems() {
        ArrayList<String> items = new ArrayList<>();
        try {
            JSONObject whiteListedItems = this.dao.getWhiteListedItems();
            // An empty object means nothing is stored, and the result stays an empty list.
            if (whiteListedItems.length() > 0) {
                // If the object has other keys but not this one, getJSONArray throws, and the
                // catch below returns an empty list.
                JSONArray itemArray = whiteListedItems.getJSONArray(this.whiteListKey);
                int length = itemArray.length();
                for (int i = 0; i < length; i++) {
                    items.add(String.valueOf(itemArray.get(i)));
                }
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse json: ", e);
            // Entries added before a failing element are dropped, so the caller gets either all
            // items or none.
            items.clear();
        }
        return items;
    }
}
