/*
 * Guice wiring for screen streaming, layered on StreamingModule, which it installs. It adds a
 * parser for packet type 301, binds the remote control method, fills the RcOptions set, maps the
 * VIEW and RC keys to display view and control configurations, and contributes DV and RC entries
 * to the feature map from the availability checker.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.ProvidesIntoMap;
import com.google.inject.multibindings.StringMapKey;
import com.mivilin.rescuesdk.internal.session.FeatureMap;
import com.mivilin.rescuesdk.internal.streaming.FeatureAvailabilityChecker;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.RemoteDisplayControlConfiguration;
import com.mivilin.rescuesdk.internal.streaming.RemoteDisplayViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.ScreenStreamRemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOptions;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.KeyboardPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.PacketParser;

public class ScreenStreamingModule extends AbstractModule {

    @Override
    public void configure() {

        install(new DisplayPacketHandler());
        bind(RemoteControlMethod.class).to(ScreenStreamRemoteControlMethod.class);
        install(new RcOptionModule());

        // Keyed by mode name so a configuration can be looked up by the string VIEW or RC.
        MapBinder<String, RemoteViewConfiguration> remoteViewConfigurationMapBinder = MapBinder.newMapBinder(binder(), String.class, RemoteViewConfiguration.class);
        remoteViewConfigurationMapBinder.addBinding("VIEW").to(RemoteDisplayViewConfiguration.class);
        remoteViewConfigurationMapBinder.addBinding("RC").to(RemoteDisplayControlConfiguration.class);

        install(new StreamingModule());
    }

    public class DisplayPacketHandler implements Module {
        @Override
        public void configure(Binder binder) {
            // Adds key 301 to the same Integer-to-PacketParser map that StreamingModule fills with
            // 305, 302 and 201; Guice merges these contributions and rejects a key bound twice, so
            // a new packet type needs a distinct number.
            MapBinder.newMapBinder(binder, Integer.class, PacketParser.class)
                    .addBinding(301).to(KeyboardPacket.Parser.class);
        }
    }

    public class RcOptionModule implements Module {

        @Override
        public void configure(Binder binder) {

            // Every option listed here becomes one element of the RcOptions-qualified set; an
            // option left out is simply absent from that set.
            RcOption[] options = new RcOption[]{RcOption.ACCEPTREDIRECTS, RcOption.BITFIELDS,
                    RcOption.CHAT, RcOption.CONNECTMSGS, RcOption.FILEXFER, RcOption.JPEG,
                    RcOption.LZFONLY, RcOption.MONITOREX, RcOption.MOUSEWHEEL, RcOption.MSGBOX,
                    RcOption.NOBACKBUFFER, RcOption.NOVISUALEFFECTS, RcOption.PRINTERFONTS,
                    RcOption.PROGRESSIVECHAN, RcOption.QUALITYCTRL, RcOption.QUALITYDIALUP,
                    RcOption.QUALITYSCALE, RcOption.SMALLINITPACKET, RcOption.STRREQSCREEN,
                    RcOption.WANTMOVES, RcOption.WANTMOVESBB, RcOption.DEVICETEXT};
            Multibinder<RcOption> optionsBinder = Multibinder.newSetBinder(binder, RcOption.class, RcOptions.class);
            for (RcOption option : options) {
                optionsBinder.addBinding().toInstance(option);
            }
        }
    }

    /**
     * Guice finds this method on the module and adds its result under key DV to the map qualified
     * by FeatureMap; view follows isSupported, while control below follows isEnabled.
     */
    @ProvidesIntoMap
    @StringMapKey("DV")
    @FeatureMap
    public String provideViewFeature(FeatureAvailabilityChecker checker) {
        return checker.isSupported() ? "enabled" : "disabled";
    }

    @ProvidesIntoMap
    @StringMapKey("RC")
    @FeatureMap
    public String provideControlFeature(FeatureAvailabilityChecker checker) {
        return checker.isEnabled() ? "enabled" : "disabled";
    }
}
