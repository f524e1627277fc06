/*
 * Tool widget that summarises device storage with a subtitle of used and total size and a bar
 * graph of how that space splits across categories. initViews, an override of the base hook, finds
 * the graph and creates its data source, and getLayoutId names the layout the graph comes from.
 * updateStorage always rewrites the subtitle but redraws the bar graph only when a usage breakdown
 * is given.
 */
package com.garnenex.storage.manager.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;

import com.garnenex.base.ui.control.RoundRectBarGraphLine;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.storage.manager.usage.data.model.RoundRectBarGraphLineDataSource;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garnenex.tabbedmore.ui.control.ToolWidget;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.android.R;

public class StorageManagerToolWidget extends ToolWidget {

    private RoundRectBarGraphLine               graph;
    private RoundRectBarGraphLineDataSource		dataSource;

    public StorageManagerToolWidget(Context context) {
        super(context);
    }

    public StorageManagerToolWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageManagerToolWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StorageManagerToolWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	@Override
    protected void initViews() {
        graph = (RoundRectBarGraphLine) findViewById(R.id.storage_usage_graph);
        dataSource = new RoundRectBarGraphLineDataSource();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tool_widget_storage_manager;
    }

    public void updateStorage(DeviceStorage deviceStorage, StorageUsage usage) {
    	DataSizeFormatter formatter = new DataSizeFormatter(getContext());
    	@SuppressWarnings("unchecked")
		Pair<String, String> usedSizeAndUnit = formatter.formatSizeParts(deviceStorage.getUsedBytes());
    	@SuppressWarnings("unchecked")
		Pair<String, String> totalSizeAndUnit = formatter.formatSizeParts(deviceStorage.getTotalBytes());
    	// Writes to the subtitle view inherited from ToolWidget. Each size's two parts are joined
    	// without a space, and used and total are separated by " / ".
    	subtitleView.setText(usedSizeAndUnit.first + usedSizeAndUnit.second + " / " + totalSizeAndUnit.first + totalSizeAndUnit.second);
        // Without a usage breakdown, the graph keeps whatever it last showed.
        if (usage != null) {
            setStorageBarGraphItem(getUsageSizes(usage), deviceStorage.getTotalBytes());
        }
    }

    public void setStorageBarGraphItem(long[] items, long deviceTotalBytes) {

        // The sizes, the device total and a freshly read colour array go to the data source, and
        // its result replaces the graph's items.
        graph.setItems(dataSource.getBarGraphItems(items, deviceTotalBytes, initSubtitle()));
    }

    private int[] initSubtitle() {
        // Builds the graph colour list with one entry per item of the colour array resource, using
        // 0 where an item has no colour.
        final TypedArray chartColorsArray = getContext().getResources().obtainTypedArray(R.array.round_rec_graph_multi_fill_colors);
        int[] graphColors = new int[chartColorsArray.length()];
        for (int i = 0; i < chartColorsArray.length(); i++) {
            graphColors[i] = chartColorsArray.getColor(i, 0);
        }
        // Recycled only after every colour has been copied into the plain int array that is
        // returned.
        chartColorsArray.recycle();
        return graphColors;
    }

    private long[] getUsageSizes(StorageUsage usage) {
        // The category order is fixed: apps, video, docs, audio, images, other. The sizes reach
        // the graph data source in this order.
        return new long[]{
                usage.getTotalUsedByApps(),
                usage.getTotalUsedByVideo(),
                usage.getTotalUsedByDocs(),
                usage.getTotalUsedByAudio(),
                usage.getTotalUsedByImages(),
                usage.getOtherSize()};
    }
}
