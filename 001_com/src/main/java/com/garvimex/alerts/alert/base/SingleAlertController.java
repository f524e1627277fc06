package com.garvimex.alerts.alert.base;

import android.content.Context;

import com.garvimex.alerts.data.model.AlertData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Basic superclass for a standalone alert definition where at most 1 instance
 * of the alert may exist at a time.
 */
public abstract class SingleAlertController extends SDKAlertController {

    protected SingleAlertController(Context context) {
        super(context);
    }

    @Override
    public List<AlertData> buildAlerts() {
        // Only an alert with a null instance id is kept. A null result or a set id yields an empty
        // list, which makes the update expire the stored alert.
        AlertData updateData = buildAlert();
        if( updateData != null && updateData.getInstanceId()==null){
            List<AlertData> updates = new ArrayList<>(1);
            updates.add(updateData);
            return updates;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Creates an AlertData from the current state of the alert
     * @return the AlertData to use for this alert, or null if the conditions have changed
     * such that the alert should not be triggered. Must not return more than one alert data.
     */
    abstract public AlertData buildAlert();
}
