/*
 * A checkable row that shows a name, a count text, a check icon and an optional limit warning, and
 * keeps its own checked state. Taps land on the inner list layout, which flips the state, swaps
 * and tints the icon, then forwards the click to the listener given to setOnClickListener, passing
 * this row as the view. Title, icons and colors are read from styled attributes in the
 * two-argument constructor before initView runs, because initView applies them to the inflated
 * children. Showing the limit warning greys both texts and turns clicking off for this view and
 * its inner layout.
 */
package com.garnenex.backup.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.backend.CloudBackend;
import com.garnenex.backup.data.BackupCategory;
import com.garvimex.android.R;

public class BackupItem extends LinearLayout {

	Context context;

	protected TypedArray styledAttributes;
	protected LinearLayout listLayout;
	protected LinearLayout nameLayout;
	protected LinearLayout limitWarningLayout;
	protected ImageView clickIcon;
	protected ImageView limitWarningIcon;
	protected TextView nameText;
	protected TextView countText;
	private TextView limitWarningText;
	protected String title;
	protected Drawable checkedIcon;
	protected Drawable uncheckedIcon;
	protected Drawable disabledIcon;
	private int checkedColor;
	private int uncheckedColor;
	private int limitWarningColor;
	private int disabledTextColor;
	private int textColor;
	private int countColor;
	private OnClickListener clickListener;

	/**
	 * Checked state shown by the icon; setItemClicked updates this flag, the icon and its tint
	 * together.
	 */
	private boolean itemClicked = false;
	private BackupCategory mediaType;

	public BackupItem(Context context) {
		super(context);
		initView(context);
	}

	public BackupItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context =  context;
		// Attributes resolve through the backupItemStyle theme attribute and are read below by
		// position in the returned array.
		styledAttributes = context.getTheme().obtainStyledAttributes(attrs, CloudBackend.Styleable.backupItemAttributes, R.attr.backupItemStyle, 0);

		title = styledAttributes.getString(1);
		checkedIcon = styledAttributes.getDrawable(7);
		uncheckedIcon = styledAttributes.getDrawable(8);
		disabledIcon = styledAttributes.getDrawable(9);
		uncheckedColor = styledAttributes.getColor(2, 0);
		checkedColor = styledAttributes.getColor(3, 0);
		limitWarningColor = styledAttributes.getColor(4, 0);
		// Each of the three text colors falls back to the same fixed color when unset, while the
		// checked, unchecked and warning colors fall back to 0.
		disabledTextColor = styledAttributes.getColor(0, 0xff4b5358);
		textColor = styledAttributes.getColor(5, 0xff4b5358);
		countColor = styledAttributes.getColor(6, 0xff4b5358);

		// The array is returned to the pool once every value is copied into fields, so nothing may
		// read it after this call.
		styledAttributes.recycle();
		// Must run after the reads above, because initView pushes the title and colors into the
		// inflated views.
		initView(context);
	}

	@TargetApi(11)
	public BackupItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children here, so the
		// findViewById calls below search them.
		inflate(context, R.layout.backup_item, this);

		listLayout = (LinearLayout) findViewById(R.id.layout_bucket_item_list);
		nameLayout = (LinearLayout) findViewById(R.id.layout_bucket_item_name);
		limitWarningLayout = (LinearLayout) findViewById(R.id.layout_bucket_item_limit_warning);
		clickIcon = (ImageView) findViewById(R.id.bucketClickIcon);
		limitWarningIcon = (ImageView) findViewById(R.id.limit_exceed_warning);
		nameText = (TextView) findViewById(R.id.bucket);
		countText = (TextView) findViewById(R.id.bucketCount);
		limitWarningText = (TextView) findViewById(R.id.limit_exceed_warning_text);

		nameText.setText(title);
		nameText.setTextColor(textColor);
		countText.setTextColor(countColor);
		limitWarningIcon.setColorFilter(limitWarningColor);
		// Taps are handled on the inner layout: its selected state is toggled first, then the
		// checked flag, and only then is the outer listener told.
		listLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!itemClicked) {
					v.setSelected(true);
				} else {
					v.setSelected(false);
				}
				// The state flips before the listener runs, so a listener calling isItemClicked
				// already sees the new value.
				setItemClicked(!itemClicked);
				if (clickListener != null) {
					// Passes the row itself rather than the inner layout, so listeners can cast
					// the view to BackupItem.
					clickListener.onClick(BackupItem.this);
				}
			}
		});

		itemClicked = false;

		nameText.setText(title);
		// Every row starts unchecked, showing the unchecked icon and tint.
		setItemClicked(false);
		setClickable(true);
		setEnabled(true);
	}
	public void setName(String name) {
		nameText.setText(name);
	}

	public void setBucketCount(String count) {
		countText.setText(count);
	}

	public boolean isItemClicked() {
		return itemClicked;
	}

	/**
	 * The boxed parameter is unboxed in the test, so passing null throws a NullPointerException.
	 */
	public void setItemClicked(Boolean clicked) {

		if (clicked) {
			itemClicked = true;
			clickIcon.setImageDrawable(checkedIcon);
			clickIcon.setColorFilter(checkedColor);
		} else {
			itemClicked = false;
			clickIcon.setImageDrawable(uncheckedIcon);
			clickIcon.setColorFilter(uncheckedColor);
		}
	}

	public void setLimitWarningVisible(boolean isVisible) {
		// While the warning shows, both texts switch to the disabled color and taps are off;
		// hiding it restores textColor, countColor and clicking.
		if (isVisible) {
			limitWarningLayout.setVisibility(VISIBLE);
			nameText.setTextColor(disabledTextColor);
			countText.setTextColor(disabledTextColor);
			setClickable(false);
		} else {
			limitWarningLayout.setVisibility(GONE);
			nameText.setTextColor(textColor);
			countText.setTextColor(countColor);
			setClickable(true);
		}
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		listLayout.setClickable(clickable);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
		super.setOnClickListener(l);
	}

	public void setMediaType(BackupCategory mediaType) {
		this.mediaType = mediaType;
	}

	public BackupCategory getMediaType() {
		return mediaType;
	}

	public void setBackupLimitWarning(String message) {
		limitWarningText.setText(message);
	}
}
