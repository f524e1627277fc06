/*
 * Runs DBFlow queries against the AlertData table to create, look up, update, expire and delete
 * alerts. "Active" always requires expired = false; several queries also require state DISPLAYED
 * or NOTIFIED. Rows are matched by alert code, and by instance id only when one is given, so a
 * code-only match touches every row with that code. Each method builds a Where from one starting
 * condition and then ANDs more conditions onto its operator group.
 */
package com.garvimex.alerts.data.dao;

import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertState;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.AlertData_Table;
import com.garvimex.alerts.data.provider.AlertDataProvider;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Set;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlertDao implements AlertDataProvider {

    public void clearNotifiedAlerts() {
        Update update = new Update<>(AlertData.class);
        Property state = AlertData_Table.state;
        // Moves every NOTIFIED row to DISPLAYED, whether or not the row is expired.
        Set set = update.set(state.eq(AlertState.DISPLAYED));
        SQLOperator[] operators = {state.eq(AlertState.NOTIFIED)};
        new Where<>(set, operators).execute();
    }

    public long countActiveAlertsByCodes(AlertCode... alertCodes) {
        Select select = SQLite.selectCountOf();
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.expired.eq(Boolean.FALSE)};
        Where where = new Where<>(from, operators);
        OperatorGroup group = where.operatorGroup;
        // Counts non-expired rows whose code is one of the arguments and whose state is DISPLAYED
        // or NOTIFIED; for example, with codes A and B, a NOTIFIED A row is counted and an expired
        // A row is not.
        group.and(AlertData_Table.code.in(Arrays.asList(alertCodes))); // Use "IN (...)"
        group.and(AlertData_Table.state.in(AlertState.DISPLAYED, new AlertState[]{AlertState.NOTIFIED})); // Use "IN (...)"
        return where.count();
    }

    public void create(AlertData alertData) {
        alertData.insert();
    }

    /**
     * Inserts the provided 'alertData' if an active alert (not expired) with the same alert code
     * (and instance id, when set) does not exist.
     *
     * @param alertData the 'alertData' with which to insert in database.
     * @return 1 if successfully created, otherwise 0.
     */
    public int createActiveAlert(AlertData alertData) {
        Select select = SQLite.selectCountOf();
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.code.eq(alertData.getCode())};
        // The existence check ignores state: any non-expired row with the same code (and the same
        // instance id, when set) blocks the insert.
        Where where = new Where<>(from, operators);
        OperatorGroup group = where.operatorGroup;
        group.and(AlertData_Table.expired.eq(Boolean.FALSE));
        // With a null instance id, no instance filter is added, so an existing non-expired row
        // with the same code blocks the insert whatever that row's instance id is.
        if (alertData.getInstanceId() != null) {
            group.and(AlertData_Table.instance_id.eq(alertData.getInstanceId()));
        }
        long existingCount = where.count();
        if (existingCount == 0L) {
            alertData.insert();
            return 1;
        }
        return 0;
    }

    public void delete(AlertData alertData) {
        alertData.delete();
    }

    public void deleteAlertsByCode(AlertCode code) throws SQLException {
        Delete delete = new Delete();
        From from = new From<>(delete, AlertData.class);
        // Removes every row with this code, expired or not.
        SQLOperator[] operators = {AlertData_Table.code.eq(code)};
        new Where<>(from, operators).execute();
    }

    public void deleteAlertsNotIn(AlertCode[] alertCodes) {
        Delete delete = new Delete();
        From from = new From<>(delete, AlertData.class);
        TypeConvertedProperty<String, AlertCode> code = AlertData_Table.code;
        List list = Arrays.asList(alertCodes);
        Operator operator = code.getOperator();
        // "NOT IN (...)"
        SQLOperator[] operators = {new Operator.In<>(operator, list, false)};
        new Where<>(from, operators).execute();
    }

    public void expireByCode(AlertCode code, boolean isExpired) {
        // Writes the given flag to every row with this code, so the same call can either expire
        // alerts or un-expire them.
        Set set = new Update<>(AlertData.class).set(AlertData_Table.expired.eq(isExpired));
        SQLOperator[] operators = {AlertData_Table.code.eq(code)};
        new Where<>(set, operators).execute();
    }

    public void expireByCodeAndInstanceId(AlertCode code, String instanceId, boolean isExpired) {
        // Null and empty instance ids both fall back to matching by code alone. This differs from
        // update and updateStateByCodeAndInstanceId, which fall back only on null.
        if (StringUtils.isEmpty(instanceId)) {
            expireByCode(code, isExpired);
        } else {
            Set set = new Update<>(AlertData.class).set(AlertData_Table.expired.eq(isExpired));
            SQLOperator[] operators = {AlertData_Table.code.eq(code)};
            Where where = new Where<>(set, operators);
            where.operatorGroup.and(AlertData_Table.instance_id.eq(instanceId));
            where.execute();
        }
    }

    @Override
    public List<AlertData> getActiveAlertsForStateAndCode(AlertState alertState, AlertCode alertCode) {
        // A null code returns an empty list without querying.
        if (alertCode == null) {
            return Collections.emptyList();
        }
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.code.eq(alertCode)};
        Where where = new Where<>(from, operators);
        OperatorGroup group = where.operatorGroup;
        // The state must match exactly, and only non-expired rows are returned.
        group.and(AlertData_Table.state.eq(alertState));
        group.and(AlertData_Table.expired.eq(Boolean.FALSE));
        return where.queryList();
    }

    @Override
    public boolean hasActiveAlertsForStateAndCode(AlertState alertState, AlertCode alertCode) {
        boolean hasActiveAlert = false;
        // Uses the same filter as getActiveAlertsForStateAndCode, but only counts rows; a null
        // code gives false without querying.
        if (alertCode != null) {
            Select select = SQLite.selectCountOf();
            From from = new From<>(select, AlertData.class);
            SQLOperator[] operators = {AlertData_Table.code.eq(alertCode)};
            Where where = new Where<>(from, operators);
            OperatorGroup group = where.operatorGroup;
            group.and(AlertData_Table.state.eq(alertState));
            group.and(AlertData_Table.expired.eq(Boolean.FALSE));
            long activeAlertsCount = where.count();
            hasActiveAlert = activeAlertsCount > 0;
        }
        return hasActiveAlert;
    }

    public void markAlertsDisplayed(Long[] alertIds) {
        // An empty array is a no-op. The IN list takes the first id and then the whole array, so
        // the first id appears twice, which does not change which rows match.
        if (alertIds.length > 0) {
            Set set = new Update<>(AlertData.class).set(AlertData_Table.state.eq(AlertState.DISPLAYED));
            SQLOperator[] operators = {AlertData_Table.id.in(alertIds[0], alertIds)};
            new Where<>(set, operators).execute();
        }
    }

    /**
     * Gets the alerts with the given alert code
     *
     * @param alertCode one of the {@link AlertCode} values
     * @return the alerts
     */
    public List<AlertData> queryAlertsByCode(final AlertCode alertCode) {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.code.eq(alertCode)};
        // Returns expired rows as well as active ones.
        return new Where<>(from, operators).queryList();
    }

    /**
     * Gets all alerts
     *
     * @return the list of alerts
     */
    public List<AlertData> queryAlertsForAll() {
        Select select = new Select(new IProperty[0]);
        return new From<>(select, AlertData.class).queryList();
    }

    public List<AlertData> queryForActiveAlertsByCodesPriorityOrdered(AlertCode... alertCodes) {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.expired.eq(Boolean.FALSE)};
        Where where = new Where<>(from, operators);
        OperatorGroup group = where.operatorGroup;
        group.and(AlertData_Table.code.in(Arrays.asList(alertCodes)));
        // Same filter as countActiveAlertsByCodes, returned as rows ordered by the priority
        // column.
        group.and(AlertData_Table.state.in(AlertState.DISPLAYED, new AlertState[]{AlertState.NOTIFIED}));
        where.orderBy(AlertData_Table.priority);
        return where.queryList();
    }

    public List<AlertData> queryForActiveNotifiedPriorityOrdered() {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.state.eq(AlertState.NOTIFIED)};
        // Only NOTIFIED rows that are not expired, across all codes.
        Where where = new Where<>(from, operators);
        where.operatorGroup.and(AlertData_Table.expired.eq(Boolean.FALSE));
        where.orderBy(AlertData_Table.priority);
        return where.queryList();
    }

    public List<AlertData> queryForActivePriorityOrdered() {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.expired.eq(Boolean.FALSE)};
        Where where = new Where<>(from, operators);
        // All non-expired rows that are DISPLAYED or NOTIFIED, across all codes.
        Operator.In in = AlertData_Table.state.in(AlertState.DISPLAYED, new AlertState[]{AlertState.NOTIFIED});
        where.operatorGroup.and(in);
        where.orderBy(AlertData_Table.priority);
        return where.queryList();
    }

    public List<AlertData> queryForExpiredNotifiedPriorityOrdered() {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, AlertData.class);
        SQLOperator[] operators = {AlertData_Table.state.eq(AlertState.NOTIFIED)};
        Where where = new Where<>(from, operators);
        where.operatorGroup.and(AlertData_Table.expired.eq(Boolean.TRUE));
        where.orderBy(AlertData_Table.priority);
        return where.queryList();
    }

    public void update(AlertData alertData) {
        // The row id is not used as the key; every listed column is written to all rows matching
        // the code, and the instance id when it is set. For example, with a null instance id,
        // three rows of one code (including expired ones) all receive the same title, state and
        // expired flag.
        Set set = new Update<>(AlertData.class)
                .set(AlertData_Table.priority.eq(alertData.getPriority()),
                        AlertData_Table.data.eq(alertData.getData()),
                        AlertData_Table.message.eq(alertData.getMessage()),
                        AlertData_Table.action_url.eq(alertData.getActionUrl()),
                        AlertData_Table.title.eq(alertData.getTitle()),
                        AlertData_Table.state.eq(alertData.getState()),
                        AlertData_Table.notification_code.eq(alertData.getNotificationCode()),
                        AlertData_Table.notified_at.eq(alertData.getLastNotified()),
                        AlertData_Table.created_at.eq(alertData.getCreatedAt()),
                        AlertData_Table.expired.eq(alertData.isExpired()));

        if (alertData.getInstanceId() == null) { // Only filter by 'instance ID' if is not null
            SQLOperator[] operators = {AlertData_Table.code.eq(alertData.getCode())};
            new Where<>(set, operators).execute();
        } else {
            SQLOperator[] operators = {AlertData_Table.code.eq(alertData.getCode())};
            Where where = new Where<>(set, operators);
            where.operatorGroup.and(AlertData_Table.instance_id.eq(alertData.getInstanceId()));
            where.execute();
        }
    }

    public void updateStateByCodeAndInstanceId(AlertCode code, String instanceId, AlertState state) throws SQLException {
        // A null instance id updates the state of every row with this code; an empty string is
        // still used as a filter value.
        if (instanceId == null) { // Only filter by 'instance ID' if is not null
            Set set = new Update<>(AlertData.class).set(AlertData_Table.state.eq(state));
            SQLOperator[] operators = {AlertData_Table.code.eq(code)};
            new Where<>(set, operators).execute();
            return;
        }
        Set set = new Update<>(AlertData.class).set(AlertData_Table.state.eq(state));
        SQLOperator[] operators = {AlertData_Table.code.eq(code)};
        Where where = new Where<>(set, operators);
        where.operatorGroup.and(AlertData_Table.instance_id.eq(instanceId));
        where.execute();
    }
}
