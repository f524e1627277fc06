/*
 * Builds a list row from one inflated layout: a feature icon, title, detail and warning texts, an
 * indicator icon, a divider and an optional widget container. Every constructor funnels into init,
 * which inflates the layout, caches the child views, reads the styled XML attributes, applies them
 * and finally sets up the widget container. A subclass adds a widget only by overriding
 * getWidgetLayoutResourceId. Each color setter writes both the stored field and the matching view.
 * The two apply*Style methods reuse those setters to switch the title and both icons to a theme
 * color.
 */
package com.jalrorio.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorio.mobilemagnet.R;

public class DefaultListControl extends RelativeLayout {

    /**
     * True only after setupWidgetContainer has inflated a non-zero widget layout into the
     * container; false when the container was hidden instead.
     */
    boolean hasWidget;
    TextView titleView;
    TextView detailView;
    TextView warningView;
    ImageView featureIcon;
    ImageView indicatorIcon;

    /**
     * These are the defaults used when an attribute is absent; -1 as an ARGB int is 0xFFFFFFFF,
     * opaque white.
     */
    private int titleColor = -1;
    private int detailColor = -1;
    private int warningColor = -1;
    private int iconTint = -1;
    /**
     * 0 means no tint: init applies a color filter to the indicator only when this is non-zero.
     */
    private int indicatorIconTint = 0;

    public DefaultListControl(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DefaultListControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DefaultListControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * RelativeLayout gained this four-argument constructor in API 21; the annotation only silences
     * the lint check, so callers must run on that level or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultListControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaches the layout's children directly to this view, which must happen before the
        // findViewById calls below can find them.
        inflate(context, R.layout.hl_default_list_control_layout, this);

        // get the views
        featureIcon = (ImageView) findViewById(R.id.icon_feature);
        titleView = (TextView) findViewById(R.id.title);
        detailView = (TextView) findViewById(R.id.description);
        warningView = (TextView) findViewById(R.id.warning);
        indicatorIcon = (ImageView) findViewById(R.id.icon_indicator);

        // Reads the control's styleable attributes from the XML, falling back to the theme
        // attribute named by defStyleAttr.
        final TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.DefaultListControl, defStyleAttr, 0);

        // colors
        titleColor = ta.getColor(R.styleable.DefaultListControl_titleColor, titleColor);
        detailColor = ta.getColor(R.styleable.DefaultListControl_detailColor, detailColor);
        warningColor = ta.getColor(R.styleable.DefaultListControl_warningColor, warningColor);
        iconTint = ta.getColor(R.styleable.DefaultListControl_iconTint, iconTint);
        indicatorIconTint = ta.getColor(R.styleable.DefaultListControl_indicatorIconTint, indicatorIconTint);

        // data
        final CharSequence title = ta.getText(R.styleable.DefaultListControl_title);
        final CharSequence description = ta.getText(R.styleable.DefaultListControl_detailText);
        final CharSequence warning = ta.getText(R.styleable.DefaultListControl_warningText);
        final Drawable icon = ta.getDrawable(R.styleable.DefaultListControl_icon);
        final Drawable feature = ta.getDrawable(R.styleable.DefaultListControl_indicatorIcon);

        // The divider shows unless showDivider is explicitly false.
        final boolean divider = ta.getBoolean(R.styleable.DefaultListControl_showDivider, true);

        // Every value is copied out above because the TypedArray must not be read after recycle.
        ta.recycle();

        // set the values
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        detailView.setText(description);
        detailView.setTextColor(detailColor);
        warningView.setText(warning);
        warningView.setTextColor(warningColor);
        featureIcon.setImageDrawable(icon);
        // Applied unconditionally, so an icon with no iconTint attribute is tinted with the -1
        // default, opaque white.
        featureIcon.setColorFilter(iconTint);
        indicatorIcon.setImageDrawable(feature);

        if (indicatorIconTint != 0) {
            indicatorIcon.setColorFilter(indicatorIconTint);
        }
        // Runs last because the container lookup needs the inflated layout.
        // getWidgetLayoutResourceId is called here from the constructor, before any subclass field
        // initializers run, so an override must return a value that does not depend on subclass
        // fields.
        setShowDivider(divider);
        setupWidgetContainer();
    }


    public void setDetailText(CharSequence detailText) {
        detailView.setText(detailText);
    }

    private void setupWidgetContainer() {
        ViewGroup widgetContainer = (ViewGroup) findViewById(R.id.container);
        int widgetLayoutResId = getWidgetLayoutResourceId();
        // 0 is the sentinel for no widget, and the container is then GONE so it takes no layout
        // space.
        if (widgetLayoutResId != 0) {
            inflate(getContext(), widgetLayoutResId, widgetContainer);
            hasWidget = true;
        } else {
            widgetContainer.setVisibility(GONE);
            hasWidget = false;
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        // the indicator icon is only shown while the control is clickable
        if (clickable) {
            // enable click styles
            indicatorIcon.setVisibility(VISIBLE);
        } else {
            // disable click styles
            indicatorIcon.setVisibility(GONE);
        }
    }

    /*
      Customization Calls
     */
    public void setIcon(int iconResource){
        // The color filter belongs to the ImageView, so a tint set earlier also applies to the new
        // image.
        featureIcon.setImageResource(iconResource);
    }

    public void setIconIndicator(int iconIndicator){
        indicatorIcon.setImageResource(iconIndicator);
    }

    public void setIndicatorIconTint(int tint){
        this.indicatorIconTint = tint;
        indicatorIcon.setColorFilter(tint);
    }

    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;
        featureIcon.setColorFilter(iconTint);
    }

    public void setTitleTextColor(int color) {
        this.titleColor = color;
        titleView.setTextColor(color);
    }

    public void setDetailTextColor(int color) {
        this.detailColor = color;
        detailView.setTextColor(color);
    }

    public void setWarningTextColor(int color) {
        this.warningColor = color;
        warningView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    protected int getWidgetLayoutResourceId() {
        // return an id of 0 to not add a custom widget, override to add a custom layout resource
        return 0;
    }

    public void setShowDivider(boolean showDivider) {
        // INVISIBLE rather than GONE keeps the divider's space, so the row height does not change
        // when it is hidden.
        findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }

    public void setWarningText(CharSequence text) {
        warningView.setText(text);
    }

    public void setWarningVisibility(boolean visible) {
        // Unlike the divider, the warning uses GONE, which removes its space from the layout.
        if (visible) {
            warningView.setVisibility(VISIBLE);
        } else {
            warningView.setVisibility(GONE);
        }
    }

    /**
     * Title, feature icon and indicator all take the same content color through the setters, which
     * also update the stored fields; the detail and warning colors are left unchanged.
     */
    public void applyEnabledStyle() {
        setEnabled(true);
        setTitleTextColor(getResources().getColor(R.color.hl_content));
        setIconTint(getResources().getColor(R.color.hl_content));
        setIndicatorIconTint(getResources().getColor(R.color.hl_content));
    }

    /**
     * Mirrors applyEnabledStyle, with the light accent color and the view disabled.
     */
    public void applyDisabledStyle() {
        setEnabled(false);
        setTitleTextColor(getResources().getColor(R.color.hl_light_accent));
        setIconTint(getResources().getColor(R.color.hl_light_accent));
        setIndicatorIconTint(getResources().getColor(R.color.hl_light_accent));
    }

}
