package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Backup Reminder"; the primary action opens the "backup-reminder" article.
 */
public class BackupReminderAlertFragment extends ArticleAlertFragment {
    public BackupReminderAlertFragment() {
        super("Backup Reminder", "backup-reminder");
    }
}
