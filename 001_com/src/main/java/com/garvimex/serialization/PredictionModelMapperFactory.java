/*
 * Builds a Jackson ObjectMapper for prediction models and alert data models. Polymorphic values
 * are written and read with a "type" property that holds a short registered name, so a
 * LinearRegressionModel carries "type":"linear_regression". SubtypeTypeResolverBuilder limits that
 * type handling to the PredictionModel and DataModel families registered here. Health and
 * ChargingType go through a custom module as plain strings, using toString on output and each
 * type's forValue on input, and property names follow CamelCaseNamingStrategy.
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

public final class PredictionModelMapperFactory {
    /**
     * Each call builds and configures a new mapper; nothing is cached or shared between calls.
     */
    public final ObjectMapper createObjectMapper() {
        // Version metadata for the module below: 1.0.0, with no snapshot info and empty group and
        // artifact ids. It does not affect how values are read or written.
        Version version = new Version(1, 0, 0, null, "", "");

        // For Health and ChargingType, serialization writes toString() and deserialization passes
        // the token text to forValue. Those two must agree, or a value that is written and then
        // read back will not come back the same.
        SimpleModule healthModelDeserializerModule = new SimpleModule("PredictionModelDeserializerModule", version)
                .addDeserializer(Health.class, new ValueParsingDeserializer<>(Health.class, new HealthFromString()))
                .addSerializer(Health.class, new ToStringSerializer<>(Health.class))
                .addDeserializer(ChargingType.class, new ValueParsingDeserializer<>(ChargingType.class, new ChargingTypeFromString()))
                .addSerializer(ChargingType.class, new ToStringSerializer<>(ChargingType.class));
        // Registers the PredictionModel family under four names and the DataModel family under
        // thirteen. These names are what appear in the JSON, so renaming one breaks reading of
        // data written under the old name. init(NAME, null) uses logical names as type ids with no
        // custom resolver. PROPERTY inclusion with typeProperty("type") puts that id inside the
        // object, for example {"type":"low_battery_alert_data_model", ...}.
        StdTypeResolverBuilder subtypeTypeResolverBuilder = new SubtypeTypeResolverBuilder()
                .registerSubtypes(
                        SimpleType.construct(PredictionModel.class),
                        new NamedType(LinearClassificationModel.class, "linear_classification"),
                        new NamedType(ConstantClassificationModel.class, "constant_classification"),
                        new NamedType(LinearRegressionModel.class, "linear_regression"),
                        new NamedType(LinearInterpolationRegression.class, "linear_interpolation_regression")
                )
                .registerSubtypes(
                        SimpleType.construct(DataModel.class),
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
                )
                .init(JsonTypeInfo.Id.NAME, null)
                .inclusion(JsonTypeInfo.As.PROPERTY)
                .typeProperty("type");
        // Default typing offers the builder every type the mapper handles. The builder returns
        // null for unregistered types, and those types are then written and read without a type
        // property.
        return new ObjectMapper()
                .setDefaultTyping(subtypeTypeResolverBuilder)
                .setPropertyNamingStrategy(new CamelCaseNamingStrategy())
                .registerModule(healthModelDeserializerModule);
    }
}
