/*
 * Models one stored speed-test measurement as a DBFlow model that Jackson can also map, ignoring
 * unknown JSON properties. Plain fields hold the network name and type, a Wi-Fi flag, ping in
 * milliseconds, download and upload speeds, and a creation date set when the object is built. The
 * COLUMN_ constants give the column names that SpeedTestResultAdapter binds these fields to.
 * equals and hashCode compare every field, including id and createdAt.
 */
package com.garvimex.tools.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpeedTestResult extends BaseModel implements Serializable {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NETWORK_NAME = "network_name";
    public static final String COLUMN_NETWORK_TYPE_NAME = "network_type_name";
    public static final String COLUMN_IS_WIFI = "isWiFi";
    public static final String COLUMN_PING = "ping";
    public static final String COLUMN_DOWNLOAD = "download";
    public static final String COLUMN_UPLOAD = "upload";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * Auto-increment key that stays zero until an insert, when the adapter writes the generated id
     * back through setId.
     */
    public int id;

    public String networkName;

    public String networkTypeName;

    public boolean wiFi;

    public int pingMs;

    public float downloadMbps;

    public float uploadMbps;

    /**
     * Starts as the construction time; loading from a cursor replaces it with the converted stored
     * value.
     */
    public Date createdAt = new Date();

    public Date getCreatedAt() {
        return createdAt;
    }

    public float getDownloadMbps() {
        return downloadMbps;
    }

    public int getId() {
        return id;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public int getPingMs() {
        return pingMs;
    }

    public float getUploadMbps() {
        return uploadMbps;
    }

    public boolean isWiFi() {
        return wiFi;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDownloadMbps(float downloadMbps) {
        this.downloadMbps = downloadMbps;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public void setPingMs(int pingMs) {
        this.pingMs = pingMs;
    }

    public void setUploadMbps(float uploadMbps) {
        this.uploadMbps = uploadMbps;
    }

    public void setWiFi(boolean wiFi) {
        this.wiFi = wiFi;
    }

    /**
     * Two results with the same measurements but different ids or creation times are unequal.
     * Floats use Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeedTestResult)) return false;

        SpeedTestResult that = (SpeedTestResult) o;

        if (id != that.id) return false;
        if (wiFi != that.wiFi) return false;
        if (pingMs != that.pingMs) return false;
        if (Float.compare(that.downloadMbps, downloadMbps) != 0) return false;
        if (Float.compare(that.uploadMbps, uploadMbps) != 0) return false;
        if (networkName != null ? !networkName.equals(that.networkName) : that.networkName != null)
            return false;
        if (networkTypeName != null ? !networkTypeName.equals(that.networkTypeName) : that.networkTypeName != null)
            return false;
        return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (networkName != null ? networkName.hashCode() : 0);
        result = 31 * result + (networkTypeName != null ? networkTypeName.hashCode() : 0);
        result = 31 * result + (wiFi ? 1 : 0);
        result = 31 * result + pingMs;
        // The raw-bits check sends 0.0f, whose bits are zero, to 0. Every other value, including
        // -0.0f, hashes by floatToIntBits, which folds all NaNs into one value and stays
        // consistent with Float.compare in equals.
        result = 31 * result + (Float.floatToRawIntBits(downloadMbps) != 0 ? Float.floatToIntBits(downloadMbps) : 0);
        result = 31 * result + (Float.floatToRawIntBits(uploadMbps) != 0 ? Float.floatToIntBits(uploadMbps) : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        return result;
    }
}
