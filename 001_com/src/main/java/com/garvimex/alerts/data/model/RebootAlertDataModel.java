package com.garvimex.alerts.data.model;

/**
 * Settings of the alert stored under "reboot_alert_data_model"; the alert's prediction model decides when it fires.
 */
public class RebootAlertDataModel extends DataModel {
    public static final String KEY = "reboot_alert_data_model";

    public RebootAlertDataModel() {
        super();
        setName(KEY);
    }
}
