/*
 * Looks up and creates conversation threads for RCS sessions through the mms-sms content provider.
 * Both methods first search the im-threads rows by session_id. getRcsThreadType returns the row's
 * im_type. getOrCreateThreadId2 returns the row's normal_thread_id, or else asks the
 * thread-by-sessionId URI for a thread and then updates the matching im-threads row with a type
 * derived from saveType. Query failures are logged, not thrown, except when no thread id can be
 * obtained at all.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RcsThreadUtil {

    private static final String LOG_TAG = "com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsThreadUtil";

    public final Context context;
    public final Log log;

    @Inject
    public RcsThreadUtil(Context context, Log log) {
        this.context = context;
        this.log = log;
    }

    /*
     * Returns the thread type of the im_thread of the given session.
     * If no im_thread is found, returns null.
     */
    public String getRcsThreadType(String sessionId) {
        String imType = null;
        String where = "session_id=?";
        // String.valueOf turns a null sessionId into the text "null", which is then matched
        // literally.
        String[] whereArgs = new String[]{String.valueOf(sessionId)};
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://mms-sms/im-threads"), null, where, whereArgs, null)) {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    imType = cursor.getString(cursor.getColumnIndex("im_type"));
                }
            }
        } catch (Exception e) {
            // Errors are logged at debug level and the method returns null, the same result as
            // when no row matches.
            log.d(LOG_TAG, "getRcsThreadType error: " + e.toString());
        }
        return imType;
    }

    public Long getOrCreateThreadId2(String sessionId, Set<String> recipients, int saveType) {

        Uri.Builder uriBuilder;
        long id = -1;
        Cursor cursor = null;
        String where = "session_id=?";
        String[] whereArgs = new String[]{String.valueOf(sessionId)};
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://mms-sms/im-threads"), null, where, whereArgs, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The first matching row's normal_thread_id is taken.
                    id = cursor.getLong(cursor.getColumnIndex("normal_thread_id"));
                }
            }
        } catch (Exception e) {
            log.error(LOG_TAG, "sessionInsert(): im_thread query error:", e, new Object[0]);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An existing positive thread id is returned at once, without touching recipients or
        // creating anything.
        if (id > 0) {
            return id;
        }

        // For saveType 2 or 3 with at least one recipient, an empty string is added to the
        // caller's own set, so that set is changed.
        if (recipients != null && !recipients.isEmpty() && (saveType == 3
                                                        || saveType == 2)) {
            // add an empty dummy recipient
            recipients.add("");
        }
        log.info(LOG_TAG, "getOrCreateThreadId sessionId " + sessionId, new Object[0]);


        uriBuilder = Uri.parse("content://mms-sms/thread-by-sessionId").buildUpon();

        // A null session id leaves the parameter off, and a negative saveType below leaves off the
        // type.
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("session_id", sessionId);
        }

        uriBuilder.appendQueryParameter("subject", "");

        if (saveType >= 0) {
            uriBuilder.appendQueryParameter("type", Integer.toString(saveType));
        }

        uriBuilder.appendQueryParameter("createthread", String.valueOf(true));
        uriBuilder.appendQueryParameter("force_createthread", "false");
        if (recipients != null) {
            for (String recipient : recipients) {
                // Each recipient becomes its own repeated "recipient" parameter, including the
                // empty one added above.
                uriBuilder.appendQueryParameter("recipient", recipient);
            }
        }

        Uri uri = uriBuilder.build();
        long threadId = -1;
        cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    threadId = cursor.getLong(0);
                } else {
                    log.d(LOG_TAG, "getOrCreateThreadId returned no rows!");
                }
            }
        } catch (Exception e) {
            log.d(LOG_TAG, "getOrCreateThreadId() : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // threadId stays -1 when the query throws, returns a null cursor or returns no rows, and
        // each of these cases ends in this exception.
        if (threadId == -1) {
            throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
        } else {
            id = threadId;
            // A zero or negative id other than -1 is returned as is, without the im-threads
            // update.
            if (id > 0) {
                ContentValues values = new ContentValues();
                // For example, saveType 3 writes im_type 2 and opened 1, saveType 1 writes im_type
                // 1, and saveType 0 writes no values.
                if (saveType == 3 || saveType == 2) {
                    values.put("im_type", 2);
                    values.put("opened", 1);
                } else if (saveType > 0) {
                    values.put("im_type", saveType);
                }
                // The im-threads row is matched by normal_thread_id, with the long id written
                // directly into the where string.
                context.getContentResolver().update(Uri.parse("content://mms-sms/im-threads"), values, "normal_thread_id=" + id, null);
            }
        }
        return id;
    }
}
