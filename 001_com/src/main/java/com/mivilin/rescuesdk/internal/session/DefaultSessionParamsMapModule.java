/*
 * Assembles the FeatureMap, a map of string session parameters. Fixed entries are added here, and
 * further entries come from @ProvidesIntoMap methods in the inner OS, version, device and network
 * modules. The enriched copy is exposed under FeatureMapWithDisabledUnsupportedFeatures. The
 * module also binds the "disabled" constant and the available feature set.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.MultibindingsScanner;
import com.google.inject.multibindings.ProvidesIntoMap;
import com.google.inject.multibindings.StringMapKey;
import com.mivilin.rescuesdk.internal.app.DefaultDeviceVirtualization;
import com.mivilin.rescuesdk.internal.app.DeviceVirtualization;
import com.mivilin.rescuesdk.internal.app.NetInfo;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.comm.RescueTypes;
import com.mivilin.rescuesdk.internal.util.OsVersionArrayUtil;

import java.util.Map;
import java.util.Set;

public class DefaultSessionParamsMapModule extends AbstractModule {

    @Provides
    @Singleton
    @AvailableFeatureSet
    public Set<String> provideAvailableFeatureSet() {
        return RescueTypes.requiredValues();
    }

    @Override
    public void configure() {

        // Installed so that the @ProvidesIntoMap methods of the installed inner modules are
        // registered as entries of the FeatureMap map.
        install(MultibindingsScanner.asModule());

        // Every MapBinder for String to String under FeatureMap, here and in the inner modules,
        // merges into one map. A key may appear only once across all of them, or building the map
        // fails.
        MapBinder<String, String> mapBinder =
                MapBinder.newMapBinder(binder(), String.class, String.class, FeatureMap.class);

        mapBinder.addBinding("Mode").toInstance("Standalone");
        mapBinder.addBinding("User").toInstance("Admin");
        mapBinder.addBinding("ManualChat").toInstance("enabled");


        // Bound as a constant, so it can be injected as a String annotated with DisabledValue.
        bindConstant().annotatedWith(DisabledValue.class).to("disabled");

        install(new OsInfoMapModule());
        install(new OsVersionMapModule());
        install(new DeviceInfoMapModule());
        install(new NetworkInfoMapModule());
    }

    @Provides
    @FeatureMapWithDisabledUnsupportedFeatures
    public Map<String, String> provideFeatureMapWithDisabledUnsupportedFeatures(
            MissingKeyDisablerSessionParameterMapEnricher enricher,
            @FeatureMap Map<String, String> featureMap) {
        return enricher.enrich(featureMap);
    }


    public class OsInfoMapModule extends AbstractModule {

        @ProvidesIntoMap
        @StringMapKey("DeviceType")
        @FeatureMap
        public String provideDeviceType(DeviceVirtualization deviceVirtualization) {
            // The virtualization id is written as a decimal string; for example, an id of 2 gives
            // "2".
            return Integer.toString(deviceVirtualization.getId());
        }

        @Override
        public void configure() {
            bind(DeviceVirtualization.class).to(DefaultDeviceVirtualization.class);
            MapBinder<String, String> mapBinder =
                    MapBinder.newMapBinder(binder(), String.class, String.class, FeatureMap.class);
            mapBinder.addBinding("OS").toInstance("Android");
            mapBinder.addBinding("OS.NAME").toInstance("Android");
        }
    }

    public class OsVersionMapModule extends AbstractModule {

        /**
         * Parses the version again for each entry. The providers read indices 0 to 3 (major,
         * minor, build, bug fix), so the parsed array must hold at least four elements.
         */
        private int[] osVersionParts(OsInfo info) {
            return OsVersionArrayUtil.parseVersion(info);
        }

        @ProvidesIntoMap
        @StringMapKey("OS.BUILDNUMBER")
        @FeatureMap
        public String provideBuildNumber(OsInfo info) {
            // OS.BUILDNUMBER and OS.VER both carry the same getReleaseVersion() value.
            return info.getReleaseVersion();
        }

        @ProvidesIntoMap
        @StringMapKey("OS.BASEBANDNUMBER")
        @FeatureMap
        public String provideBasebandNumber(OsInfo info) {
            String radioVersion = info.getRadioVersion();
            // Guice rejects a null returned from a provider method that is not marked nullable, so
            // a missing radio version is replaced by "unknown".
            return radioVersion != null ? radioVersion : "unknown";
        }

        @ProvidesIntoMap
        @StringMapKey("OSVerBugFix")
        @FeatureMap
        public String provideOsVerBugFix(OsInfo info) {
            return Integer.toString(osVersionParts(info)[3]);
        }

        @ProvidesIntoMap
        @StringMapKey("OS.VER")
        @FeatureMap
        public String provideOsVer(OsInfo info) {
            return info.getReleaseVersion();
        }

        @ProvidesIntoMap
        @StringMapKey("OSVerBuild")
        @FeatureMap
        public String provideOsVerBuild(OsInfo info) {
            return Integer.toString(osVersionParts(info)[2]);
        }

        @ProvidesIntoMap
        @StringMapKey("OSVerMajor")
        @FeatureMap
        public String provideOsVerMajor(OsInfo info) {
            return Integer.toString(osVersionParts(info)[0]);
        }

        @ProvidesIntoMap
        @StringMapKey("OSVerMinor")
        @FeatureMap
        public String provideOsVerMinor(OsInfo info) {
            return Integer.toString(osVersionParts(info)[1]);
        }

        @Override
        public void configure() {
        }
    }

    public class DeviceInfoMapModule extends AbstractModule {
        @ProvidesIntoMap
        @StringMapKey("DEVICE.MANUFACTURER")
        @FeatureMap
        public String provideManufacturer(OsInfo info) {
            return info.getManufacturer();
        }

        @ProvidesIntoMap
        @StringMapKey("DEVICE.MODEL")
        @FeatureMap
        public String provideModel(OsInfo info) {
            return info.getModel();
        }

        @Override
        public void configure() {
        }
    }

    public class NetworkInfoMapModule extends AbstractModule {

        @ProvidesIntoMap
        @StringMapKey("ConnectionType")
        @FeatureMap
        public String provideConnectionType(NetInfo netInfo) {
            return netInfo.getNetworkType();
        }

        @Override
        public void configure() {
        }
    }
}
