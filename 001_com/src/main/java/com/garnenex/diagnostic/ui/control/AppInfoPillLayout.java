/*
 * A layout that shows one app's icon, name, package name and a titled usage value. The constructor
 * inflates the pill layout into itself and caches each child, and the setters only forward values
 * to those cached views, so they work right after construction.
 */
package com.garnenex.diagnostic.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.android.R;

public class AppInfoPillLayout extends RelativeLayout {
    private ImageView appIcon;
    private TextView appName;
    private TextView packageName;
    private TextView appUsageTitleView;
    private TextView appUsageView;

    private LinearLayout usageContainer;

    public AppInfoPillLayout(Context context) {
        // Passing null attrs still goes through the three-argument constructor, so the
        // alertAppPillStyle default applies.
        this(context, null);
    }

    public AppInfoPillLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.alertAppPillStyle);
    }

    public AppInfoPillLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.app_info_pill_layout, this);
        appIcon = (ImageView) findViewById(R.id.app_icon);
        appName = (TextView) findViewById(R.id.app_name);
        packageName = (TextView) findViewById(R.id.app_package);
        // Parent of both usage texts, so hiding it hides the usage title and value together.
        usageContainer = (LinearLayout) findViewById(R.id.app_usage_info);
        appUsageTitleView = (TextView) findViewById(R.id.app_usage_title);
        appUsageView = (TextView) findViewById(R.id.app_usage);
    }

    public void setAppIcon(Drawable drawable) {
        appIcon.setImageDrawable(drawable);
    }

    public void setAppName(String name) {
        appName.setText(name);
    }

    public void setPackageName(String packageName) {
        this.packageName.setText(packageName);
    }

    public void setAppUsageTitle(String usageTitle) {
        appUsageTitleView.setText(usageTitle);
    }

    public void setAppUsage(String usageValue) {
        appUsageView.setText(usageValue);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setUsageContainerVisibility(int visibility) {
        usageContainer.setVisibility(visibility);
    }
}
