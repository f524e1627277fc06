// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Entry point: holds the config and the databases of every loaded holder. */
public class FlowManager {
    public static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    public static FlowConfig config;
    public static GlobalDatabaseHolder globalDatabaseHolder = new GlobalDatabaseHolder();

    public static class ModuleNotFoundException extends RuntimeException {
        public ModuleNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Merges the databases and converters of every holder loaded. */
    public static class GlobalDatabaseHolder extends DatabaseHolder {
        public boolean initialized;

        public void add(DatabaseHolder holder) {
            databaseDefinitionMap.putAll(holder.databaseDefinitionMap);
            databaseNameMap.putAll(holder.databaseNameMap);
            typeConverters.putAll(holder.typeConverters);
            databaseClassLookupMap.putAll(holder.databaseClassLookupMap);
            initialized = true;
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            loadDatabaseHolder((Class) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME));
        } catch (ClassNotFoundException e) {
            FlowLog.log(FlowLog.Level.W, "Could not find the default GeneratedDatabaseHolder", null);
        }
        for (Object holder : flowConfig.databaseHolders) {
            loadDatabaseHolder((Class<? extends DatabaseHolder>) holder);
        }
    }

    public static void loadDatabaseHolder(Class<? extends DatabaseHolder> holderClass) {
        try {
            globalDatabaseHolder.add(holderClass.newInstance());
        } catch (Exception e) {
            throw new ModuleNotFoundException("Cannot load " + holderClass, e);
        }
    }

    public static void checkDatabaseHolder() {
        if (!globalDatabaseHolder.initialized) {
            throw new IllegalStateException("The global database holder is not initialized. Call FlowManager.init() first.");
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return config.context;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        checkDatabaseHolder();
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(table);
        if (definition == null) {
            throw new InvalidDBConfiguration("Model object: " + table.getName() + " is not registered with a Database.");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        checkDatabaseHolder();
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseClass);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database: " + databaseClass.getName() + " is not a registered Database.");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        checkDatabaseHolder();
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("The specified database " + databaseName + " was not found.");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return getDatabase(databaseClass).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
        if (adapter == null) {
            throw new InvalidDBConfiguration("Cannot find ModelAdapter for " + modelClass.getName());
        }
        return adapter;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverterForClass(Class<?> type) {
        checkDatabaseHolder();
        return globalDatabaseHolder.getTypeConverterForClass(type);
    }

    public static synchronized void destroy() {
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            definition.destroy();
        }
        globalDatabaseHolder = new GlobalDatabaseHolder();
        config = null;
    }
}
