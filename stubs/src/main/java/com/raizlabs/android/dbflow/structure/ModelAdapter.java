// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps one model class to its table. The generated subclass gives the queries and the bindings;
 * this class runs them: insert, update, save, delete, load and cursor conversion.
 */
public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract Property getProperty(String columnName);

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public IProperty[] getAllColumnProperties() {
        return new IProperty[0];
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new InvalidDBConfiguration("This method may only be called from a ModelAdapter that has an auto-incrementing primary key");
    }

    public String getAutoIncrementingColumnName() {
        throw new InvalidDBConfiguration("This method may only be called from a ModelAdapter that has an auto-incrementing primary key");
    }

    public boolean hasAutoIncrement(TModel model) {
        try {
            Number id = getAutoIncrementingId(model);
            return id != null && id.longValue() > 0;
        } catch (InvalidDBConfiguration e) {
            return false;
        }
    }

    protected DatabaseWrapper writable() {
        return FlowManager.getWritableDatabaseForTable(getModelClass());
    }

    public boolean exists(TModel model) {
        return exists(model, writable());
    }

    public long insert(TModel model) {
        return insert(model, writable());
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            if (getInsertStatementQuery().equals(getCompiledStatementQuery()) && !getInsertStatementQuery().equals(getUpdateStatementQuery())) {
                bindToStatement(statement, model);
            } else {
                bindToInsertStatement(statement, model, 0);
            }
            long id = statement.executeInsert();
            if (id > -1) {
                try {
                    updateAutoIncrement(model, id);
                } catch (InvalidDBConfiguration ignored) {
                }
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(TModel model) {
        return update(model, writable());
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public boolean save(TModel model) {
        return save(model, writable());
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        boolean exists = exists(model, wrapper);
        if (exists && update(model, wrapper)) {
            return true;
        }
        return insert(model, wrapper) > -1;
    }

    public boolean delete(TModel model) {
        return delete(model, writable());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public void saveAll(Collection<TModel> models) {
        DatabaseWrapper wrapper = writable();
        wrapper.beginTransaction();
        try {
            for (TModel model : models) {
                save(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public void insertAll(Collection<TModel> models) {
        DatabaseWrapper wrapper = writable();
        wrapper.beginTransaction();
        try {
            for (TModel model : models) {
                insert(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public void deleteAll(Collection<TModel> models) {
        DatabaseWrapper wrapper = writable();
        for (TModel model : models) {
            delete(model, wrapper);
        }
    }

    /** Reloads the model's row by its primary key. */
    public void load(TModel model) {
        FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).query();
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    public TModel loadFromCursor(FlowCursor cursor) {
        TModel model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }

    public List<TModel> loadListFromCursor(FlowCursor cursor) {
        List<TModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(loadFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        return list;
    }
}
