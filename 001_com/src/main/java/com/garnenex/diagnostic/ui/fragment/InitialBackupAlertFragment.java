/*
 * Alert screen asking the user to set up a first backup. The primary action sets backupRequested
 * and opens a screen through ActivityHelperFactory. When the fragment next resumes, onResume
 * enables a BackupScheduler, registers and refreshes it, and closes the overlay if the result is
 * 0. The secondary text becomes an ignore action, and the article link opens the backup article.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.backup.alert.BackupScheduler;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.android.R;

public class InitialBackupAlertFragment extends AlertFragment {

    TroubleshootingArticleLinkView articleLink;
    AlertPrimaryAction primaryAction;
    TextView moreAction;

    /**
     * Set only by the primary action and cleared in onResume, so the scheduler check runs once per
     * trip away from this screen, not on every resume.
     */
    private boolean backupRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        primaryAction = (AlertPrimaryAction) view.findViewById(R.id.alert_fragment_primary_action);
        articleLink = (TroubleshootingArticleLinkView) view.findViewById(R.id.troubleshooting_article_link_view);
        moreAction = (TextView) view.findViewById(R.id.alert_fragment_more_action);

        return view;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        trackViewed();
        loadRepository();
        isAlertMissing();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.initial_backup_alert_fragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-check once the user comes back from the backup screen
        if (backupRequested) {
            BackupScheduler backupScheduler = new BackupScheduler(getActivity());
            // setEnabled returns the scheduler itself, so registration and refresh run on the
            // enabled instance. Any result other than 0 leaves the alert shown.
            int result = backupScheduler.setEnabled(true).registerAndRefresh();

            if (result == 0) {
                closeOverlay();
            }
            // Cleared whatever the result, so the check does not repeat on later resumes until the
            // user taps the action again.
            backupRequested = false;
        }
    }

    private void trackViewed() {
        primaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Initial Backup", "Display backup");
                // Set before show() so the flag is already in place when this fragment next
                // resumes.
                backupRequested = true;
                ActivityHelperFactory.create(getActivity()).show();
            }
        });
    }

    private void loadRepository() {
        moreAction.setText(R.string.ignore);
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIgnoreDialog("Initial Backup");
            }
        });
    }

    private void isAlertMissing() {
        articleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackArticle("Initial Backup");
                openArticle("backup");
            }
        });
    }

}
