/*
 * Compound view that shows a storage summary: a bold used-of-total line with a percentage, six
 * per-category rows and a multi-colour bar graph. The constructor inflates the child layout into
 * this view and caches each child. updateUsageText needs only DeviceStorage. updateStorageUsage
 * also needs a StorageUsage breakdown, and feeds the same sizes to the rows and, through the data
 * source, to the bar graph with colours from a resource array.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.base.ui.control.RoundRectBarGraphLine;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.storage.manager.usage.data.model.RoundRectBarGraphLineDataSource;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garnenex.storage.manager.usage.ui.control.StorageFileTypeItem;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.android.R;

import java.util.Locale;

public class LowStorageUsageStatusLayout extends RelativeLayout {
    Resources resources;
    private TextView usageText;
    private TextView usagePercentageText;
    RoundRectBarGraphLine barGraph;
    RoundRectBarGraphLineDataSource dataSource;
    StorageFileTypeItem appsItem;
    StorageFileTypeItem audioItem;
    StorageFileTypeItem videosItem;
    StorageFileTypeItem picturesItem;
    StorageFileTypeItem docsItem;
    StorageFileTypeItem otherItem;

    /**
     * The one- and two-argument constructors pass null attributes and style 0 down the chain, so
     * all inflation happens in the three-argument constructor.
     */
    public LowStorageUsageStatusLayout(Context context) {
        this(context, null);
    }

    public LowStorageUsageStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LowStorageUsageStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.resources = context.getResources();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view. The
        // findViewById calls below search those children, so they must follow this line.
        inflater.inflate(R.layout.low_storage_usage_status_layout, this);
        usageText = (TextView) findViewById(R.id.storage_usage_text);
        usagePercentageText = (TextView) findViewById(R.id.storage_usage_percentage_text);
        barGraph = (RoundRectBarGraphLine) findViewById(R.id.storage_usage_graph);
        dataSource = new RoundRectBarGraphLineDataSource();
        appsItem = (StorageFileTypeItem) findViewById(R.id.item_apps);
        audioItem = (StorageFileTypeItem) findViewById(R.id.item_audio);
        videosItem = (StorageFileTypeItem) findViewById(R.id.item_videos);
        picturesItem = (StorageFileTypeItem) findViewById(R.id.item_pictures);
        docsItem = (StorageFileTypeItem) findViewById(R.id.item_docs);
        otherItem = (StorageFileTypeItem) findViewById(R.id.item_other);
    }

    public void setStorageBarGraphItem(long[] storageSources, long storageDeviceSize) {
        barGraph.setItems(dataSource.getBarGraphItems(storageSources, storageDeviceSize, getBarGraphColors()));
    }

    /**
     * Copies each colour out of the typed array, using 0 for any entry with no colour, then
     * recycles the array. All reads must happen before recycle.
     */
    private int[] getBarGraphColors() {
        TypedArray barGraphColors = resources.obtainTypedArray(R.array.round_rec_graph_multi_fill_colors);
        int[] colors = new int[barGraphColors.length()];

        for (int i = 0; i < barGraphColors.length(); i++) {
            colors[i] = barGraphColors.getColor(i, 0);
        }
        barGraphColors.recycle();

        return colors;
    }

    public void updateUsageText(DeviceStorage deviceStorage) {
        DataSizeFormatter dataSizeFormatter = new DataSizeFormatter(getContext());
        Pair<String, String> used = dataSizeFormatter.formatSizeParts(deviceStorage.getUsedBytes());
        Pair<String, String> total = dataSizeFormatter.formatSizeParts(deviceStorage.getTotalBytes());

        String usedText = used.first + used.second;
        String totalText = total.first + total.second;
        final String usage = getResources().getString(R.string.storage_manager_usage).replace("{used}", usedText)
                .replace("{total}", totalText);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(usage);

        // The first bold span covers the first usedText.length() characters, which is the used
        // value when the template starts with {used}. The second span runs from the first
        // occurrence of totalText to the end. For a template "{used} used of {total}" with 12.5GB
        // and 32GB, usage is "12.5GB used of 32GB", bold at [0,6) and [15,19).
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, usedText.length(), 0);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), usage.indexOf(totalText),
                usage.length(), 0);

        usageText.setText(spannableStringBuilder);
        // Formats the integer percent in the default locale and appends a percent sign, so 87
        // becomes "87%".
        usagePercentageText.setText(String.format(Locale.getDefault(), "%d", deviceStorage.getPercentUsedAsInt()) + "%");
    }

    /**
     * storageUsage must be non-null, since every row reads a getter from it. Each row receives its
     * category size together with the device's total bytes.
     */
    public void updateStorageUsage(DeviceStorage deviceStorage, StorageUsage storageUsage) {
        long totalDeviceStorageBytes = deviceStorage.getTotalBytes();

        appsItem.setFileSize(storageUsage.getTotalUsedByApps(), totalDeviceStorageBytes);
        picturesItem.setFileSize(storageUsage.getTotalUsedByImages(), totalDeviceStorageBytes);
        audioItem.setFileSize(storageUsage.getTotalUsedByAudio(), totalDeviceStorageBytes);
        videosItem.setFileSize(storageUsage.getTotalUsedByVideo(), totalDeviceStorageBytes);
        docsItem.setFileSize(storageUsage.getTotalUsedByDocs(), totalDeviceStorageBytes);
        otherItem.setFileSize(storageUsage.getOtherSize(), totalDeviceStorageBytes);

        setStorageBarGraphItem(getBarGraphValues(storageUsage), totalDeviceStorageBytes);
    }

    /**
     * Returns six sizes in the order apps, video, docs, audio, images, other, which differs from
     * the row order above. getBarGraphItems receives them in this order along with the colour
     * array.
     */
    private long[] getBarGraphValues(StorageUsage storageUsage) {
        return new long[]{
                storageUsage.getTotalUsedByApps(),
                storageUsage.getTotalUsedByVideo(),
                storageUsage.getTotalUsedByDocs(),
                storageUsage.getTotalUsedByAudio(),
                storageUsage.getTotalUsedByImages(),
                storageUsage.getOtherSize()};
    }
}
