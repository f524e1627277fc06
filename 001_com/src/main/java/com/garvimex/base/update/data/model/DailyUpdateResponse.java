package com.garvimex.base.update.data.model;

import com.garvimex.alerts.data.provider.DataModelProvider;

import java.util.List;

/**
 * The client_update endpoint's answer: the prediction and alert data models to store.
 */
public class DailyUpdateResponse {
    public List<DataModelProvider.DataModelRecord> models;
}
