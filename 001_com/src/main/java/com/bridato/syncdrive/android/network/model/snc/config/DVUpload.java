/*
 * Holds upload tuning for chunked transfers, bound by Gson: socket and connection timeouts, chunk
 * size bounds in KB, chunk concurrency, polling limits for a file-create job, and retry settings
 * named for error 2301. Initialized fields supply defaults when keys are absent. The three fields
 * declared at the end, concurrentChunksEnabled, connectionTimeoutSecs and
 * fileCreateJobPollIntervalSecs, have no initializer and so default to false, 0 and 0. toString
 * covers the ten fields declared above it.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class DVUpload {

	@SerializedName("fileCreateSocketTimeoutSecs")
	public int fileCreateSocketTimeoutSecs = 120;

	@SerializedName("concurrentChunks")
	public int concurrentChunks = 1;
	
	@SerializedName("minChunkSizeKb")
	public int minChunkSizeKb = 512;

	/**
	 * 2 * 1024 evaluates to 2048 KB, four times the 512 KB of minChunkSizeKb; nothing keeps the
	 * minimum at or below the maximum, since each setter assigns freely.
	 */
	@SerializedName("maxChunkSizeKb")
	public int maxChunkSizeKb = 2 * 1024;

	/**
	 * 50 * 1024 evaluates to 51200 KB; it has no getter or setter.
	 */
	@SerializedName("maxSilentUploadSizeKb")
	public int maxSilentUploadSizeKb = 50 * 1024;
	
	/**
	 * 600 * 1024 evaluates to 614400, stored as a long; it has no accessor.
	 */
	@SerializedName("estimatedDvUploadRate")
	public long estimatedDvUploadRate = 600*1024;
	
	@SerializedName("maxFileCreateJobPollCount")
	public int maxFileCreateJobPollCount = 40;

	@SerializedName("chunkOptimization")
	public boolean chunkOptimization = true;

	@SerializedName("dvError2301MaxRetries")
	public int dvError2301MaxRetries = 3;

	/**
	 * Default 10000, typed int; the name gives the unit as milliseconds.
	 */
	@SerializedName("dvError2301RetryIntervalMilliSecs")
	public int dvError2301RetryIntervalMilliSecs = 10000;

	public void setChunkOptimization(boolean chunkOptimization) {
		this.chunkOptimization = chunkOptimization;
	}

	public int getDvError2301MaxRetries() {
		return dvError2301MaxRetries;
	}

	public int getDvError2301RetryIntervalMilliSecs() {
		return dvError2301RetryIntervalMilliSecs;
	}

	/**
	 * Returns the int field widened to long, so callers get a long even though the setter takes an
	 * int.
	 */
	public long getFileCreateSocketTimeoutSecs() {
    	return fileCreateSocketTimeoutSecs;
    }

    public int getMaxChunkSizeKb() {
		return maxChunkSizeKb;
	}

    public int getMaxFileCreateJobPollCount() {
    	return maxFileCreateJobPollCount;
    }

    public int getMinChunkSizeKb() {
		return minChunkSizeKb;
	}
	
	public boolean getChunkOptimization() {
		return chunkOptimization;
	}
	
	public int getConcurrentChunks() {
    	return concurrentChunks;
    }

    @Override
    public String toString() {
		final StringBuilder sb = new StringBuilder("Upload [");
		sb.append("fileCreateSocketTimeoutSecs = ").append(fileCreateSocketTimeoutSecs);
		sb.append(", concurrentChunks = ").append(concurrentChunks);
		sb.append(", minChunkSizeKb = ").append(minChunkSizeKb);
		sb.append(", dvError2301MaxRetries = ").append(dvError2301MaxRetries);
		sb.append(", dvError2301RetryIntervalMilliSecs = ").append(dvError2301RetryIntervalMilliSecs);
		sb.append(", maxChunkSizeKb = ").append(maxChunkSizeKb);
		sb.append(", maxSilentUploadSizeKb ").append(maxSilentUploadSizeKb);
		sb.append(", estimatedDvUploadRate = ").append(estimatedDvUploadRate);
        sb.append(", maxFileCreateJobPollCount = ").append(maxFileCreateJobPollCount);
		sb.append(", chunkOptimization = ").append(chunkOptimization);
		sb.append("]");
		return sb.toString();
    }

	public void setDvError2301MaxRetries(int dvError2301MaxRetries) {
		this.dvError2301MaxRetries = dvError2301MaxRetries;
	}

	public void setDvError2301RetryIntervalMilliSecs(int dvError2301RetryIntervalMilliSecs) {
		this.dvError2301RetryIntervalMilliSecs = dvError2301RetryIntervalMilliSecs;
	}

	public void setFileCreateSocketTimeoutSecs(int fileCreateSocketTimeoutSecs) {
	    this.fileCreateSocketTimeoutSecs = fileCreateSocketTimeoutSecs;
	}

	public void setMaxChunkSizeKb(int maxChunkSizeKb) {
		this.maxChunkSizeKb = maxChunkSizeKb;
	}

	public void setMaxFileCreateJobPollCount(int maxFileCreateJobPollCount) {
		this.maxFileCreateJobPollCount = maxFileCreateJobPollCount;
	}

	public void setMinChunkSizeKb(int minChunkSizeKb) {
		this.minChunkSizeKb = minChunkSizeKb;
	}

	public void setConcurrentChunks(int concurrentChunks) {
	    this.concurrentChunks = concurrentChunks;
	}

    /**
     * No initializer, so false when the key is absent.
     */
    @SerializedName("concurrentChunksEnabled")
    public boolean concurrentChunksEnabled;

    @SerializedName("connectionTimeoutSecs")
    public int connectionTimeoutSecs;

    /**
     * Defaults to 0 when absent, while maxFileCreateJobPollCount defaults to 40.
     */
    @SerializedName("fileCreateJobPollIntervalSecs")
    public int fileCreateJobPollIntervalSecs;

    public boolean isConcurrentChunksEnabled() {
        return concurrentChunksEnabled;
    }

    public void setConcurrentChunksEnabled(boolean concurrentChunksEnabled) {
        this.concurrentChunksEnabled = concurrentChunksEnabled;
    }

    public int getConnectionTimeoutSecs() {
        return connectionTimeoutSecs;
    }

    public void setConnectionTimeoutSecs(int connectionTimeoutSecs) {
        this.connectionTimeoutSecs = connectionTimeoutSecs;
    }

    public int getFileCreateJobPollIntervalSecs() {
        return fileCreateJobPollIntervalSecs;
    }

    public void setFileCreateJobPollIntervalSecs(int fileCreateJobPollIntervalSecs) {
        this.fileCreateJobPollIntervalSecs = fileCreateJobPollIntervalSecs;
    }
}
