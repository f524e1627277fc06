package com.garnenex.troubleshooting.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnenex.troubleshooting.api.AlertUrlFormatterImpl;

/**
 * Shows one help article. Callers name it by its address, or by its tag (a slug such as
 * "low-battery"), whose formatted article the backend serves.
 */
public class TroubleshootingArticleActivity extends AppCompatActivity {
    private static final String EXTRA_ARTICLE = "article";

    public static void start(Context context, String article) {
        Intent intent = new Intent(context, TroubleshootingArticleActivity.class);
        intent.putExtra(EXTRA_ARTICLE, article);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openArticle(Context context, String article) {
        start(context, article);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String url = articleUrl(getIntent().getStringExtra(EXTRA_ARTICLE));
        if (url == null) {
            // No article given, or its tag can't make an address: nothing to show.
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    private String articleUrl(String article) {
        if (article == null || article.isEmpty()) {
            return null;
        }
        if (article.startsWith("http://") || article.startsWith("https://")) {
            return article;
        }
        return AlertUrlFormatterImpl.create(this).formatAlertUrl(article);
    }
}
