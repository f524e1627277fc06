/*
 * Loads and saves alert and forecast data models as JSON files obtained from a KeyValueDao, and
 * keeps loaded models in a static map shared by every instance. Each typed getter builds a key
 * with getStorageKey, asks loadDataModel for it and casts the result. If reading throws
 * IOException, the getter falls back to a freshly constructed default model. setDataModel writes a
 * validated model under the key derived from its name, then drops that key from the cache so the
 * next load reads the new file.
 */
package com.garvimex.alerts.data.provider;

import app.dispatch.ComposeUtilsKt;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AppBatteryConsumptionAlertDataModel;
import com.garvimex.alerts.data.model.AppDataUsageAlertDataModel;
import com.garvimex.alerts.data.model.BatteryDischargeDataModel;
import com.garvimex.alerts.data.model.BatteryPerformanceDataModel;
import com.garvimex.alerts.data.model.BatteryTemperatureAlertDataModel;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.model.DataModel;
import com.garvimex.alerts.data.model.DataOverageAlertDataModel;
import com.garvimex.alerts.data.model.LowBatteryAlertDataModel;
import com.garvimex.alerts.data.model.LowStorageAlertDataModel;
import com.garvimex.alerts.data.model.PoorSignalBatteryConsumptionAlertDataModel;
import com.garvimex.alerts.data.model.RapidPowerAlertDataModel;
import com.garvimex.alerts.data.model.RebootAlertDataModel;
import com.garvimex.alerts.data.model.WeakChargerAlertDataModel;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.diagnostic.data.model.BatteryChargingForecastDataModel;
import com.garvimex.serialization.PredictionModelMapperFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Provides access to the data models.
 * Encapsulates work with persistent storage and json.
 */
public class DataModelProvider {

    /**
     * Pairs an id and a name with a model; setDataModels passes on only the data field, and the
     * storage key comes from the model's own getName().
     */
    public static class DataModelRecord {
        public String id;
        public String name;
        public DataModel data;

        public DataModelRecord(String id, String name, DataModel data) {
            this.id = id;
            this.name = name;
            this.data = data;
        }

        public DataModelRecord() {
        }
    }

    /**
     * Keyed by storage key with DataModel values; being static, a model loaded through one
     * provider is returned by every other provider in the process until setDataModel removes it.
     */
    public static HashMap modelCache = new HashMap(17);

    public KeyValueDao dao;
    /**
     * The same mapper reads in loadDataModel and writes in setDataModel, so files are read back
     * with the configuration they were written with.
     */
    public ObjectMapper objectMapper = new PredictionModelMapperFactory().createObjectMapper();

    public DataModelProvider(@NonNull KeyValueDao dao) {
        this.dao = dao;
    }

    @NonNull
    public final DataModel loadDataModel(@NonNull String storageKey) throws IOException {
        // The cache is checked before the empty-key test; that order is harmless because the only
        // put below happens after the test passes, so an empty key is never cached.
        DataModel model = (DataModel) modelCache.get(storageKey);
        if (model != null) {
            return model;
        }

        if (StringUtils.isEmpty(storageKey)) {
            throw new IllegalArgumentException("The key should not be empty!");
        }
        JsonParser jsonParser = new JsonFactory().createParser(dao.getFile(storageKey));
        try {
            // Deserializes as the base DataModel type; each getter casts the result to the
            // concrete class it expects for its key.
            model = objectMapper.readValue(jsonParser, DataModel.class);
        } finally {
            IOUtil.closeQuietly(jsonParser);
        }

        // Only successfully parsed models are cached, so a failed read is tried again on the next
        // call.
        modelCache.put(storageKey, model);
        return model;
    }

    @NonNull
    public AppBatteryConsumptionAlertDataModel getAppBatteryConsumption() {
        try {
            return (AppBatteryConsumptionAlertDataModel) loadDataModel(
                    getStorageKey("app_battery_consumption_alert_data_model"));
        } catch (IOException e) {
            return new AppBatteryConsumptionAlertDataModel();
        }
    }

    @NonNull
    public AppDataUsageAlertDataModel getAppDataUsage() {
        try {
            return (AppDataUsageAlertDataModel) loadDataModel(
                    getStorageKey("app_data_usage_alert_data_model"));
        } catch (IOException e) {
            return new AppDataUsageAlertDataModel();
        }
    }

    @NonNull
    public BatteryChargingForecastDataModel getBatteryCharging(ChargingType type) {
        try {
            return (BatteryChargingForecastDataModel) loadDataModel(
                    getStorageKey(BatteryChargingForecastDataModel.getKey(type)));
        } catch (IOException e) {
            return new BatteryChargingForecastDataModel(type);
        }
    }

    @NonNull
    public BatteryDischargeDataModel getBatteryDischarge() {
        try {
            return (BatteryDischargeDataModel) loadDataModel(
                    getStorageKey("battery_discharge_data_model"));
        } catch (IOException e) {
            return new BatteryDischargeDataModel();
        }
    }

    @NonNull
    public BatteryPerformanceDataModel getBatteryPerformance() {
        try {
            return (BatteryPerformanceDataModel) loadDataModel(
                    getStorageKey("battery_performance_alert_data_model"));
        } catch (IOException e) {
            return new BatteryPerformanceDataModel();
        }
    }

    @NonNull
    public BatteryTemperatureAlertDataModel getBatteryTemperature() {
        try {
            return (BatteryTemperatureAlertDataModel) loadDataModel(
                    getStorageKey("battery_temperature_alert_data_model"));
        } catch (IOException e) {
            return new BatteryTemperatureAlertDataModel();
        }
    }

    @NonNull
    public DataOverageAlertDataModel getDataOverage() {
        try {
            return (DataOverageAlertDataModel) loadDataModel(
                    getStorageKey("data_overage_alert_data_model"));
        } catch (IOException e) {
            return new DataOverageAlertDataModel();
        }
    }

    @NonNull
    public LowBatteryAlertDataModel getLowBattery() {
        try {
            return (LowBatteryAlertDataModel) loadDataModel(
                    getStorageKey("low_battery_alert_data_model"));
        } catch (IOException e) {
            return new LowBatteryAlertDataModel();
        }
    }

    @NonNull
    public LowStorageAlertDataModel getLowStorage() {
        try {
            return (LowStorageAlertDataModel) loadDataModel(
                    getStorageKey("low_storage_alert_data_model"));
        } catch (IOException e) {
            return new LowStorageAlertDataModel();
        }
    }

    @NonNull
    public PoorSignalBatteryConsumptionAlertDataModel getPoorSignalBatteryConsumption() {
        try {
            return (PoorSignalBatteryConsumptionAlertDataModel) loadDataModel(
                    getStorageKey("poor_signal_battery_consumption_alert_data_model"));
        } catch (IOException e) {
            return new PoorSignalBatteryConsumptionAlertDataModel();
        }
    }

    @NonNull
    public RapidPowerAlertDataModel getRapidPower() {
        try {
            return (RapidPowerAlertDataModel) loadDataModel(
                    getStorageKey("rapid_power_alert_data_model"));
        } catch (IOException e) {
            return new RapidPowerAlertDataModel();
        }
    }

    @NonNull
    public RebootAlertDataModel getReboot() {
        try {
            return (RebootAlertDataModel) loadDataModel(
                    getStorageKey("reboot_alert_data_model"));
        } catch (IOException e) {
            return new RebootAlertDataModel();
        }
    }

    /**
     * Builds the storage key from the "data_model_" prefix and the given name via
     * ComposeUtilsKt.concatTwoStrings; a save reaches a getter only when the model's getName()
     * matches the name that getter passes here.
     */
    public String getStorageKey(String key) {
        return ComposeUtilsKt.concatTwoStrings("data_model_", key);
    }

    @NonNull
    public WeakChargerAlertDataModel getWeakCharger() {
        try {
            return (WeakChargerAlertDataModel) loadDataModel(
                    getStorageKey("weak_charger_alert_data_model"));
        } catch (IOException e) {
            return new WeakChargerAlertDataModel();
        }
    }

    /**
     * Replaces the stored weak-charger model with a new default whenever the loaded one's version
     * is not 2; if loading fails, the check runs on the fallback default instead. A write failure
     * is reported to BugTracker, not thrown.
     */
    public void migrate() {
        if (getWeakCharger().getVersion() != 2) {
            try {
                setDataModel(new WeakChargerAlertDataModel());
            } catch (IOException e) {
                BugTracker.report("Failed to migrate data model", e);
            }
        }
    }

    public void setDataModel(@NonNull DataModel dataModel) throws IOException {
        // A model that fails validate() is neither written nor evicted from the cache, and no
        // exception tells the caller.
        if (dataModel.validate()) {
            String storageKey = getStorageKey(dataModel.getName());
            if (StringUtils.isEmpty(storageKey)) {
                throw new IllegalArgumentException("The key should not be empty!");
            }
            // Opens a UTF-8 generator on the DAO file for the key, which writeValue then fills
            // through objectMapper.
            JsonGenerator jsonGenerator = new JsonFactory().createGenerator(dao.getFile(storageKey), JsonEncoding.UTF8)
                    .setCodec(new ObjectMapper()).setCodec(objectMapper);
            try {
                objectMapper.writeValue(jsonGenerator, dataModel);
            } finally {
                // Closed even when writeValue throws.
                IOUtil.closeQuietly(jsonGenerator);
            }
            // Eviction runs only after a successful write; if writeValue throws, the exception
            // propagates first and the cache keeps the previous model.
            modelCache.remove(storageKey);
        }
    }

    public void setDataModels(@NonNull List<DataModelRecord> dataModels) {
        // Records are saved one by one: an IOException is reported to BugTracker and the loop goes
        // on, so one failed write does not stop the rest.
        for (DataModelRecord dataModelRecord : dataModels) {
            try {
                setDataModel(dataModelRecord.data);
            } catch (IOException e) {
                BugTracker.report("Failed to parse data model", e);
            }
        }
    }

}
