/*
 * Lists every stored performance metric key in a drawer and shows the recorded values for the
 * chosen key in a detail fragment. onCreate loads all keys once through the key DAO, feeds them to
 * a list adapter and shows the first key if there is one. Choosing a key builds a new fragment
 * whose arguments carry the key text and its values as a long array. The fragment computes the
 * mean and population standard deviation, lists each value, and offers a button that calls the
 * DAO's clean and finishes the activity.
 */
package com.garnenex.dev.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.PerformanceMetricKeyDao;
import com.garnenex.base.data.model.PerformanceMetric;
import com.garnenex.base.data.model.PerformanceMetricKey;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garvimex.android.R;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class PerformanceMetricActivity extends AppCompatActivity {
    /**
     * Starts as an immutable empty list, so the adapter and click handler see zero keys if the
     * query fails; onCreate replaces it with the query result.
     */
    List<PerformanceMetricKey> metricKeys;

    DrawerLayout drawer;
    ListView keyList;

    public PerformanceMetricActivity() {
        metricKeys = Collections.emptyList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        setContentView(R.layout.performance_metric_activity);

        CoreDatabaseHelper dbHelper = CoreDatabaseHelper.getInstance(this);
        PerformanceMetricKeyDao dao = dbHelper.getPerformanceMetricKeyDao();

        try {
            // On SQLException the error is logged and metricKeys keeps its empty list, so the
            // screen opens with no keys and no detail.
            metricKeys = dao.queryForAll();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error querying for performance keys", e);
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer);

        keyList = (ListView) findViewById(R.id.keys);
        keyList.setAdapter(adapter);
        keyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list position indexes metricKeys directly, which works because the adapter
                // serves metricKeys in the same order.
                PerformanceMetricKey key = metricKeys.get(position);
                showMetric(key);
                drawer.closeDrawers();
            }
        });

        // Shows the first key so the detail pane is filled on open; with no keys it stays empty.
        if (metricKeys.size() > 0) {
            showMetric(metricKeys.get(0));
        }
    }

    private void showMetric(PerformanceMetricKey metricKey) {
        // Copies the metrics into an array in the collection's iteration order. That order is the
        // one the detail list numbers from 0.
        PerformanceMetric[] metricsArray = metricKey.metrics.toArray(new PerformanceMetric[metricKey.metrics.size()]);

        long[] times = new long[metricsArray.length];
        for (int i = 0; i < metricsArray.length; i++) {
            PerformanceMetric metric = metricsArray[i];
            times[i] = metric.value;
        }

        // Values travel as fragment arguments rather than fields, so the fragment can be rebuilt
        // from its Bundle.
        Bundle arguments = new Bundle();
        arguments.putCharSequence("title", metricKey.key);
        arguments.putLongArray("times", times);

        Fragment fragment = new PerformanceMetricDetail();
        fragment.setArguments(arguments);

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // replace drops the detail fragment for the previous key, so only one detail is shown at a
        // time.
        tx.replace(R.id.values, fragment);
        tx.commit();
    }

    private final ListAdapter adapter = new BaseAdapter() {
        // Padding in pixels, computed from 5 dp on the first getView because the activity's
        // resources are not reachable while its fields are initialised; 0 means not yet computed.
        int padding = 0;

        @Override
        public int getCount() {
            return metricKeys.size();
        }

        public PerformanceMetricKey keyAt(int position) {
            return metricKeys.get(position);
        }

        @Override
        public Object getItem(int position) {
            return keyAt(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (padding == 0) {
                padding = ViewUtils.dpToPx(getResources(), 5);
            }

            PerformanceMetricKey key = keyAt(position);

            // A new TextView is built on each call, and the recycled view argument is not used.
            TextView v = new TextView(PerformanceMetricActivity.this);
            v.setText(key.key);
            v.setPadding(0, padding, 0, padding);
            return v;
        }
    };

    /**
     * Needs the "title" and "times" arguments set by showMetric; onCreateView reads both without a
     * null check.
     */
    public static class PerformanceMetricDetail extends Fragment {

        TextView titleView;
        PerformanceMetricDetailView meanView;
        PerformanceMetricDetailView stdDevView;
        ListView valuesList;
        Button clearButton;

        long[] times;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle arguments = getArguments();

            View v = inflater.inflate(R.layout.performance_metric_detail, container, false);

            titleView = (TextView) v.findViewById(R.id.key);
            titleView.setText(arguments.getCharSequence("title"));

            times = arguments.getLongArray("times");

            double total = 0;
            for (long time : times) {
                total += time;
            }

            // Mean over all values: for times {10, 20, 30} it is 20. With an empty array this is
            // 0.0 / 0, which gives NaN.
            double mean = total / times.length;

            double stdDev;
            {
                meanView = (PerformanceMetricDetailView) v.findViewById(R.id.mean);
                meanView.setTitle("Mean");
                String value = StringUtils.format("%.2f ms", mean);
                meanView.setValue(value);
            }

            total = 0;
            // Population standard deviation, dividing by the count rather than count minus one.
            // For {10, 20, 30} the squared deviations 100, 0 and 100 sum to 200, 200 / 3 ≈ 66.67,
            // and its square root ≈ 8.16 ms.
            for (int i = 0; i < times.length; i++) {
                total += Math.pow(times[i] - mean, 2);
            }

            stdDev = Math.sqrt(total / times.length);
            {
                stdDevView = (PerformanceMetricDetailView) v.findViewById(R.id.stddev);
                stdDevView.setTitle("Std. Dev.");
                String value = StringUtils.format("%.2f ms", stdDev);
                stdDevView.setValue(value);
            }

            valuesList = (ListView) v.findViewById(R.id.values);
            // Set only after times is assigned, because the adapter reads times for its count and
            // its rows.
            valuesList.setAdapter(adapter);

            clearButton = (Button) v.findViewById(R.id.clear);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls clean on the key DAO, then closes the host activity instead of
                    // refreshing the list.
                    Activity activity = getActivity();
                    CoreDatabaseHelper dbHelper = CoreDatabaseHelper.getInstance(activity);
                    dbHelper.getPerformanceMetricKeyDao().clean();
                    activity.finish();
                }
            });

            return v;
        }

        /**
         * Rows read the times field, so this adapter works only after onCreateView has assigned
         * it.
         */
        private final ListAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return times.length;
            }

            public Long valueAt(int position) {
                return times[position];
            }

            @Override
            public Object getItem(int position) {
                return valueAt(position);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {

                StringBuilder sb = new StringBuilder();
                // Rows are numbered from 0; for example, position 2 holding 30 reads "2: 30 ms".
                sb.append(position).append(": ").append(times[position]).append(" ms");

                // Reuses a recycled row when the ListView offers one.
                if (view == null) {
                    view = new TextView(getActivity());
                }
                ((TextView) view).setText(sb);
                return view;
            }
        };
    }
}
