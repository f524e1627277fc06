/*
 * Shows trending troubleshooting articles. A loading spinner shows first, then either the articles
 * or an unavailable message replaces it. init inflates the layout into this view, keeps references
 * to its parts and creates an image cache. showArticles binds the first article to the large
 * featured slot with a tinted header image and appends the rest as striped rows. showUnavailable
 * hides the list instead. Every click handler forwards the title and url to the listener set
 * through setTrendingTopicClickedListener, which is looked up at click time.
 */
package com.garnenex.troubleshooting.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;
import com.garnenex.troubleshooting.ui.images.TroubleshootingImageCache;
import com.garvimex.android.R;

public class TrendingTopicsView extends LinearLayout {
    private TroubleshootingImageCache imageCache;

    private LayoutInflater inflater;
    private TextView titleText;
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView unavailableText;
    private LinearLayout articlesContainer;

    /**
     * May be null; clicks are then ignored.
     */
    private TrendingTopicClickListener clickListener;

    public interface TrendingTopicClickListener {
        public void onTopicClicked(String title, String url);
    }

    public TrendingTopicsView(final Context context) {
        super(context);
        init(context);
    }

    public TrendingTopicsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TrendingTopicsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrendingTopicsView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                              final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view puts the layout's children directly under it, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.trending_topics_layout, this);

        titleText = (TextView) findViewById(R.id.trending_topic_item_1_title);
        imageView = (ImageView) findViewById(R.id.trending_topic_item_1_image);
        progressBar = (ProgressBar) findViewById(R.id.trending_topic_progress_bar);
        unavailableText = (TextView) findViewById(R.id.trending_topics_unavailable);
        articlesContainer = (LinearLayout) findViewById(R.id.trending_topics_container);

        imageCache = new TroubleshootingImageCache(context);
    }

    public void showArticles(TroubleshootingArticle[] articles) {
        progressBar.setVisibility(View.GONE);
        articlesContainer.setVisibility(View.VISIBLE);

        // First article is "featured" display. Show remaining articles in list
        bindFeaturedArticle(articles[0]);
        // articles must hold at least one element, or articles[0] throws. With four articles,
        // index 0 is featured and indices 1 to 3 become rows.
        for (int i = 1; i < articles.length; i++) {
            // ThemeHelper picks the stripe from the row index. The value is a color resource id,
            // which addArticleItem resolves with getColor.
            int backgroundResource = ThemeHelper.zebraStripeColor(i);
            addArticleItem(articles[i], backgroundResource);
        }
    }

    public void showUnavailable() {
        progressBar.setVisibility(View.GONE);
        articlesContainer.setVisibility(View.GONE);
        unavailableText.setVisibility(View.VISIBLE);
    }

    private void bindFeaturedArticle(final TroubleshootingArticle article) {
        titleText.setText(article.title);
        imageCache.loadResized(article.headerUrl, imageView, 0,
                               R.drawable.image_placeholder_background, false);

        int color = ThemeHelper.anchorColor(getContext());
        // Alpha 191 of 255 tints the image with the anchor color at about 75% opacity, replacing
        // that color's own alpha.
        imageView.setColorFilter(Color.argb(191,
                                            Color.red(color),
                                            Color.green(color),
                                            Color.blue(color)));

        // The whole container gets the featured article's click. Rows added later carry their own
        // listeners, and a clickable row handles its own clicks.
        articlesContainer.setOnClickListener(createClickListener(article.title, article.url));
    }

    private void addArticleItem(TroubleshootingArticle article, int backgroundResource) {
        // attachToRoot is false, so the row takes the container's layout params but joins it only
        // through the addView call below.
        View articleItem = inflater.inflate(
                               R.layout.troubleshooting_list_item_layout, articlesContainer, false);
        articleItem.setBackgroundColor(getResources().getColor(backgroundResource));

        TextView articleTitle = (TextView) articleItem
                                .findViewById(R.id.troubleshooting_list_item_title);
        articleTitle.setText(article.title);

        imageCache.loadSized(article.thumbnailUrl,
                             (ImageView) articleItem.findViewById(R.id.troubleshooting_list_item_image),
                             R.drawable.image_placeholder_background,
                             R.drawable.image_placeholder_background,
                             false);

        articleItem.setOnClickListener(createClickListener(article.title, article.url));

        // Rows are appended; nothing already in the container is removed.
        articlesContainer.addView(articleItem);
    }

    private OnClickListener createClickListener(final String title, final String url) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click, so a listener set after showArticles still receives
                // clicks.
                if (clickListener != null) {
                    clickListener.onTopicClicked(title, url);
                }
            }
        };
    }

    public void setTrendingTopicClickedListener(TrendingTopicClickListener listener) {
        clickListener = listener;
    }
}
