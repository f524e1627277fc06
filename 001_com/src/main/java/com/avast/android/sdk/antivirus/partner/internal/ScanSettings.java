package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.burger.Burger;

/**
 * Scan settings.
 */
public class ScanSettings {
	/**
	 * Scan configuration created only through the nested builder, because the constructor is
	 * private.
	 */
	public String endpoint;
	public String token;
	public boolean verifySignatures;
	public boolean scanArchives;
	public boolean scanInBackground;
	public boolean useCloud;
	public boolean reportResults;
	public boolean deepScan;
	public boolean autoUpdate;
	public boolean debugMode;
	public Burger burger;
	public int[] excludedIndexes;
	/**
	 * reportSuspicious, title, name and level are not set by the constructor, so they keep Java
	 * defaults: false, null, null and 0.
	 */
	public boolean reportSuspicious;
	public String title;
    public String name;
    public int level;

    /**
     * Defaults: signature verification, archive scanning, result reporting and auto-update are on.
     * Background, cloud, deep scan and debug are off, and every reference field is null.
     */
    private ScanSettings() {
        this.endpoint = null;
        this.token = null;
        this.verifySignatures = true;
        this.scanArchives = true;
        this.scanInBackground = false;
        this.useCloud = false;
        this.reportResults = true;
        this.deepScan = false;
        this.autoUpdate = true;
        this.debugMode = false;
        this.burger = null;
        this.excludedIndexes = null;
    }

    /**
     * Builder holding a {@link ScanSettings} instance.
     */
    public static class ScanSettingsBuilder {

        /**
         * Each builder owns a fresh ScanSettings that its constructors fill in.
         */
        public final ScanSettings settings = new ScanSettings();

        /**
         * The package-private no-argument constructor keeps the constructor defaults unchanged.
         */
        ScanSettingsBuilder() {
        }

        /**
         * Copies the given settings, except the title.
         * @param settings
         */
        public ScanSettingsBuilder(ScanSettings settings) {
            // title, name and level are not copied either, so the copy keeps null, null and 0.
            this.settings.endpoint = settings.endpoint;
            this.settings.token = settings.token;
            this.settings.verifySignatures = settings.verifySignatures;
            this.settings.scanArchives = settings.scanArchives;
            this.settings.scanInBackground = settings.scanInBackground;
            this.settings.useCloud = settings.useCloud;
            this.settings.reportResults = settings.reportResults;
            this.settings.deepScan = settings.deepScan;
            this.settings.autoUpdate = settings.autoUpdate;
            // The array is cloned so the copy's exclusions can change independently, while null
            // stays null.
            this.settings.excludedIndexes = settings.excludedIndexes == null ? null : settings.excludedIndexes.clone();
            this.settings.debugMode = settings.debugMode;
            // The Burger reference is shared with the source settings, not duplicated.
            this.settings.burger = settings.burger;
            this.settings.reportSuspicious = settings.reportSuspicious;
        }

    }

    public static class Options
    {
    }

}
