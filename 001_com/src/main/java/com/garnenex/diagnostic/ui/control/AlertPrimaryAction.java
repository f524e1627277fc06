/*
 * A clickable action row that inflates an icon-and-title layout into itself and styles it from XML
 * attributes. Construction inflates the layout from getLayoutId, caches the title view and, only
 * when attributes are supplied, reads the styleable set once and passes that one TypedArray to
 * each apply step before recycling it. Public setters change the title, its typeface style and the
 * icon after construction.
 */
package com.garnenex.diagnostic.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.android.R;

public class AlertPrimaryAction extends RelativeLayout {

    /**
     * Cached after inflation so the title setters do not search the view tree on each call.
     */
    TextView titleView;

    public AlertPrimaryAction(Context context) {
        // With no AttributeSet, init skips every styled attribute, so title, tint, icon and
        // background all stay as the inflated layout defines them.
        this(context, null, R.attr.alertLayoutStyle);
    }

    public AlertPrimaryAction(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.alertLayoutStyle);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AlertPrimaryAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Overridable so a subclass can supply another layout, but that layout must still contain
        // the title and icon ids or the later lookups return null.
        inflate(context, getLayoutId(), this);
        titleView = (TextView) findViewById(R.id.alert_primary_action_text);
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            // Attributes resolve against alertPrimaryActionStyle regardless of the defStyleAttr
            // handed to the constructor.
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.AlertPrimaryAction,
                    R.attr.alertPrimaryActionStyle, 0);
            applyTitleAttr(a);
            applyTitleColor(a);
            applyIconTint(a);
            applyIconDrawable(a);
            applyBackground(a);
            // The array must not be read after recycle, so every apply step runs before it.
            a.recycle();
        }

        setFocusable(true);
        setClickable(true);
    }

    protected int getLayoutId() {
        return R.layout.alert_fragment_primary_action_layout;
    }

    private void applyTitleAttr(TypedArray a) {
        // Index 2 holds the title text; when it is absent the layout's own text stays.
        if (a.hasValue(2)) {
            titleView.setText(a.getString(2));
        }
    }

    private void applyTitleColor(TypedArray a) {
        // With no color set, the title keeps its layout color.
        int color = a.getColor(3, -1);
        if (a.hasValue(3)) {
            titleView.setTextColor(color);
        }
    }

    private void applyIconTint(TypedArray a) {
        ImageView image = (ImageView) findViewById(R.id.alert_primary_action_icon);
        // The -1 fallback is never applied, since the tint is set only when index 1 has a value.
        int iconTint = a.getColor(1, -1);
        if (a.hasValue(1)) {
            image.setColorFilter(iconTint);
        }
    }

    private void applyIconDrawable(TypedArray a) {
        ImageView image = (ImageView) findViewById(R.id.alert_primary_action_icon);
        if (a.hasValue(0)) {
            image.setImageDrawable(a.getDrawable(0));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground(TypedArray a) {
        // A missing index 4 falls back to the alert color resource, so a styled instance always
        // ends up with some background.
        if (a.hasValue(4)) {
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(a.getDrawable(4));
            } else {
                setBackgroundDrawable(a.getDrawable(4));
            }
        } else {
            setBackgroundColor(getResources().getColor(R.color.alert));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(Spanned spanned) {
        titleView.setText(spanned);
    }

    public void setTextStyle(int style) {
        titleView.setTypeface(null, style);
    }

    public void setIcon(int resId) {
        ImageView image = (ImageView) findViewById(R.id.alert_primary_action_icon);
        image.setImageResource(resId);
    }
}
