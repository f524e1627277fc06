/*
 * Reads and writes ClientFeature rows by name through DBFlow's query builders. Each row carries
 * two flags: mdEnabled, which disableFeature sets to false, and userEnabled, which setFlag and
 * clearFlag toggle. isFeatureEnabled looks at userEnabled alone, while hasFeature needs both flags
 * true. saveAll is the only method here that creates rows, inserting or replacing each feature.
 * Failures caught in the other methods are reported to BugTracker and become a no-op or false
 * rather than an exception.
 */
package com.garvimex.base.data.dao;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Insert;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClientFeatureDao {

    public void disableFeature(String featureName) {
        try {

            // Update feature to disabled
            Update<ClientFeature> update = new Update<>(ClientFeature.class);
            // Only mdEnabled changes and userEnabled keeps its value, so a later setFlag does not
            // make hasFeature true again.
            com.raizlabs.android.dbflow.sql.language.Set<ClientFeature> set = update.set(ClientFeatureAdapter.mdEnabledProperty.eq(false));
            // Matches every row with this name; if none exists, nothing changes and no row is
            // created.
            new Where<>(set, ClientFeatureAdapter.nameProperty.eq(featureName)).execute();

        } catch (SQLException exception){
            BugTracker.report("Error in updating feature" + featureName, exception);
        }
    }

    public boolean isFeatureEnabled(String featureName) {
        try {
            // An empty property array selects all columns, so the whole ClientFeature is loaded.
            Select select = new Select(new IProperty[0]);
            From<ClientFeature> from = new From<>(select, ClientFeature.class);
            ClientFeature clientFeature = new Where<>(from, ClientFeatureAdapter.nameProperty.eq(featureName)).querySingle();

            // A missing row counts as disabled; mdEnabled is not checked here, unlike in
            // hasFeature.
            return clientFeature != null && clientFeature.userEnabled;
        } catch (SQLException exception) {
            BugTracker.report("Error in getting if feature is enabled " + featureName, exception);
        }
        return false;
    }

    public boolean hasFeature(String featureName) {
        try {
            Select select = new Select(new IProperty[0]);
            From<ClientFeature> from = new From<>(select, ClientFeature.class);
            Where<ClientFeature> where = new Where<>(from, ClientFeatureAdapter.nameProperty.eq(featureName));
            // The where's operator group already holds the name condition, so these and() calls
            // narrow it to rows where both flags are also true.
            OperatorGroup operatorGroup = where.operatorGroup;
            operatorGroup.and(ClientFeatureAdapter.mdEnabledProperty.eq(true));
            operatorGroup.and(ClientFeatureAdapter.userEnabledProperty.eq(true));
            ClientFeature clientFeature = where.querySingle();

            return clientFeature != null;
        } catch (SQLiteException exception) {
            BugTracker.report("Error in getting if feature is enabled", exception);
        }
        return false;
    }

    public void setFlag(String featureName) {
        try {

            // Update flag to true
            Update<ClientFeature> update = new Update<>(ClientFeature.class);
            // setFlag and clearFlag differ only in the value written to userEnabled; neither
            // touches mdEnabled.
            com.raizlabs.android.dbflow.sql.language.Set<ClientFeature> set = update.set(ClientFeatureAdapter.userEnabledProperty.eq(true));
            new Where<>(set, ClientFeatureAdapter.nameProperty.eq(featureName)).execute();

        } catch (SQLException exception){
            BugTracker.report("Error in updating feature " + featureName, exception);
        }
    }

    public void clearFlag(String featureName) {
        try {

            // Update flag to false
            Update<ClientFeature> update = new Update<>(ClientFeature.class);
            com.raizlabs.android.dbflow.sql.language.Set<ClientFeature> set = update.set(ClientFeatureAdapter.userEnabledProperty.eq(false));
            new Where<>(set, ClientFeatureAdapter.nameProperty.eq(featureName)).execute();

        } catch (SQLException exception){
            BugTracker.report("Error in updating feature " + featureName, exception);
        }
    }

    /**
     * Each feature is written as its own insert-or-replace, with no transaction or catch in this
     * method, so a failure partway leaves earlier rows saved and the exception reaches the caller.
     * An empty list does nothing.
     */
    public void saveAll(List<ClientFeature> clientFeatures) {

        ModelAdapter<ClientFeature> adapter = FlowManager.getModelAdapter(ClientFeature.class);
        for (ClientFeature clientFeature : clientFeatures) {
            ContentValues contentValues = new ContentValues();
            // The adapter fills the ContentValues with the model's column names and values, which
            // are then split into the two parallel arrays the Insert builder needs.
            adapter.bindToInsertValues(contentValues, clientFeature);

            Insert<ClientFeature> insert = new Insert<>(ClientFeature.class);
            // A row that collides on a unique or primary key is replaced, so saving an existing
            // feature overwrites both of its flags.
            insert.orReplace();

            Set<Map.Entry<String, Object>> valueSet = contentValues.valueSet();
            String[] columnNames = new String[contentValues.size()];
            Object[] values = new Object[contentValues.size()];
            int idx = 0;
            for (Map.Entry<String, Object> entry : valueSet) {
                columnNames[idx] = entry.getKey();
                values[idx] = contentValues.get(columnNames[idx]);
                idx++;
            }

            IProperty[] columns = new IProperty[columnNames.length];
            ModelAdapter modelAdapter = FlowManager.getModelAdapter(ClientFeature.class);

            for (int i=0; i<columnNames.length; i++) {
                String columnName = columnNames[i];
                // Looks up each column's DBFlow property by name, keeping columns[i] paired with
                // values[i].
                columns[i] = modelAdapter.getProperty(columnName);
            }

            insert.columns(columns);
            insert.values(values);
            insert.execute();
        }

    }

}
