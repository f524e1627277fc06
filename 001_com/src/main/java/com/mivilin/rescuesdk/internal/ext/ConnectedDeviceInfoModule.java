/*
 * Registers the Guice bindings for device information in a connected session. It adds a chat
 * channel item for chat actions and an "L1Dashboard" entry to the shared FeatureMap map, installs
 * ActionsModule, and binds the service interfaces for battery, device id, display, mobile line and
 * signal, and chat action task and dispatcher factories to their implementations.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.internal.chat.ChatChannels;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfoImpl;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionChannelItem;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionLegacyFactory;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionMessageDispatcher;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionTask;
import com.mivilin.rescuesdk.internal.deviceinfo.NoOpChatActionLegacyFactory;
import com.mivilin.rescuesdk.internal.deviceinfo.battery.BatteryInfoService;
import com.mivilin.rescuesdk.internal.deviceinfo.battery.BatteryInfoServiceImpl;
import com.mivilin.rescuesdk.internal.deviceinfo.deviceid.DeviceIdProvider;
import com.mivilin.rescuesdk.internal.deviceinfo.deviceid.DeviceIdProviderImpl;
import com.mivilin.rescuesdk.internal.deviceinfo.display.DisplaySettings;
import com.mivilin.rescuesdk.internal.deviceinfo.display.impl.DisplaySettingsImpl;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.LineInfoService;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.LineInfoServiceImpl;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.SignalService;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.SignalServiceImpl;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageInfoCollector;
import com.mivilin.rescuesdk.internal.session.FeatureMap;

/**
 * Guice module for device info action.
 */
public class ConnectedDeviceInfoModule extends AbstractModule {
    @Override
    public void configure() {
        // Adds ChatActionChannelItem to the ChatChannels-qualified set that other modules also
        // extend.
        Multibinder<VChannelItem> chatChannelItems = Multibinder.newSetBinder(binder(), VChannelItem.class, ChatChannels.class);
        chatChannelItems.addBinding().to(ChatActionChannelItem.class);

        // Same qualified map as the camera streaming module's "MediaStream" entry, so both flags
        // end up in one map.
        MapBinder<String, String> skiFeatureMap = MapBinder.newMapBinder(binder(), String.class, String.class, FeatureMap.class);
        skiFeatureMap.addBinding("L1Dashboard").toInstance("enabled");

        install(new ActionsModule());

        bind(BatteryInfoService.class).to(BatteryInfoServiceImpl.class);
        bind(BasicDeviceInfo.class).to(BasicDeviceInfoImpl.class);
        bind(DeviceIdProvider.class).to(DeviceIdProviderImpl.class);
        bind(ChatActionTask.Factory.class).to(ChatActionTask.FactoryImpl.class);
        bind(ChatActionMessageDispatcher.Factory.class).to(ChatActionMessageDispatcher.FactoryImpl.class);
        bind(DisplaySettings.class).to(DisplaySettingsImpl.class);
        bind(LineInfoService.class).to(LineInfoServiceImpl.class);
        bind(SignalService.class).to(SignalServiceImpl.class);
        // The legacy chat action factory is bound to the no-op implementation.
        bind(ChatActionLegacyFactory.class).to(NoOpChatActionLegacyFactory.class);
        // The untargeted binding makes StorageInfoCollector an explicit binding, so Guice checks
        // that it can be built when the injector is created rather than at first use.
        bind(StorageInfoCollector.class);
    }
}
