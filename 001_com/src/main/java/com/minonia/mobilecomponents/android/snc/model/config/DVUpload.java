/*
 * Gson-mapped settings for upload: socket timeout, chunk count and sizes, silent-upload size
 * limit, poll count, chunk optimization and the retry policy for error 2301. The field
 * initializers are the defaults. Gson runs the implicit no-argument constructor, so any key
 * missing from the JSON keeps its default and only present keys are overwritten. Values are read
 * through getters and changed through setters, and none of them does any range checking.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class DVUpload {
    /**
     * The default of 120 seconds is two minutes.
     */
    @SerializedName("fileCreateSocketTimeoutSecs")
    private int fileCreateSocketTimeoutSecs = 120;
    /**
     * The default of 1 means chunks are sent one at a time.
     */
    @SerializedName("concurrentChunks")
    private int concurrentChunks = 1;
    /**
     * Together with maxChunkSizeKb this gives a default chunk range of 512 to 2048 KB, that is 0.5
     * to 2 MB. No code here checks that the minimum is at most the maximum.
     */
    @SerializedName("minChunkSizeKb")
    private int minChunkSizeKb = 512;
    @SerializedName("maxChunkSizeKb")
    private int maxChunkSizeKb = 2048;
    /**
     * The default of 51200 KB is 50 × 1024 KB, which is 50 MB.
     */
    @SerializedName("maxSilentUploadSizeKb")
    private int maxSilentUploadSizeKb = 51200;
    /**
     * This is a long, unlike the other numeric settings. No getter or setter exists for it, so
     * only Gson and toString() touch it.
     */
    @SerializedName("estimatedDvUploadRate")
    private long estimatedDvUploadRate = 614400;
    @SerializedName("maxFileCreateJobPollCount")
    private int maxFileCreateJobPollCount = 40;
    @SerializedName("chunkOptimization")
    private boolean chunkOptimization = true;
    @SerializedName("dvError2301MaxRetries")
    private int dvError2301MaxRetries = 3;
    /**
     * The default of 10000 ms is a 10-second gap between retries, with at most
     * dvError2301MaxRetries of them.
     */
    @SerializedName("dvError2301RetryIntervalMilliSecs")
    private int dvError2301RetryIntervalMilliSecs = 10000;

    public int getConcurrentChunks() {
        return this.concurrentChunks;
    }

    public int getDvError2301MaxRetries() {
        return this.dvError2301MaxRetries;
    }

    public int getDvError2301RetryIntervalMilliSecs() {
        return this.dvError2301RetryIntervalMilliSecs;
    }

    /**
     * The int field is widened to long on return. The setter still takes an int.
     */
    public long getFileCreateSocketTimeoutSecs() {
        return this.fileCreateSocketTimeoutSecs;
    }

    public int getMaxChunkSizeKb() {
        return this.maxChunkSizeKb;
    }

    public int getMaxFileCreateJobPollCount() {
        return this.maxFileCreateJobPollCount;
    }

    /**
     * Also widened from the int field to long.
     */
    public long getMaxSilentUploadSizeKb() {
        return this.maxSilentUploadSizeKb;
    }

    public int getMinChunkSizeKb() {
        return this.minChunkSizeKb;
    }

    public boolean isChunkOptimization() {
        return this.chunkOptimization;
    }

    public void setChunkOptimization(boolean chunkOptimization) {
        this.chunkOptimization = chunkOptimization;
    }

    public void setConcurrentChunks(int concurrentChunks) {
        this.concurrentChunks = concurrentChunks;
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

    public void setMaxSilentUploadSizeKb(int maxSilentUploadSizeKb) {
        this.maxSilentUploadSizeKb = maxSilentUploadSizeKb;
    }

    public void setMinChunkSizeKb(int minChunkSizeKb) {
        this.minChunkSizeKb = minChunkSizeKb;
    }

    /**
     * Prints every field, estimatedDvUploadRate included. The output is for logging and is not
     * meant to be parsed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Upload [fileCreateSocketTimeoutSecs = ");
        builder.append(this.fileCreateSocketTimeoutSecs);
        builder.append(", concurrentChunks = ");
        builder.append(this.concurrentChunks);
        builder.append(", minChunkSizeKb = ");
        builder.append(this.minChunkSizeKb);
        builder.append(", dvError2301MaxRetries = ");
        builder.append(this.dvError2301MaxRetries);
        builder.append(", dvError2301RetryIntervalMilliSecs = ");
        builder.append(this.dvError2301RetryIntervalMilliSecs);
        builder.append(", maxChunkSizeKb = ");
        builder.append(this.maxChunkSizeKb);
        builder.append(", maxSilentUploadSizeKb ");
        builder.append(this.maxSilentUploadSizeKb);
        builder.append(", estimatedDvUploadRate = ");
        builder.append(this.estimatedDvUploadRate);
        builder.append(", maxFileCreateJobPollCount = ");
        builder.append(this.maxFileCreateJobPollCount);
        builder.append(", chunkOptimization = ");
        builder.append(this.chunkOptimization);
        builder.append("]");
        return builder.toString();
    }
}
