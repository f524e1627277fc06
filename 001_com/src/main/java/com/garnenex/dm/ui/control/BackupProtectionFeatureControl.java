package com.garnenex.dm.ui.control;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnenex.dm.f.BackupRecord;

/**
 * The secure backup row: the backup verdict, and the size of the last backup against the limit.
 */
public class BackupProtectionFeatureControl extends ProtectionFeatureItem {
    private final TextView usageView;

    public BackupProtectionFeatureControl(Context context) {
        this(context, null);
    }

    public BackupProtectionFeatureControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        usageView = new TextView(context);
        textColumn.addView(usageView);
    }

    public void setUsage(BackupRecord record, long limit) {
        usageView.setText(Formatter.formatShortFileSize(getContext(), record.size) + " / "
                + Formatter.formatShortFileSize(getContext(), limit));
    }
}
