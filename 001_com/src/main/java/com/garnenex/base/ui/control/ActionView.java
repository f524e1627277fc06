/*
 * Builds a tappable-looking row from an inflated layout holding an icon and a label, filled from
 * styled attributes or from theme defaults when no attributes are given. Both color arrays hold
 * two entries, index 0 for the enabled state and index 1 for the disabled state. setupView must
 * fill them before setEnabled runs, because the override reads them to pick the background color,
 * the label color and the icon tint.
 */
package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garvimex.android.R;

public class ActionView extends FrameLayout {

	private ImageView iconView;
	private TextView titleView;
	/**
	 * Pairs of colors where index 0 is used when enabled and index 1 when disabled.
	 */
	private int[] backgroundColors;
	private int[] textColors;

	public ActionView(Context context) {
		this(context, null);
	}
	
	public ActionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupView(attrs);
	}
	
	@TargetApi(21)
	public ActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setupView(attrs);
	}
	
	private void setupView(AttributeSet attrs) {
		// Inflating with this as the root attaches the layout's children to this frame, so the
		// findViewById lookups below can find them.
		inflate(getContext(), R.layout.action_view, this);
		iconView = (ImageView) findViewById(R.id.action_view_icon);
		titleView = (TextView) findViewById(R.id.action_view_text);

		if (attrs != null) {
			// The styleable indices read here are 0 for the icon, 1 for the text, 2 and 3 for the
			// enabled and disabled background, and 4 and 5 for the enabled and disabled text
			// color.
			TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, com.base.res.R.styleable.ActionView, 0, 0);
			loadBackgroundColors(ta);
			loadTextColors(ta);
			String text = ta.getString(1);
			Drawable icon = ta.getDrawable(0);
			// Every value is read out before the array is recycled, since a recycled array must
			// not be read again.
			ta.recycle();
			
			titleView.setText(text);
			iconView.setImageDrawable(icon);
		} else {
			// Without attributes fall back to the default colors
			int defaultBackgroundColor = ThemeHelper.anchorColor(getContext());
			int defaultTextColor = getResources().getColor(R.color.content);
			backgroundColors = new int[] {defaultBackgroundColor, defaultBackgroundColor};
			textColors = new int[] {defaultTextColor, defaultTextColor};
		}
		
		// Applies the enabled color pair. Without this call the loaded colors would not show until
		// a caller changed the enabled state.
		setEnabled(true);
	}

	private void loadBackgroundColors(TypedArray ta) {
		int defaultColor = ThemeHelper.anchorColor(getContext());
		backgroundColors = new int[2];
		backgroundColors[0] = ta.getColor(2, defaultColor);
		backgroundColors[1] = ta.getColor(3, defaultColor);
	}
	
	private void loadTextColors(TypedArray ta) {
		int defaultColor = getResources().getColor(R.color.content);
		textColors = new int[2];
		textColors[0] = ta.getColor(4, defaultColor);
		textColors[1] = ta.getColor(5, defaultColor);
	}
	
	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}
	
	public void setText(String text) {
		titleView.setText(text);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// For example, setEnabled(false) picks index 1 for all three, so the icon is tinted with
		// the disabled text color.
		setBackgroundColor(backgroundColors[enabled ? 0 : 1]);
		titleView.setTextColor(textColors[enabled ? 0 : 1]);
		iconView.setColorFilter(textColors[enabled ? 0 : 1]);
	}
	
}
