/*
 * Holds core settings bound by Gson: HTTP retry counts and intervals, a battery threshold, token,
 * reminder and backgrounding intervals, and a few switches. Absent keys keep the initializer
 * defaults, while pollingInterval has none and is 0 when absent. Accessors read and write the
 * public fields with no validation; two setters take a boxed Long, so passing null to them throws
 * NullPointerException on unboxing.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Core {

	public float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Default 15000; stored as a long and returned unchanged by getHttpInitialRetryInterval.
     */
    @SerializedName("httpInitialRetryInterval")
	public long httpInitialRetryInterval = 15000;

	/**
	 * A separate count from the per-method maxAttemptsForGetRequest and maxAttemptsForPostRequest
	 * below; changing one leaves the others as they are.
	 */
	@SerializedName("httpMaxAttempts")
	public int httpMaxAttempts = 3;

	/**
	 * The network clients' write timeout in milliseconds; OkHttp's own default when the config has none.
	 */
	@SerializedName("httpWriteTimeout")
	public long httpWriteTimeout = 10000;
	
	/**
	 * Default 1000; the name gives the unit as milliseconds.
	 */
	@SerializedName("connectivityRetryIntervalMilliSecs")
	public long connectivityRetryIntervalMilliSecs = 1000;
	
	/**
	 * Written as (float) 0.20 because the literal 0.20 is a double and cannot be assigned to a
	 * float without a cast or an f suffix.
	 */
	@SerializedName("batteryLevel")
	public float batteryLevel=(float) 0.20;
	
	@SerializedName("maxAttemptsForGetRequest")
	public int maxAttemptsForGetRequest = 3;
	
	
	/**
	 * Defaults to 1, lower than the 3 allowed for GET requests.
	 */
	@SerializedName("maxAttemptsForPostRequest")
	public int maxAttemptsForPostRequest = 1;
	
	@SerializedName("nabGetTokensInterval")
	public long nabGetTokensInterval = 86400000; 
	
	/**
	 * 168 hours is 7 × 24, so the default spans seven days.
	 */
	@SerializedName("remindMeLaterIntervalHours")
	public long remindMeLaterIntervalHours = 168; 
	
	@SerializedName("googleSourceDelayIntervalHours") 
    public int googleSourceDelayIntervalHours =1;
	
	/**
	 * Defaults to an empty string, so getChromeCastAppId returns non-null unless a caller or the
	 * JSON sets null.
	 */
	@SerializedName("chromeCastAppId") 
    public String chromeCastAppId ="";
	
	@SerializedName("fullSyncBigRepoOptimisation") 
    public boolean fullSyncBigRepoOptimisation = true;
	
	@SerializedName("timeIntervalForAppBackgrounding") 
    public long timeIntervalForAppBackgrounding = 14400000; 
	
	public void setChromeCastAppId(String chromeCastAppId) {
        this.chromeCastAppId = chromeCastAppId;
    }
	
	public String getChromeCastAppId() {
        return chromeCastAppId;
    }
	
    /**
	 * @param timeIntervalForAppBackgrounding the timeIntervalForAppBackgrounding to set
	 */
	public void setTimeIntervalForAppBackgrounding(long timeIntervalForAppBackgrounding) {
		this.timeIntervalForAppBackgrounding = timeIntervalForAppBackgrounding;
	}
	
	/**
     * @return the googleSourceDelayIntervalHours
     */
    public  int getGoogleSourceDelayIntervalHours() {
        return googleSourceDelayIntervalHours;
    }

    public long getHttpInitialRetryInterval() {
		return this.httpInitialRetryInterval;
	}

	public int getHttpMaxAttempts() {
		return this.httpMaxAttempts;
	}

	public int getMaxAttemptsForGetRequest() {
		return this.maxAttemptsForGetRequest;
	}

	public int getMaxAttemptsForPostRequest() {
		return this.maxAttemptsForPostRequest;
	}
	
	public long getNabGetTokensInterval() {
        return this.nabGetTokensInterval;
    }
	
	 public long getRemindMeLaterIntervalHours() {
	        return this.remindMeLaterIntervalHours;
	    }
	 
	 public long getTimeIntervalForAppBackgrounding() {
	        return this.timeIntervalForAppBackgrounding;
	    }
	 
	 public boolean getFullSyncBigRepoOptimisation() {
	        return this.fullSyncBigRepoOptimisation;
	    }

	 public void setFullSyncBigRepoOptimisation(boolean fullSyncBigRepoOptimisation) {
	        this.fullSyncBigRepoOptimisation = fullSyncBigRepoOptimisation;
	    }
	 
	 
	public void setRemindMeLaterIntervalHours(long remindMeLaterIntervalHours) {
        this.remindMeLaterIntervalHours = remindMeLaterIntervalHours;
    }

	public void setMaxAttemptsForGetRequest(int maxAttemptsForGetRequest) {
		this.maxAttemptsForGetRequest = maxAttemptsForGetRequest;
	}

	public void setMaxAttemptsForPostRequest(int maxAttemptsForPostRequest) {
		this.maxAttemptsForPostRequest = maxAttemptsForPostRequest;
	}

	public void setGoogleSourceDelayIntervalHours(int googleSourceDelayIntervalHours) {
        this.googleSourceDelayIntervalHours = googleSourceDelayIntervalHours;
    }
	
	/**
	 * The boxed Long parameter is unboxed on assignment; null throws NullPointerException.
	 */
	public void setHttpInitialRetryInterval(Long httpInitialRetryInterval) {
		this.httpInitialRetryInterval = httpInitialRetryInterval;
	}

	public long getConnectivityRetryIntervalMilliSecs() {
		return connectivityRetryIntervalMilliSecs;
	}

	public void setNabGetTokensInterval(long nabGetTokensInterval) {
	    this.nabGetTokensInterval = nabGetTokensInterval;
	}
	
	public void setHttpMaxAttempts(int httpMaxAttempts) {
		this.httpMaxAttempts = httpMaxAttempts;
	}

	/**
	 * Same unboxing rule as setHttpInitialRetryInterval: a null argument throws
	 * NullPointerException.
	 */
	public void setConnectivityRetryIntervalMilliSecs(Long connectivityRetryIntervalMilliSecs) {
		this.connectivityRetryIntervalMilliSecs = connectivityRetryIntervalMilliSecs;
	}

    /**
     * No initializer, so it is 0 when the JSON omits the key.
     */
    @SerializedName("pollingInterval")
    public long pollingInterval;

    public long getPollingInterval() {
        return pollingInterval;
    }

    public void setPollingInterval(long pollingInterval) {
        this.pollingInterval = pollingInterval;
    }
}
