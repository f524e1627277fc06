/*
 * Base card for the tool widgets: it inflates a shared frame with icon, title and subtitle, fills
 * icon and title from styled attributes, then inflates the subclass layout from getLayoutId into
 * the frame's container and calls initViews. Subclasses write to subtitleView and find their own
 * views in initViews.
 */
package com.garnenex.tabbedmore.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.backend.CloudBackend;
import com.garvimex.android.R;

public abstract class ToolWidget extends FrameLayout {

  // Icon View
  private ImageView iconView;
  // Title text View
  private TextView titleView;
  protected TextView subtitleView;

  public ToolWidget(Context context) {
    this(context, null, 0);
  }

  public ToolWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor path runs initAttributes once, the shorter forms through this one.
   */
  public ToolWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs, defStyleAttr, 0);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ToolWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Runs during the base constructor, before subclass field initializers; a field a subclass sets
   * in initViews must have no initializer, or the initializer would overwrite it afterwards. The
   * container is inflated before initViews so the subclass views can be found there.
   */
  private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    View.inflate(getContext(), R.layout.tool_widget, this);
    TypedArray attrsArray = getContext().getTheme().obtainStyledAttributes(attrs, CloudBackend.Styleable.iconTitleAttrs, defStyleAttr, defStyleRes);

    initIcon(attrsArray);
    initTitle(attrsArray);
    initSubtitle();

    attrsArray.recycle();

    initContainer();
    initViews();
  }

  private void initIcon(TypedArray attrsArray) {
    iconView = (ImageView)findViewById(R.id.tool_widget_icon);

    // -1 marks an absent icon attribute, leaving the layout's own image in place.
    int iconId = attrsArray.getResourceId(0, -1);
    if (iconId != -1) {
      iconView.setImageResource(iconId);
    }
  }

  private void initTitle(TypedArray attrsArray) {
    titleView = (TextView)findViewById(R.id.tool_widget_title);

    String title = attrsArray.getString(1);
    titleView.setText(title);
  }

  private void initSubtitle() {
    subtitleView = (TextView)findViewById(R.id.tool_widget_subtitle);
  }

  private void initContainer() {
    ViewGroup contentContainer = (ViewGroup)findViewById(R.id.tool_widget_container);
    View.inflate(getContext(), getLayoutId(), contentContainer);
  }

  protected abstract void initViews();

  protected abstract int getLayoutId();
}
