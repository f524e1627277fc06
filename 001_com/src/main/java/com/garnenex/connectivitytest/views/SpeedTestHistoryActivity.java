/*
 * Lists past speed test results, one row each, and lets the user tap a row to switch it between a
 * summary view and a detail view. onCreate inflates the layout, builds one fade-in animation and
 * asks SpeedTestFetcher for results. The listener hands the list to populateResults, which builds
 * a row per result with createItemView and appends it to the container. Each row's click listener
 * calls toggleDetail, which hides both parts through hideView and reveals one through showView, so
 * every row reuses the same fadeIn animation.
 */
package com.garnenex.connectivitytest.views;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.connectivitytest.speedtest.SpeedTestFetcher;
import com.garvimex.android.R;
import com.garvimex.tools.data.SpeedTestResult;

import java.text.NumberFormat;
import java.util.List;

public class SpeedTestHistoryActivity extends BaseActionBarActivity {

    /**
     * One instance is shared by all rows and is restarted on whichever row part becomes visible,
     * fading alpha from 0 to 1 over 500 ms.
     */
    private AlphaAnimation fadeIn;
    private LinearLayout itemsContainer;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.speed_test_history_fragment);

        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        // Assigned before fetchResults is called so that populateResults has a container to add
        // rows to.
        itemsContainer = (LinearLayout) findViewById(R.id.connectivity_health_speed_test_items);

        SpeedTestFetcher fetcher = new SpeedTestFetcher(this, new SpeedTestFetcher.ResultsListener() {
            @Override
            public void onResults(List<SpeedTestResult> results) {
                populateResults(results);
            }
        });
        fetcher.fetchResults();

    }

    @Override
    protected String getAnalyticsId() {
        return "speed_test_history";
    }

    private View createItemView(SpeedTestResult result) {
        View v = getLayoutInflater().inflate(R.layout.connectivity_health_speed_test_item, null);

        TextView ping = (TextView) v.findViewById(R.id.connectivity_health_speed_test_item_ping);
        TextView download = (TextView) v.findViewById(R.id.connectivity_health_speed_test_item_download);
        TextView upload = (TextView) v.findViewById(R.id.connectivity_health_speed_test_item_upload);
        ImageView networkType = (ImageView) v.findViewById(R.id.connectivity_health_speed_test_item_image);
        TextView networkText = (TextView) v.findViewById(R.id.connectivity_health_speed_test_item_network);
        TextView timeAgo = (TextView) v.findViewById(R.id.connectivity_health_speed_test_item_time_ago);
        final View rowBase = v.findViewById(R.id.row_base);
        final View rowDetail = v.findViewById(R.id.row_detail);

        // Exactly two fraction digits in the device locale, so a speed of 12.5 shows as "12.50".
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);

        // The ping goes through String.valueOf, so it skips the locale formatting used for the two
        // speeds.
        ping.setText(String.valueOf(result.getPingMs()));
        download.setText(format.format(result.getDownloadMbps()));
        upload.setText(format.format(result.getUploadMbps()));
        // Wi-Fi rows show only the network name, while cellular rows append the network type name
        // after a space.
        if (result.isWiFi()) {
            networkType.setImageResource(R.drawable.ic_action_wifi_100);
            networkText.setText(result.getNetworkName());
        } else {
            networkType.setImageResource(R.drawable.ic_action_cellular_100);
            networkText.setText(result.getNetworkName() + " " + result.getNetworkTypeName());
        }
        // The date pattern comes from the date_at string resource, so translations control how the
        // timestamp reads.
        timeAgo.setText(TimeUtils.getSimpleDateWithLocale(getResources().getString(R.string.date_at))
                .format(result.getCreatedAt()));

        // The whole row is clickable, and the two part views are captured so the toggle acts on
        // this row only.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toggleDetail(rowBase, rowDetail);
            }
        });

        return v;
    }

    private void populateResults(List<SpeedTestResult> results) {
        for (SpeedTestResult result : results) {
            View v = createItemView(result);
            if (v != null) {
                itemsContainer.addView(v);
            }
        }
        itemsContainer.invalidate();
    }

    /**
     * Both parts are hidden first and then exactly one is shown, so a visible summary becomes the
     * detail and anything else falls back to the summary.
     */
    private void toggleDetail(View rowBase, View rowDetail) {
        boolean rowBaseWasVisible = rowBase.getVisibility() == View.VISIBLE;
        hideView(rowBase);
        hideView(rowDetail);

        if (rowBaseWasVisible) {
            showView(rowDetail);
        } else {
            showView(rowBase);
        }
    }

    private void hideView(View v) {
        v.setVisibility(View.GONE);
        // Clears any animation left on the view so a hidden part does not keep the fade attached.
        v.setAnimation(null);
    }

    private void showView(View v) {
        v.setVisibility(View.VISIBLE);
        v.startAnimation(fadeIn);
    }

}
