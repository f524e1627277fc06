/*
 * Represents one installed app's record, stored as a DBFlow model and also mapped to and from JSON
 * by Jackson. The COLUMN constants give database column names and the JSON constants give JSON
 * keys. Most pairs share the same text, but the upload flag is "needs_upload" as a column and
 * "upload" in JSON, while the identify column has no JSON key at all. Unknown JSON keys are
 * ignored when reading. Classification and the upload flag reach JSON through annotated setters,
 * because their fields carry JsonIgnore.
 */
package com.garnenex.appinventory.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Object to represent a single installed application's record
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AndroidApp extends BaseModel {

    /**
     * The DAOs query by several of these names through the generated AndroidApp_Table, for example
     * package_name, confidence_hash, classification, system_app and identify, so renaming one here
     * changes the stored schema those queries rely on.
     */
    public static final String TABLE_NAME  = "android_app";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DISPLAY_NAME = "display_name";
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_CONFIDENCE_HASH = "confidence_hash";
    public static final String COLUMN_NEEDS_UPLOAD = "needs_upload";
    public static final String COLUMN_NEEDS_ID = "identify";
    public static final String COLUMN_INSTALL_TIME = "install_time";
    public static final String COLUMN_CLASSIFICATION = "classification";
    public static final String COLUMN_SYSTEM = "system_app";
    public static final String COLUMN_MONTHLY_MOBILE_DATA_AVERAGE = "monthly_mobile_data_average";
    public static final String COLUMN_MONTHLY_MOBILE_DATA_MAX = "monthly_mobile_data_max";
    public static final String COLUMN_MONTHLY_MOBILE_DATA_MIN = "monthly_mobile_data_min";
    public static final String COLUMN_MONTHLY_MOBILE_DATA_TOTAL = "monthly_mobile_data_total";
    public static final String COLUMN_MONTHLY_WIFI_DATA_AVERAGE = "monthly_wifi_data_average";
    public static final String COLUMN_MONTHLY_WIFI_DATA_MAX = "monthly_wifi_data_max";
    public static final String COLUMN_MONTHLY_WIFI_DATA_MIN = "monthly_wifi_data_min";
    public static final String COLUMN_MONTHLY_WIFI_DATA_TOTAL = "monthly_wifi_data_total";

    public static final String JSON_DISPLAY_NAME = "display_name";
    public static final String JSON_INSTALL_TIME = "install_time";
    public static final String JSON_PACKAGE_NAME = "package_name";
    public static final String JSON_SYSTEM = "system_app";
    public static final String JSON_NEEDS_UPLOAD = "upload";
    public static final String JSON_CONFIDENCE_HASH = "confidence_hash";

    /**
     * id belongs only to the database row and is kept out of JSON.
     */
    @JsonIgnore
    public int id;

    @JsonProperty(JSON_DISPLAY_NAME)
    public String displayName;

    @JsonProperty(JSON_PACKAGE_NAME)
    public String packageName;

    @JsonProperty(JSON_CONFIDENCE_HASH)
    public String confidenceHash;


    public static final String JSON_CLASSIFICATION = "classification";

    /**
     * Starts as "unknown" until JSON supplies a classification; the DAO's findMalicious matches
     * only the exact text "malicious".
     */
    @JsonIgnore
    public String classification = "unknown";

    @JsonProperty(JSON_INSTALL_TIME)
    public long installTime;


    /**
     * The eight monthly mobile and Wi-Fi figures are longs, so each stays 0 when the JSON omits
     * it.
     */
    public static final String JSON_MONTHLY_MOBILE_DATA_AVERAGE = "monthly_mobile_data_average";
    @JsonProperty(JSON_MONTHLY_MOBILE_DATA_AVERAGE)
    public long monthlyMobileDataAverage;

    public static final String JSON_MONTHLY_MOBILE_DATA_MAX = "monthly_mobile_data_max";
    @JsonProperty(JSON_MONTHLY_MOBILE_DATA_MAX)
    public long monthlyMobileDataMax;

    public static final String JSON_MONTHLY_MOBILE_DATA_MIN = "monthly_mobile_data_min";
    @JsonProperty(JSON_MONTHLY_MOBILE_DATA_MIN)
    public long monthlyMobileDataMin;

    public static final String JSON_MONTHLY_MOBILE_DATA_TOTAL = "monthly_mobile_data_total";
    @JsonProperty(JSON_MONTHLY_MOBILE_DATA_TOTAL)
    public long monthlyMobileDataTotal;

    public static final String JSON_MONTHLY_WIFI_DATA_AVERAGE = "monthly_wifi_data_average";
    @JsonProperty(JSON_MONTHLY_WIFI_DATA_AVERAGE)
    public long monthlyWifiDataAverage;

    public static final String JSON_MONTHLY_WIFI_DATA_MAX = "monthly_wifi_data_max";
    @JsonProperty(JSON_MONTHLY_WIFI_DATA_MAX)
    public long monthlyWifiDataMax;

    public static final String JSON_MONTHLY_WIFI_DATA_MIN = "monthly_wifi_data_min";
    @JsonProperty(JSON_MONTHLY_WIFI_DATA_MIN)
    public long monthlyWifiDataMin;

    public static final String JSON_MONTHLY_WIFI_DATA_TOTAL = "monthly_wifi_data_total";
    @JsonProperty(JSON_MONTHLY_WIFI_DATA_TOTAL)
    public long monthlyWifiDataTotal;

    /**
     * Incoming "classification" values are written through this setter, since the field itself is
     * ignored by Jackson.
     */
    @JsonProperty(JSON_CLASSIFICATION)
    public void setClassification(String classification) {
        this.classification = classification;
    }

    /**
     * Starts true and changes only through setTransmitPackage, which JSON reaches under the key
     * "upload", or by direct assignment.
     */
    @JsonIgnore
    public boolean transmitPackage = true;

    @JsonProperty(JSON_SYSTEM)
    public boolean systemApp;


    @JsonProperty(JSON_NEEDS_UPLOAD)
    public void setTransmitPackage(boolean transmitPackage) {
        this.transmitPackage = transmitPackage;
    }


    /**
     * JSON cannot set identify, and it starts false; the DAO's findIdentified returns only rows
     * where it is true.
     */
    @JsonIgnore
    public boolean identify = false;
}
