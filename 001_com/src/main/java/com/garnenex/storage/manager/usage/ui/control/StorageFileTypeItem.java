/*
 * Shows one storage category as a row: an icon, a name, a formatted size and that size as a
 * percentage of the device total. Styled attributes supply the starting icon, the name and an
 * optional accent colour. The size and percentage read "-" until setFileSize fills them. Every
 * constructor ends in initView, which inflates the row layout into this view before looking up its
 * children, so the setters work only after construction.
 */
package com.garnenex.storage.manager.usage.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.util.DataSizeFormatter;
import com.garvimex.android.R;

import java.util.Locale;

public class StorageFileTypeItem extends LinearLayout {
    private ImageView icon;
    private TextView nameView;
    private TextView percentageView;
    private TextView sizeView;

    public StorageFileTypeItem(Context context) {
        this(context, null);
    }

    public StorageFileTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    @TargetApi(11)
    public StorageFileTypeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle, 0);
    }

    public void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        inflate(context, R.layout.storage_file_type_item_layout, this);

        // The styleable's entries are read by index: 0 is the name, 1 the icon and 2 the accent
        // colour, where 0 means no colour was given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StorageFileTypeItem, defStyle, defStyleRes);

        CharSequence name = a.getText(0);
        Drawable symbol = a.getDrawable(1);
        int color = a.getColor(2, 0);

        // Recycled only after all three values have been copied out.
        a.recycle();

        icon = (ImageView) findViewById(R.id.file_item_image);
        nameView = (TextView) findViewById(R.id.file_item_name);
        sizeView = (TextView) findViewById(R.id.storage_file_type_item_size);
        percentageView = (TextView) findViewById(R.id.storage_file_type_item_percentage);

        icon.setImageDrawable(symbol);
        nameView.setText(name);
        sizeView.setText("-");
        percentageView.setText("-");

        // A colour of 0 leaves the layout's own text colours in place, so a fully transparent
        // colour cannot be applied this way.
        if (color != 0) {
            sizeView.setTextColor(color);
            percentageView.setTextColor(color);
        }
    }

    public void setFileName(String newName) {
        nameView.setText(newName);
    }

    public void setFileSize(long size, long deviceTotalBytes) {
        @SuppressWarnings("unchecked")
		Pair<String, String> sizeAndUnit = new DataSizeFormatter(getContext()).formatSizeParts(size);
        // The formatter's two parts are joined with no separator.
        sizeView.setText(sizeAndUnit.first + sizeAndUnit.second);

        // The size is divided by the device total and multiplied by 100, then shown with two
        // decimals in the default locale; for example, 512 of 2048 bytes gives 25.00%.
        percentageView.setText(String.format(Locale.getDefault(), "%.2f", (double) size / (double) deviceTotalBytes * 100) + "%");
    }

    public void setFileIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    @TargetApi(21)
    public StorageFileTypeItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }
}
