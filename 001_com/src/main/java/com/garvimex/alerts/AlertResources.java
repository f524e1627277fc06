package com.garvimex.alerts;

/**
 * The alert texts' resource ids, copied from the app's R; each is resolved through a Context.
 */
public final class AlertResources {

    private AlertResources() {
    }

    public static final class bool {

        private bool() {
        }

        public static int sdk_metric_upload_on_wifi_only = com.garvimex.android.R.bool.sdk_metric_upload_on_wifi_only;
    }

    public static final class string {

        private string() {
        }

        public static int pg_sdk_api_context = com.garvimex.android.R.string.pg_sdk_api_context;
        public static int pg_sdk_api_host_production = com.garvimex.android.R.string.pg_sdk_api_host_production;
        public static int pg_sdk_api_host_staging = com.garvimex.android.R.string.pg_sdk_api_host_staging;
        public static int pg_sdk_api_port = com.garvimex.android.R.string.pg_sdk_api_port;
        public static int pg_sdk_api_transport = com.garvimex.android.R.string.pg_sdk_api_transport;

        public static int pg_alert_battery_health_description = com.garvimex.android.R.string.pg_alert_battery_health_description;
        public static int pg_alert_battery_health_state_cold = com.garvimex.android.R.string.pg_alert_battery_health_state_cold;
        public static int pg_alert_battery_health_state_dead = com.garvimex.android.R.string.pg_alert_battery_health_state_dead;
        public static int pg_alert_battery_health_state_over_voltage = com.garvimex.android.R.string.pg_alert_battery_health_state_over_voltage;
        public static int pg_alert_battery_health_state_overheat = com.garvimex.android.R.string.pg_alert_battery_health_state_overheat;
        public static int pg_alert_battery_health_state_unspecified_failure = com.garvimex.android.R.string.pg_alert_battery_health_state_unspecified_failure;
        public static int pg_alert_battery_health_title = com.garvimex.android.R.string.pg_alert_battery_health_title;
        public static int pg_alert_group_app_battery_consumption_description = com.garvimex.android.R.string.pg_alert_group_app_battery_consumption_description;
        public static int pg_alert_group_app_battery_consumption_title = com.garvimex.android.R.string.pg_alert_group_app_battery_consumption_title;
        public static int pg_alert_group_app_data_usage_description = com.garvimex.android.R.string.pg_alert_group_app_data_usage_description;
        public static int pg_alert_group_app_data_usage_title = com.garvimex.android.R.string.pg_alert_group_app_data_usage_title;
        public static int pg_alert_group_battery_health_description = com.garvimex.android.R.string.pg_alert_group_battery_health_description;
        public static int pg_alert_group_battery_health_title = com.garvimex.android.R.string.pg_alert_group_battery_health_title;
        public static int pg_alert_group_battery_performance_description = com.garvimex.android.R.string.pg_alert_group_battery_performance_description;
        public static int pg_alert_group_battery_performance_title = com.garvimex.android.R.string.pg_alert_group_battery_performance_title;
        public static int pg_alert_group_battery_temperature_description = com.garvimex.android.R.string.pg_alert_group_battery_temperature_description;
        public static int pg_alert_group_battery_temperature_title = com.garvimex.android.R.string.pg_alert_group_battery_temperature_title;
        public static int pg_alert_group_data_overage_description = com.garvimex.android.R.string.pg_alert_group_data_overage_description;
        public static int pg_alert_group_data_overage_title = com.garvimex.android.R.string.pg_alert_group_data_overage_title;
        public static int pg_alert_group_insecure_wifi_description = com.garvimex.android.R.string.pg_alert_group_insecure_wifi_description;
        public static int pg_alert_group_insecure_wifi_title = com.garvimex.android.R.string.pg_alert_group_insecure_wifi_title;
        public static int pg_alert_group_low_battery_description = com.garvimex.android.R.string.pg_alert_group_low_battery_description;
        public static int pg_alert_group_low_battery_title = com.garvimex.android.R.string.pg_alert_group_low_battery_title;
        public static int pg_alert_group_low_storage_description = com.garvimex.android.R.string.pg_alert_group_low_storage_description;
        public static int pg_alert_group_low_storage_title = com.garvimex.android.R.string.pg_alert_group_low_storage_title;
        public static int pg_alert_group_poor_signal_battery_consumption_description = com.garvimex.android.R.string.pg_alert_group_poor_signal_battery_consumption_description;
        public static int pg_alert_group_poor_signal_battery_consumption_title = com.garvimex.android.R.string.pg_alert_group_poor_signal_battery_consumption_title;
        public static int pg_app_battery_consumption_alert_message = com.garvimex.android.R.string.pg_app_battery_consumption_alert_message;
        public static int pg_app_battery_consumption_alert_title = com.garvimex.android.R.string.pg_app_battery_consumption_alert_title;
        public static int pg_app_high_data_usage_alert_message = com.garvimex.android.R.string.pg_app_high_data_usage_alert_message;
        public static int pg_app_high_data_usage_alert_title = com.garvimex.android.R.string.pg_app_high_data_usage_alert_title;
        public static int pg_battery_performance_alert_message = com.garvimex.android.R.string.pg_battery_performance_alert_message;
        public static int pg_battery_performance_alert_title = com.garvimex.android.R.string.pg_battery_performance_alert_title;
        public static int pg_battery_temperature_high_alert_message = com.garvimex.android.R.string.pg_battery_temperature_high_alert_message;
        public static int pg_battery_temperature_high_alert_title = com.garvimex.android.R.string.pg_battery_temperature_high_alert_title;
        public static int pg_battery_temperature_low_alert_message = com.garvimex.android.R.string.pg_battery_temperature_low_alert_message;
        public static int pg_battery_temperature_low_alert_title = com.garvimex.android.R.string.pg_battery_temperature_low_alert_title;
        public static int pg_data_plan_overage_alert_message_one = com.garvimex.android.R.string.pg_data_plan_overage_alert_message_one;
        public static int pg_data_plan_overage_alert_message_other = com.garvimex.android.R.string.pg_data_plan_overage_alert_message_other;
        public static int pg_data_plan_overage_alert_title = com.garvimex.android.R.string.pg_data_plan_overage_alert_title;
        public static int pg_data_plan_overage_alert_title_over_data_limit = com.garvimex.android.R.string.pg_data_plan_overage_alert_title_over_data_limit;
        public static int pg_gb_suffix = com.garvimex.android.R.string.pg_gb_suffix;
        public static int pg_insecure_wifi_alert_description = com.garvimex.android.R.string.pg_insecure_wifi_alert_description;
        public static int pg_insecure_wifi_alert_title_no = com.garvimex.android.R.string.pg_insecure_wifi_alert_title_no;
        public static int pg_insecure_wifi_alert_title_weak = com.garvimex.android.R.string.pg_insecure_wifi_alert_title_weak;
        public static int pg_low_battery_alert_message = com.garvimex.android.R.string.pg_low_battery_alert_message;
        public static int pg_low_battery_alert_title = com.garvimex.android.R.string.pg_low_battery_alert_title;
        public static int pg_mb_suffix = com.garvimex.android.R.string.pg_mb_suffix;
        public static int pg_poor_signal_battery_consumption_alert_message = com.garvimex.android.R.string.pg_poor_signal_battery_consumption_alert_message;
        public static int pg_poor_signal_battery_consumption_alert_title = com.garvimex.android.R.string.pg_poor_signal_battery_consumption_alert_title;
        public static int pg_storage_alert_message = com.garvimex.android.R.string.pg_storage_alert_message;
        public static int pg_storage_alert_title = com.garvimex.android.R.string.pg_storage_alert_title;
        public static int pg_twelve_hour_time = com.garvimex.android.R.string.pg_twelve_hour_time;
    }
}
