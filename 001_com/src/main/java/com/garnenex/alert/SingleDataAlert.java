/*
 * Adapts alerts that produce at most one result: buildAlerts wraps whatever createAlert returns in
 * a list of zero or one element, and subclasses only decide whether to build it and what it holds.
 */
package com.garnenex.alert;

import android.content.Context;

import com.garvimex.alerts.data.model.AlertData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SingleDataAlert extends BaseAlert {

    protected SingleDataAlert(Context context) {
        super(context);
    }

    @Override
    public List<AlertData> buildAlerts() {
        List<AlertData> alertDataList;
        AlertData alertData = createAlert();
        // Data carrying an instance id is discarded, so subclasses must leave it unset; a null
        // result also yields an empty list.
        if (alertData != null && alertData.getInstanceId() == null) {
            alertDataList = new ArrayList<>(1);
            alertDataList.add(alertData);
        } else {
            alertDataList = Collections.emptyList();
        }
        return alertDataList;
    }

    protected abstract AlertData createAlert();

}
