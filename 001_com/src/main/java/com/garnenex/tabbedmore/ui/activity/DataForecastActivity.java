/*
 * Shows the current billing period's data usage against the plan. The screen has a month-and-year
 * header, the used and total amounts, the period's first and last days, and a graph of actual
 * versus expected usage share. Views and the DataUsageMonitor are built once in onCreate. Each
 * onResume asks the monitor for fresh usage, and its callback hands the result to updateUsage,
 * which fills the labels and the graph and then colors the used-amount text. Tapping the plan area
 * opens a setup screen, and the troubleshooting link opens an article.
 */
package com.garnenex.tabbedmore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.ui.activity.SingleFragmentActivity;
import com.garnenex.base.ui.control.DataForecastGraph;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.alerts.DataUsageMonitor;
import com.garnenex.tabbedmore.ui.model.DataMonitorResult;
import com.garnenex.tabbedmore.ui.fragment.DataForecastSetupFragment;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DataForecastActivity extends BaseActionBarActivity {

    private TextView startDataView;
    private TextView usedDataView;
    private TextView totalDataView;
    private TextView headerView;
    private TextView planStatusView;
    private TextView startDateView;
    private TextView endDateView;
    private DataForecastGraph forecastGraph;
    /**
     * Created in setupViews and read by onResume, so setupViews must have run in onCreate before
     * the first resume.
     */
    private DataUsageMonitor dataMonitorPresenter;
    /**
     * Formats the used amount and the unit suffix; this is a separate instance from the formatter
     * handed to the monitor.
     */
    private DataSizeFormatter usageFormatter;
    /**
     * Both patterns come from string resources through the locale-aware TimeUtils helper:
     * dayFormat labels the period's first and last days, monthYearFormat the header.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat monthYearFormat;
    private RelativeLayout planAreaView;
    private TroubleshootingArticleLinkView troubleshootingLinkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        dayFormat = TimeUtils.getSimpleDateWithLocale(getString(R.string.month_day));
        monthYearFormat = TimeUtils.getSimpleDateWithLocale(getString(R.string.month_year));

        super.onCreate(savedInstanceState);

        // setupViews sets the layout, so it has to come before setupTroubleshootingLink, which
        // looks up a view in that layout.
        setupViews();
        setupTroubleshootingLink();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the setup screen, so the labels and
        // graph are refilled each time the screen comes back.
        dataMonitorPresenter.fetchDataUsageState(createUsageCallback());
    }

    private void setupViews(){
        setContentView(R.layout.data_forecast_activity_layout);
        // The formatter must exist before the fetchDataUnits callback below reads it.
        initUsageFormatter();

        usedDataView = (TextView) findViewById(R.id.text_used_data);
        // Placeholder text until updateUsage replaces it with the formatted amount.
        usedDataView.setText(getString(R.string.top_consumer_loading_text));

        startDataView = (TextView) findViewById(R.id.start_data);
        dataMonitorPresenter = new DataUsageMonitor(GarviMexApi.getInstance(this).getDataMonitorApi(), new DataSizeFormatter(this));
        dataMonitorPresenter.fetchDataUnits(new UICallback<DataUnits>() {
            @Override
            protected void onComplete(DataUnits units) {
                updateStartData(units);
            }

            protected void updateStartData(DataUnits units) {
                // The graph's start label is zero followed by the unit suffix the monitor reports.
                startDataView.setText("0 " + usageFormatter.unitSuffix(units));
            }
        });

        totalDataView = (TextView) findViewById(R.id.total_data);
        totalDataView.setText(getString(R.string.top_consumer_loading_text));

        headerView = (TextView) findViewById(R.id.data_forecast_header);
        planStatusView = (TextView) findViewById(R.id.data_forecast_my_plan_status);
        planAreaView = (RelativeLayout) findViewById(R.id.data_forecast_my_plan_area);
        startDateView = (TextView) findViewById(R.id.text_start_date);
        endDateView = (TextView) findViewById(R.id.text_end_date);

        long now = System.currentTimeMillis();

        // The header follows the device clock, not the period dates in the usage result.
        String dateString = monthYearFormat.format(now);

        headerView.setText(dateString);

        planAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSetupFragment();
            }
        });
    }

    private void initUsageFormatter() {
        usageFormatter = new DataSizeFormatter(this);
    }

    private void setupTroubleshootingLink() {
        troubleshootingLinkView = (TroubleshootingArticleLinkView) findViewById(R.id.troubleshooting_article_link_view);
        troubleshootingLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TroubleshootingArticleActivity.start(DataForecastActivity.this, "data-overage");
            }
        });
    }

    private void openSetupFragment(){
        Intent fragmentIntent = new Intent(DataForecastActivity.this, SingleFragmentActivity.class);
        fragmentIntent.putExtra("showFragment", DataForecastSetupFragment.class.getName());
        startActivity(fragmentIntent);
    }

    @Override
    protected String getAnalyticsId() {
        return "data_manager";
    }

    private UICallback<DataMonitorResult> createUsageCallback() {
        return new UICallback<DataMonitorResult>() {
            @Override
            protected void onComplete(final DataMonitorResult result) {
                updateUsage(result);
            }

            protected void updateUsage(final DataMonitorResult result) {
                // The call is qualified with the outer instance; an unqualified updateUsage would
                // resolve to this callback's own method and call itself forever.
                DataForecastActivity.this.updateUsage(result);
            }
        };
    }

    private void updateUsage(DataMonitorResult result) {
        // The graph is looked up on each result, and updateUsedColor relies on this assignment
        // having happened.
        forecastGraph = (DataForecastGraph) findViewById(R.id.data_forecast_graph);

        long usage = result.dataUsed;
        updateUsedText(usage);
        if(result.isUnlimited){
            planStatusView.setText(getResources().getString(R.string.unlimited));
            totalDataView.setText(getString(R.string.unlimited));
            forecastGraph.setIsUnlimited(true);
            // The cast makes the division floating-point, so 3 GB used against a 6 GB baseline
            // gives 0.5 instead of 0.
            forecastGraph.setPercentageUsed((double) usage / result.usageBaseline);
        }else{
            // For a capped plan, the formatted limit appears both as "<limit> / <month text>" in
            // the plan status and on its own as the total.
            String dataLimitText = dataMonitorPresenter.formatDataSize(result.dataLimit);
            planStatusView.setText(dataLimitText + " / " + getResources().getString(com.garvimex.alerts.R.string.md_month));
            totalDataView.setText(dataLimitText);
            forecastGraph.setIsUnlimited(false);
            forecastGraph.setPercentageUsed(result.percentageUsed);
        }

        startDateView.setText(dayFormat.format(result.periodStart.getTime()));

        // The shown end date is the day before the next period starts; lastDayOfPeriod changes
        // result.nextPeriodStart in place.
        endDateView.setText(dayFormat.format(lastDayOfPeriod(result.nextPeriodStart).getTime()));

        forecastGraph.setExpectedPercentage(result.expectedPercentage);
        updateUsedColor(result.isUnlimited);
    }

    // Moves the calendar back one day; day 0 rolls over to the last day of the previous month.
    private Calendar lastDayOfPeriod(Calendar start) {
        // Example: a next period starting on the 15th becomes the 14th; one starting on the 1st is
        // set to day 0.
        start.set(Calendar.DAY_OF_MONTH, Math.min(start.get(Calendar.DAY_OF_MONTH), start.getActualMaximum(Calendar.DAY_OF_MONTH)) - 1);
        return start;
    }

    private void updateUsedText(long value) {
        Pair<String, String> usage = usageFormatter.formatSizeParts(value);

        // The scaled value decides the grammar: exactly 1 picks quantity 1 (singular form),
        // anything else quantity 2 (plural form).
        boolean isSingular = usageFormatter.toScaledValue(value).first == 1;
        int pluralQuantity = isSingular ? 1 : 2;

        usedDataView.setText(getResources().getQuantityString(R.plurals.data_forecast_used, pluralQuantity, usage.first + usage.second));
    }

    /**
     * Must run after the graph has received both percentages. The checks run in order, so 0.95
     * used against 0.5 expected shows primary_alert, not alert.
     */
    public void updateUsedColor(boolean isUnlimited) {
        if (isUnlimited){
            usedDataView.setTextColor(ThemeHelper.anchorColor(this));
        }else if(forecastGraph.getPercentageUsed() >= 0.9f){
            usedDataView.setTextColor(getResources().getColor(R.color.primary_alert));
        }else if(forecastGraph.getPercentageUsed() > forecastGraph.getExpectedPercentage()){
            usedDataView.setTextColor(getResources().getColor(R.color.alert));
        } else{
            usedDataView.setTextColor(getResources().getColor(R.color.help));
        }
    }
}
