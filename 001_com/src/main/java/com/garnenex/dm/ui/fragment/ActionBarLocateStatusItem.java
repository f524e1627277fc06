/*
 * A compound row view showing an icon, a title, a detail line, a status icon and a divider, all
 * inflated from one layout into this RelativeLayout. Callers set the texts and icon through
 * resource IDs and switch the whole row between full opacity and a dimmed look with setEnabled.
 * Every constructor ends in the three-argument one, so each instance starts with the divider
 * visible and the row enabled.
 */
package com.garnenex.dm.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

public class ActionBarLocateStatusItem extends RelativeLayout {

    private TextView title;
    private TextView detail;
    private ImageView image;
    private ImageView statusImage;
    private View divider;

    public ActionBarLocateStatusItem(Context context) {
        this(context, null);
    }

    public ActionBarLocateStatusItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below find them. The children must be cached before setDividerVisible and
     * setEnabled run, because both dereference these fields.
     */
    public ActionBarLocateStatusItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.actionbar_locate_item, this, true);
        image = (ImageView) findViewById(R.id.status_item_image);
        title = (TextView) findViewById(R.id.status_item_title);
        detail = (TextView) findViewById(R.id.status_item_detail);
        statusImage = (ImageView) findViewById(R.id.status_item_status_image);
        divider = findViewById(R.id.status_item_divider);

        setDividerVisible(true);
        setEnabled(true);
    }

    public void setTitle(int titleResourceId) {
        title.setText(titleResourceId);
    }

    public void setDetails(int detailResourceId) {
        detail.setText(detailResourceId);
    }

    public void setImage(int imageResourceId) {
        // The drawable is looked up from the view's own resources at call time, so the resource ID
        // must belong to this app's resources.
        image.setImageDrawable(getResources().getDrawable(imageResourceId));
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * This changes only the colors and alpha of the child views. Enabled uses alpha 255 and tints
     * the status icon with the help color. Disabled uses alpha 63, about a quarter of full opacity
     * since 63/255 ≈ 0.25, and clears the tint.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            statusImage.setColorFilter(getResources().getColor(R.color.help), PorterDuff.Mode.SRC_ATOP);
            statusImage.setAlpha(255);
            image.setAlpha(255);
            // The text colors get the same alpha values as the images through ViewUtils.withAlpha,
            // so images and text fade together.
            title.setTextColor(ViewUtils.withAlpha(getResources().getColor(R.color.content), 255));
            detail.setTextColor(ViewUtils.withAlpha(getResources().getColor(R.color.light_accent), 255));
        } else {
            statusImage.setColorFilter(null);
            statusImage.setAlpha(63);
            image.setAlpha(63);
            title.setTextColor(ViewUtils.withAlpha(getResources().getColor(R.color.content), 63));
            detail.setTextColor(ViewUtils.withAlpha(getResources().getColor(R.color.light_accent), 63));
        }
    }
}
