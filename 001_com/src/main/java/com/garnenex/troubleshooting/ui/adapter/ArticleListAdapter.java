package com.garnenex.troubleshooting.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;

import java.util.List;

/**
 * Lists troubleshooting articles by title; tapping one tracks the given event with the article's
 * title and address and opens it.
 */
public class ArticleListAdapter extends ArrayAdapter<TroubleshootingArticle> {
    private final Analytic.Event tapEvent;

    public ArticleListAdapter(Context context, int resource, Analytic.Event tapEvent) {
        super(context, resource, android.R.id.text1);
        this.tapEvent = tapEvent;
    }

    public void addArticles(List<TroubleshootingArticle> articles) {
        addAll(articles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final TroubleshootingArticle article = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(article.title);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeanServices.getAnalytics(getContext()).track(new Analytic.Builder()
                        .withEvent(tapEvent)
                        .withProperty(Analytic.Property.TITLE, article.title)
                        .withProperty(Analytic.Property.URL, article.url)
                        .build());
                TroubleshootingArticleActivity.start(getContext(), article.url);
            }
        });
        return row;
    }
}
