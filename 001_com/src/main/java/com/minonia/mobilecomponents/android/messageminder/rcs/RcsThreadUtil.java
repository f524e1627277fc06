/*
 * Finds, creates and labels RCS conversation threads through the mms-sms content provider.
 * getOrCreateThreadId2 looks up the IM thread for a session ID. If none is found, it queries a
 * thread-by-session URI that may allocate a thread for the participants. It then updates the IM
 * thread row with type values and, when newer, the message's alias. readThreadType reads the same
 * row and copies its type and alias onto the message as attributes.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mockable.android.text.TextUtils;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RcsThreadUtil {
    public final Context context;
    public final Log log;
    public final TextUtils textUtils;

    @Inject
    public RcsThreadUtil(Context context, Log log, TextUtils textUtils) {
        this.context = context;
        this.log = log;
        this.textUtils = textUtils;
    }

    public final Long getOrCreateThreadId2(String groupId, HashSet<String> participants, int type, Message message, MessageType.Subtype subtype) {
        long threadId = -1;
        String alias = null;
        long aliasDate = 0;
        Uri threadsUri = null;

        Log aLog = log;
        String selection = "session_id" + "=?";
        // Takes the first row's thread ID, stored alias and alias date, read from the column named
        // by the subtype's primary attribute. A failed query is logged and treated as no match.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://mms-sms/im-threads"), null, selection, new String[]{String.valueOf(groupId)}, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                threadId = cursor.getLong(cursor.getColumnIndex("normal_thread_id"));
                aliasDate = cursor.getLong(cursor.getColumnIndex(subtype.getPrimaryAttribute().columnName));
                alias = cursor.getString(cursor.getColumnIndex("alias"));
            }
        } catch (Exception ex) {
            aLog.e("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "sessionInsert(): im_thread query error:", ex, new Object[0]);
        }
        // A zero or negative ID means the session lookup found nothing usable, so the thread is
        // resolved by session and participants instead.
        if (threadId <= 0) {
            /* we could not find a thread with session_id, find it by members of the session */

            if (!participants.isEmpty() && ( type == 3 || type == 2 )) {
                 // For group types 2 and 3 this adds an entry to the caller's own set, so the
                 // caller sees the change and one more recipient parameter is sent.
                 participants.add("");
            }

            aLog.d("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "getOrCreateThreadId sessionId " + groupId, new Object[0]);

            Uri.Builder uriBuilder = Uri.parse("content://mms-sms/thread-by-sessionId").buildUpon();

            if (groupId != null) {
                uriBuilder.appendQueryParameter("session_id", groupId);
            }

            // subject is always sent, while session_id and type are sent only when groupId is
            // non-null and type is not negative. Example: groupId g1, type 2 and participants {a,
            // b} send session_id=g1, subject, type=2, both create flags, and a recipient parameter
            // for a, b and the added entry.
            uriBuilder.appendQueryParameter("subject", "");

            if (type >= 0) {
                uriBuilder.appendQueryParameter("type", Integer.toString(type));
            }

            uriBuilder.appendQueryParameter("createthread", String.valueOf(true));
            uriBuilder.appendQueryParameter("force_createthread", "false");

            for (String number : participants) {
                uriBuilder.appendQueryParameter("recipient", number);
            }
            threadsUri = uriBuilder.build();

            // Reset to -1 so that a null cursor, no rows or a query exception all reach the check
            // below as a failure.
            threadId = -1L;
            try (Cursor cursor = context.getContentResolver().query(threadsUri, new String[]{"_id"}, null, null, null)) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        threadId = cursor.getLong(0);
                    } else {
                        log.w("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "getOrCreateThreadId returned no rows!", new Object[0]);
                        threadId = -1L;
                    }
                }
            }
            catch (Exception e) {
                log.w("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "getOrCreateThreadId() : " + e, new Object[0]);
            }

            // Only -1 throws; a zero from the provider passes here but skips the update below,
            // which needs a positive ID.
            if (threadId == -1) {
                throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
            }
        }
        if (threadId > 0) {
            ContentValues threadValues = new ContentValues();
            // Types 2 and 3 are stored as im_type 2 with opened and conversation_type set. Other
            // positive types are stored as their own im_type, and zero or negative types add no
            // type values.
            if (type == 3 || type == 2) {
                threadValues.put("opened", 1);
                threadValues.put("im_type", 2);
                threadValues.put("conversation_type", 3);
            } else if (type > 0) {
                threadValues.put("im_type", type);
            }
            String alia = null;

            try {
                // The new alias comes from the message's tA attribute; a read failure is logged
                // and leaves it null, which skips the alias update.
                alia = AbstractClientMessageStore.findAttributeValue("tA", message.getAttributes());
            } catch (Exception e) {
                log.e("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "Exception reading the alias from Message: ", e, new Object[0]);
            }

            if (!android.text.TextUtils.isEmpty(alia)) {
                String aliasDtStr = null;
                String toMatch = subtype.getPrimaryAttribute().attributeName;
                try {
                    aliasDtStr = AbstractClientMessageStore.findAttributeValue(toMatch, message.getAttributes());
                } catch (Exception e) {
                    log.e("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "Exception reading the alias from Message: ", e, new Object[0]);
                }
                // The alias is written when the thread has no stored alias, or when the message's
                // date attribute is later than the stored alias date. Example: with a stored date
                // of 100, a message date of 150 writes the alias, while 100 keeps the old one. A
                // date that fails to parse is logged and still lets the alias through.
                boolean aliasDateGreater = true;
                if (!android.text.TextUtils.isEmpty(alias)) {
                    try {
                        long aliasDtLong = Long.parseLong(aliasDtStr);
                        if (aliasDtLong <= aliasDate) {
                            aliasDateGreater = false;
                        }
                    } catch (Exception ex) {
                        log.e("com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil", "Exception parsing date while adding Alias: ", ex, new Object[0]);
                    }
                }

                if (aliasDateGreater) {
                    threadValues.put("alias", alia);
                    // The date column receives the raw attribute string, which is null when the
                    // attribute was missing.
                    threadValues.put("date", aliasDtStr);
                }
            }
            threadsUri = Uri.parse("content://mms-sms/im-threads");
            // The IM thread row is selected by its normal_thread_id, which equals the resolved
            // thread ID.
            context.getContentResolver().update(threadsUri, threadValues, "normal_thread_id" + "=" + threadId, null);
        }

        return threadId;
    }

    public final String readThreadType(Message msg, String aGroupId) {
        Cursor cursor = null;
        String threadType = null;
        String selection = "session_id" + "=?";
        try {
            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(Uri.parse("content://mms-sms/im-threads"), null, selection, new String[]{String.valueOf(aGroupId)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The type from the first matching row is added to the message as threadType. The
                // alias is added under tA, the key getOrCreateThreadId2 reads, but only when it is
                // non-empty.
                threadType = cursor.getString(cursor.getColumnIndex("im_type"));
                List attributes = msg.getAttributes();
                String key = "threadType";
                Attribute threadTypeAttribute = new Attribute(key, threadType);
                attributes.add(threadTypeAttribute);
                String alias = cursor.getString(cursor.getColumnIndex("alias"));
                boolean isEmpty = android.text.TextUtils.isEmpty(alias);
                if (!isEmpty) {
                    List attributes2 = msg.getAttributes();
                    String key2 = "tA";
                    Attribute threadAliasAttribute = new Attribute(key2, alias);
                    attributes2.add(threadAliasAttribute);
                }
            }
        } catch (Exception ex) {
            // Any error, such as a missing column, is logged as a warning, and the type read so
            // far, or null, is returned; the finally block closes the cursor either way.
            Log log = this.log;
            String message = "getRcsThreadType error: ";
            String exceptionStr = ex.toString();
            String concatString = message.concat(exceptionStr);
            Object[] emptyArray = new Object[]{};
            String tag = "com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil";
            log.w( tag, concatString, emptyArray);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return threadType;
    }

}
