package com.garnenex.diagnostic.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.garvimex.android.R;

/**
 * An alert page whose primary action opens the troubleshooting article on the alert and whose
 * secondary text offers to ignore it, each tracked under the alert's name.
 */
public class ArticleAlertFragment extends AlertFragment {
    private final String alertName;
    private final String articleSlug;

    protected ArticleAlertFragment(String alertName, String articleSlug) {
        this.alertName = alertName;
        this.articleSlug = articleSlug;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        getView().findViewById(R.id.alert_fragment_primary_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(alertName, "Troubleshooting article");
                openArticle(articleSlug);
            }
        });
        TextView moreAction = (TextView) getView().findViewById(R.id.alert_fragment_more_action);
        moreAction.setText(R.string.ignore);
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIgnoreDialog(alertName);
            }
        });
    }
}
