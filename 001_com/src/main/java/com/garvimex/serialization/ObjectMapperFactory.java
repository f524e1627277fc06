/*
 * Builds Jackson ObjectMappers for the alert data models and prediction models. createMapper reads
 * and writes Health and ChargingType as plain strings through lookup and toString handlers. It
 * also installs a NamedTypeResolverBuilder as default typing, so PredictionModel and DataModel
 * values carry a "type" property naming their concrete class. createSimpleMapper keeps only the
 * camel-case property naming strategy.
 */
package com.garvimex.serialization;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;
import com.garvimex.alerts.Health;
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
import com.garvimex.diagnostic.data.model.BatteryChargingForecastDataModel;
import com.garvimex.ml.PredictionModel;
import com.garvimex.ml.classification.ConstantClassificationModel;
import com.garvimex.ml.classification.LinearClassificationModel;
import com.garvimex.ml.regression.LinearInterpolationRegression;
import com.garvimex.ml.regression.LinearRegressionModel;

/**
 * Holds no fields, so one instance can serve any number of createMapper calls.
 */
public final class ObjectMapperFactory {

    /**
     * Each call builds a new module, resolver builder and mapper, so returned mappers never share
     * registration state.
     */
    public final ObjectMapper createMapper() {
        // The name and version only identify the module to Jackson; they do not change how any
        // value is read or written.
        SimpleModule module = new SimpleModule("PredictionModelDeserializerModule", new Version(1, 0, 0, null, "", ""));
        // The JSON text goes straight to Health.forValue. Whatever forValue returns for unknown
        // text is what the field receives. Serialization uses ToStringSerializer, so both directions
        // must agree on the string form.
        module.addDeserializer(Health.class, new LookupDeserializer(Health.class,
                new LookupDeserializer.StringConverter<Health>() {
                    public final Health convert(String value) {
                        return Health.forValue(value);
                    }
                }));
        module.addSerializer(Health.class, new ToStringSerializer<>(Health.class));
        // Same pairing as Health: forValue on read, ToStringSerializer on write.
        module.addDeserializer(ChargingType.class, new LookupDeserializer(ChargingType.class,
                new LookupDeserializer.StringConverter<ChargingType>() {
                    public final ChargingType convert(String value) {
                        return ChargingType.forValue(value);
                    }
                }));
        module.addSerializer(ChargingType.class, new ToStringSerializer<>(ChargingType.class));

        // The names below are what appears in the "type" property. A LinearRegressionModel written
        // where a PredictionModel is expected carries "type":"linear_regression" beside its own
        // fields, and reading maps that name back to the class. Renaming an entry therefore stops
        // JSON written under the old name from being read as that class. Passing null to init lets
        // the builder derive its id resolver from these names.
        StdTypeResolverBuilder typer = new NamedTypeResolverBuilder()
            .registerSubtypes(SimpleType.construct(PredictionModel.class),
                new NamedType(LinearClassificationModel.class, "linear_classification"),
                new NamedType(ConstantClassificationModel.class, "constant_classification"),
                new NamedType(LinearRegressionModel.class, "linear_regression"),
                new NamedType(LinearInterpolationRegression.class, "linear_interpolation_regression")
            ).registerSubtypes(SimpleType.construct(DataModel.class),
                new NamedType(AppDataUsageAlertDataModel.class, "app_data_usage_alert_data_model"),
                new NamedType(BatteryPerformanceDataModel.class, "battery_performance_alert_data_model"),
                new NamedType(LowStorageAlertDataModel.class, "low_storage_alert_data_model"),
                new NamedType(BatteryDischargeDataModel.class, "battery_discharge_data_model"),
                new NamedType(BatteryChargingForecastDataModel.class, "battery_charging_forecast_data_model"),
                new NamedType(PoorSignalBatteryConsumptionAlertDataModel.class, "poor_signal_battery_consumption_alert_data_model"),
                new NamedType(RebootAlertDataModel.class, "reboot_alert_data_model"),
                new NamedType(DataOverageAlertDataModel.class, "data_overage_alert_data_model"),
                new NamedType(AppBatteryConsumptionAlertDataModel.class, "app_battery_consumption_alert_data_model"),
                new NamedType(LowBatteryAlertDataModel.class, "low_battery_alert_data_model"),
                new NamedType(WeakChargerAlertDataModel.class, "weak_charger_alert_data_model"),
                new NamedType(RapidPowerAlertDataModel.class, "rapid_power_alert_data_model"),
                new NamedType(BatteryTemperatureAlertDataModel.class, "battery_temperature_alert_data_model")
            ).init(JsonTypeInfo.Id.NAME, null)
                .inclusion(JsonTypeInfo.As.PROPERTY)
                .typeProperty("type");

        ObjectMapper mapper = new ObjectMapper();
        // When the typer is consulted for a type that is neither a registered base nor one of its
        // listed subtypes, it builds nothing, so such values get no type property.
        mapper.setDefaultTyping(typer)
                .setPropertyNamingStrategy(new CamelCaseNamingStrategy())
                .registerModule(module);
        return mapper;
    }

    /**
     * Static, unlike createMapper, so it can be called without a factory instance.
     */
    public static ObjectMapper createSimpleMapper() {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(new CamelCaseNamingStrategy());
        return mapper;
    }

}
