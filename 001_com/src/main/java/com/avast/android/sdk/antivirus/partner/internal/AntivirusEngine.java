/*
 * Holds the process-wide engine object that keeps the active EngineConfig and a cached definition
 * version, and pushes configuration changes into AvLibrary's scanning library. Callers reach it
 * through getInstance and fill its holders either by injection or by initDependencies. init
 * (outside diagnostic mode), getConfig and getDefinitionVersion all go through ensureInitialized,
 * so initialized must already be true when they are called. init rebuilds the user config and
 * stores it, recomputes the library's ScanSettings when AvLibrary is registered, and saves the
 * caller's config through ConfigStore.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.sdk.antivirus.partner.EngineConfig;
import android.content.Context;

import java.util.Properties;

import javax.inject.Inject;

/**
 * Engine singleton holding the configuration and definition state.
 */
public class AntivirusEngine {

    /**
     * Volatile so that the double-checked locking in getInstance sees an assignment made by
     * another thread; the object is created with all four holders unset, so they must be filled
     * before any method that reads them.
     */
    public static volatile AntivirusEngine instance;

    @Inject ScanLimiter contextGate;
    @Inject volatile ConfigHolder configHolder;
    @Inject DefinitionHolder definitions;
    @Inject DefinitionHashProvider hashProvider;

    /**
     * This class only reads the flag, through ensureInitialized; while it is false, init (unless
     * diagnostic), getConfig and getDefinitionVersion throw IllegalStateException.
     */
    public volatile boolean initialized = false;

    private AntivirusEngine() {}

    public static AntivirusEngine getInstance() {
        if (instance == null) {
            synchronized (AntivirusEngine.class) {
                if (instance == null) {
                    instance = new AntivirusEngine();
                }
            }
        }
        return instance;
    }

    /**
     * The diagnostic flag skips the initialized check, so this can run before the engine is marked
     * ready. configHolder receives the config rebuilt through EngineConfigBuilder, while
     * ConfigStore.save receives the caller's userConfig object itself.
     */
    public final synchronized void init(Context context, EngineConfig userConfig, boolean diagnostic) {
        if (!diagnostic) {
            ensureInitialized();
        }
        EngineConfig cfg = new EngineConfig.EngineConfigBuilder(userConfig).build();
        configHolder.config = cfg;
        AvLibrary avLibrary = AvLibrary.getInstance();
        // Library settings are recomputed only when AvLibrary has registered a library; otherwise
        // only configHolder and ConfigStore are updated.
        if (avLibrary.initialized) {
            AntivirusLibrary library = avLibrary.library;
            ScanSettings settings = AvLibrary.buildInternalConfig(cfg);
            ScanSettings copy = new ScanSettings.ScanSettingsBuilder(settings).result;
            if (copy == null) {
                throw new IllegalArgumentException("Config must not be null");
            }
            // The settings go through ScanSettingsBuilder again before becoming the store's
            // current value, and the library then takes ScanSettingsStore.snapshot rather than the
            // local object.
            ScanSettingsStore.current = new ScanSettings.ScanSettingsBuilder(copy).result;
            library.settings = ScanSettingsStore.snapshot();
        }
        ConfigStore.save(context, userConfig);
    }

    public final synchronized void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Engine was not yet initialized");
        }
    }

    /**
     * Returns a builder-made EngineConfig based on the stored one, not the stored object, and
     * throws IllegalArgumentException when no config has been stored yet.
     */
    public final synchronized EngineConfig getConfig() {
        ensureInitialized();
        EngineConfig config = configHolder.config;
        if (config == null) {
            throw new IllegalArgumentException("Config must not be null");
        }
        return new EngineConfig.EngineConfigBuilder(config).build();
    }

    /**
     * The first non-null result is cached in definitions.version and returned by later calls
     * without touching AvLibrary. With no registered library the cache is cleared and null
     * returned, so the next call tries again. Otherwise the DefinitionStore version string becomes
     * the name and its digits the number: "1-2-3" gives number 123, while a name with other
     * characters or too many digits makes parseInt throw NumberFormatException.
     */
    public final DefinitionVersion getDefinitionVersion() {
        ensureInitialized();
        DefinitionVersion cached = definitions.version;
        if (cached != null) {
            return cached;
        }
        AvLibrary avLibrary = AvLibrary.getInstance();
        AntivirusLibrary.VersionInfo info;
        if (!avLibrary.initialized) {
            info = null;
        } else {
            // A registered library whose loaded flag is false is an error here, not a null result.
            if (!avLibrary.library.loaded) {
                throw new IllegalStateException("Library uninitialized");
            }
            Properties properties = DefinitionStore.properties;
            if (properties == null) {
                throw new NullPointerException("Properties accessed before initialisation!");
            }
            Integer.parseInt(properties.getProperty("DEFINITION_COUNT"));
            Properties adsProperties = DefinitionStore.properties;
            if (adsProperties == null) {
                throw new NullPointerException("Properties accessed before initialisation!");
            }
            Integer.parseInt(adsProperties.getProperty("ADS_DEFINITION_COUNT"));
            String versionName = DefinitionStore.getVersion();
            info = new AntivirusLibrary.VersionInfo();
            info.version = versionName;
        }
        if (info == null) {
            definitions.version = null;
            return null;
        }
        new DefinitionVersion.Builder();
        String name = info.version;
        DefinitionVersion version = new DefinitionVersion();
        version.name = name;
        version.number = Integer.parseInt(name.replace("-", ""));
        definitions.version = version;
        return version;
    }

    /**
     * Fills the four injected fields by hand from a ProviderHolder, replacing whatever holders
     * were set before with the ones the providers return.
     */
    public final void initDependencies() {
        new ComponentBuilder.Builder(0);
        ComponentBuilder.ProviderHolder holder = new ComponentBuilder.ProviderHolder(0);
        this.configHolder = (ConfigHolder) holder.configHolderProvider.get();
        this.definitions = (DefinitionHolder) holder.definitionHolderProvider.get();
        this.contextGate = (ScanLimiter) holder.contextGateProvider.get();
        this.hashProvider = (DefinitionHashProvider) holder.hashProviderProvider.get();
    }
}
