/*
 * Produces data-plan overage alerts from two usage thresholds, each held as a ThresholdTrigger.
 * The constructor stores the usage and network providers, takes the overage data model from the
 * DataModelProvider and builds the trigger list. buildAlerts tests each trigger's condition. For
 * each one that passes, it creates an AlertData with the DATA_OVERAGE code and the trigger name as
 * instance id, then hands it to that trigger's callback. The callbacks set a localized title, fill
 * the days-left message through fillAlertMessage and add a JSON payload of usage figures through
 * fillAlertData.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Callback;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SDKAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.DataOverageAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.provider.DataLimitCalculator;
import com.garvimex.base.util.Condition2;
import com.garvimex.ml.classification.BinaryClassificationModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DataOverageAlertController extends SDKAlertController{

    public static final String FIRST_TRIGGER = "first_threshold";
    public static final String SECOND_TRIGGER = "second_threshold";

    public static final String DATA_LIMIT_BYTES = "data_limit";
    public static final String DATA_USED_BYTES = "data_used";
    public static final String REMAINING_DAYS_IN_CYCLE = "remaining_days";
    public static final String USAGE_PERCENTAGE = "data_usage_percentage";
    public static final String EXPECTED_USAGE_PERCENTAGE = "expected_usage_percentage";

    public DataLimitCalculator usageProvider;
    public MobileNetworkInfoProvider networkInfoProvider;
    public DataOverageAlertDataModel dataModel;
    /**
     * Raw list filled only by registerTriggers. buildAlerts casts it to ThresholdTrigger elements
     * and visits them in insertion order, so the second-threshold trigger is checked before the
     * first.
     */
    public ArrayList triggers;

    public DataOverageAlertController(Context context, DataLimitCalculator usageProvider,
                                      MobileNetworkInfoProvider networkInfoProvider, DataModelProvider dataModelProvider) {
        super(context);
        this.usageProvider = usageProvider;
        this.networkInfoProvider = networkInfoProvider;
        this.dataModel = dataModelProvider.getDataOverage();
        // The conditions and callbacks built here read usageProvider, dataModel and context only
        // when buildAlerts runs them, so each call sees the usage at that moment.
        registerTriggers();
    }

    @Override
    public List<AlertData> buildAlerts() {
        ArrayList<AlertData> alertDataList = new ArrayList<>();

        for (ThresholdTrigger trigger : (ArrayList<ThresholdTrigger>) triggers) {
            // For one stable used ratio at most one trigger passes, since one needs the ratio at
            // or above the secondary threshold and the other needs it below.
            if (trigger.condition.isValid()) {
                AlertData data = new AlertData();
                data.setCode(getAlertCode());
                // The trigger name becomes the instance id, so first- and second-threshold alerts
                // stay separate instances under the same alert code.
                data.setInstanceId(trigger.name);
                // The code is set before the callback runs; the callback adds title, message and
                // data to this same object, which is then listed.
                trigger.callback.complete(data);
                alertDataList.add(data);
            }
        }

        return alertDataList;
    }

    /**
     * Passes only when the plan is eligible, usage is still under the secondary threshold and the
     * model's prediction for the current used ratio is positive.
     */
    public boolean shouldAlertFirstThreshold(){
        double usage = usageProvider.getUsedRatio();
        BinaryClassificationModel predictionModel = (BinaryClassificationModel) dataModel.getPredictionModel();
        return isDataAlertEligible()
                && usage < dataModel.getSecondaryThreshold()
                && predictionModel.isPositive(usageProvider.getUsedRatio());
    }

    public final boolean isOverSecondaryThreshold(){
        return isDataAlertEligible() && usageProvider.getUsedRatio() >= dataModel.getSecondaryThreshold();
    }

    /**
     * Eligibility needs a known limit that is not unlimited and mobile data switched on. Both
     * threshold checks start with it, so neither fires without it.
     */
    public final boolean isDataAlertEligible(){
        return usageProvider.hasLimit()
                && !usageProvider.isUnlimited()
                && networkInfoProvider.isMobileDataEnabled();
    }

    public final void registerTriggers() {
        triggers = new ArrayList<>(2);

        triggers.add(new ThresholdTrigger(SECOND_TRIGGER, new Condition2<Void>() {
            @Override
            public boolean isValid() {
                return isOverSecondaryThreshold();
            }
        }, new Callback<AlertData>() {
            @Override
            public void onComplete(AlertData data) {
                //if data usage is over limit show over data plan limit message
                if (usageProvider.getUsedRatio() > 1.0) {
                    data.setTitle(context.getString(AlertResources.string.pg_data_plan_overage_alert_title_over_data_limit)
                            .replace("{data_plan_limit}", usageProvider.formatUsage(Locale.getDefault()))
                            .replace("{over_data_usage}", usageProvider.formatRemaining(Locale.getDefault())));
                } else {
                    data.setTitle(context.getString(AlertResources.string.pg_data_plan_overage_alert_title)
                            .replace("{data_usage_percent}", Math.round(usageProvider.getUsedRatio() * 100) + "%")
                            .replace("{data_plan_limit}", usageProvider.formatUsage(Locale.getDefault())));
                }
                fillAlertMessage(DataOverageAlertController.this, data);
                fillAlertData(DataOverageAlertController.this, data);
            }
        }));

        triggers.add(new ThresholdTrigger(FIRST_TRIGGER, new Condition2<Void>() {
            @Override
            public boolean isValid() {
                return shouldAlertFirstThreshold();
            }
        }, new Callback<AlertData>() {
            @Override
            public void onComplete(AlertData data) {
                data.setTitle(context.getString(AlertResources.string.pg_data_plan_overage_alert_title)
                        .replace("{data_usage_percent}", Math.round(usageProvider.getUsedRatio() * 100) + "%")
                        .replace("{data_plan_limit}", usageProvider.formatUsage(Locale.getDefault())));
                fillAlertMessage(DataOverageAlertController.this, data);
                fillAlertData(DataOverageAlertController.this, data);
            }
        }));
    }

    public static void fillAlertMessage(DataOverageAlertController instance, AlertData alertData) {
        // Whole days from now to the cycle end, narrowed to int. fillAlertData calls daysBetween
        // again and stores its value without this cast.
        int daysLeft = (int) DataLimitCalculator.daysBetween(Calendar.getInstance(), instance.usageProvider.getCycleEnd());
        // Exactly one day left picks the singular template; every other count, including zero or a
        // negative value, uses the plural one.
        String messageTemplate = instance.context.getString(daysLeft == 1
                ? AlertResources.string.pg_data_plan_overage_alert_message_one
                : AlertResources.string.pg_data_plan_overage_alert_message_other);
        alertData.setMessage(messageTemplate.replace("{days}", String.valueOf(daysLeft)));
    }

    public static void fillAlertData(DataOverageAlertController instance, AlertData alertData) {
        try {
            // Used ratio and elapsed ratio are stored as returned, not scaled to 100, next to used
            // bytes, limit bytes and days remaining.
            String dataJson = new JSONObject().
                    put(DATA_USED_BYTES, instance.usageProvider.getUsedBytes())
                    .put(DATA_LIMIT_BYTES, instance.usageProvider.getLimitBytes())
                    .put(REMAINING_DAYS_IN_CYCLE, DataLimitCalculator.daysBetween(Calendar.getInstance(),
                            instance.usageProvider.getCycleEnd()))
                    .put(USAGE_PERCENTAGE, instance.usageProvider.getUsedRatio())
                    .put(EXPECTED_USAGE_PERCENTAGE, instance.usageProvider.getElapsedRatio())
                    .toString();
            alertData.setData(dataJson);
        } catch (JSONException e) {
            BugTracker.report("Failed to create data overage alert data", e);
        }
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.DATA_OVERAGE;
    }

    /**
     * Inner class, so each trigger holds the enclosing controller. Pairs an instance name with the
     * condition that decides whether to alert and the callback that fills the alert.
     */
    public final class ThresholdTrigger {

        public final String name;

        public final Condition2<Void> condition;

        public final Callback<AlertData> callback;

        public ThresholdTrigger(String name, Condition2<Void> condition, Callback<AlertData> callback) {
            this.name = name;
            this.condition = condition;
            this.callback = callback;
        }
    }
}
