/*
 * Gathers analytics event identifiers as int constants, each taken from a string resource ID in
 * R_2, so callers name an event by resource rather than by literal text.
 */
package com.minonia.android.analytics.api.filter;

import com.minonia.android.analytics.api.R_2;

/**
 * Interface fields are implicitly public static final. The values are resource IDs rather than
 * event names, so they must be resolved through Resources to get the text.
 */
public interface AnalyticsEventConstants {

    int eventAppError = R_2.string.event_app_error;

    int eventBackupCompleted = R_2.string.event_backup_completed;

    int eventDebugChunkResponse = R_2.string.event_debug_chunk_response;

    int eventContactCount = R_2.string.event_contact_count;

    int eventBackupSkippedContacts = R_2.string.event_backup_skipped_contacts;

    int eventBackupSkippedMedia = R_2.string.event_backup_skipped_media;

    int eventBackupSkippedCallLogs = R_2.string.event_backup_skipped_call_logs;

    int eventBackupSkippedMessages = R_2.string.event_backup_skipped_messages;

    int eventMediaBackupComplete = R_2.string.event_media_backup_complete;

    int eventBackgroundProcessingTaskSubmitted =
            R_2.string.event_background_processing_task_submitted;

    int eventBackgroundProcessingTaskRemoved = R_2.string.event_background_processing_task_removed;

    int eventBackgroundProcessingTaskExecuted = R_2.string.event_background_processing_task_executed;

}
