/*
 * Builds a new MessageManagerImpl each time get() is called, drawing on seventeen injected
 * providers. The constructor only stores the providers. Resolution happens at get() time, so each
 * instance gets whatever the providers return at that moment. Fifteen providers are resolved with
 * get() before being passed to the MessageManagerImpl constructor. The remaining two are passed
 * through unresolved. Nothing is cached, so two calls to get() yield two separate managers.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import com.minonia.mobilecomponents.android.messageminder.Network;
import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.interfaces.messageminder.MessageMinderApi;
import com.bridato.syncdrive.android.network.interfaces.osg.OSGApi;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the dependency graph calls get() whenever it needs a
 * MessageManagerImpl. Any scoping is left to the graph.
 */
public final class MessageManagerImpl_Factory implements Factory<MessageManagerImpl> {
    /**
     * The fields are declared in alphabetical order, while the constructor and get() use a
     * different order. Keep that in mind when adding or reordering a dependency.
     */
    public final Provider<ApiConfigManager> apiConfigManager;
    public final Provider<AuthenticationManager> authenticationManager;
    public final Provider<BatteryState> batteryState;
    public final Provider<ConnectivityState> connectivityState;
    public final Provider<Context> context;
    public final Provider<DataStorage> dataStorage;
    public final Provider<Log> log;
    public final Provider<LocalBroadcastManager> localBroadcastManager;
    public final Provider<MessageMinderApi> messageMinderApi;
    /**
     * Supplies the map from each MessageType to its MessageTypeParameters. The map is resolved
     * once per get() and handed to the manager as a whole.
     */
    public final Provider<Map<MessageType, MessageTypeParameters>> messageTypeParameters;
    public final Provider<Network> network;
    public final Provider<OSGApi> osgApi;
    public final Provider<PermissionManager> permissionManager;
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifier;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilder;
    public final Provider<TelephonyState> telephonyState;
    public final Provider<UsageManager> usageManager;

    /**
     * The parameter order here matches the argument order get() passes to MessageManagerImpl. A
     * change to the manager's constructor needs matching changes in this signature, the fields and
     * get().
     */
    public MessageManagerImpl_Factory(Provider<ApiConfigManager> apiConfigManager, Provider<Log> log, Provider<MessageMinderApi> messageMinderApi, Provider<Map<MessageType, MessageTypeParameters>> messageTypeParameters, Provider<PermissionManager> permissionManager, Provider<Context> context, Provider<ConnectivityState> connectivityState, Provider<TelephonyState> telephonyState, Provider<BatteryState> batteryState, Provider<AuthenticationManager> authenticationManager, Provider<UsageManager> usageManager, Provider<OSGApi> osgApi, Provider<DataStorage> dataStorage, Provider<Network> network, Provider<RcsFeatureVerifier> rcsFeatureVerifier, Provider<LocalBroadcastManager> localBroadcastManager, Provider<RequestHeaderBuilder> requestHeaderBuilder) {
        this.apiConfigManager = apiConfigManager;
        this.log = log;
        this.messageMinderApi = messageMinderApi;
        this.messageTypeParameters = messageTypeParameters;
        this.permissionManager = permissionManager;
        this.context = context;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.authenticationManager = authenticationManager;
        this.usageManager = usageManager;
        this.osgApi = osgApi;
        this.dataStorage = dataStorage;
        this.network = network;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.localBroadcastManager = localBroadcastManager;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    /**
     * Each call resolves every non-API provider again and constructs a fresh manager. No instance
     * is reused between calls.
     */
    @Override
    public MessageManagerImpl get() {
        // the MessageMinder and OSG APIs are handed over as providers
        return new MessageManagerImpl(this.apiConfigManager.get(), this.log.get(), this.messageMinderApi, this.messageTypeParameters.get(), this.permissionManager.get(), this.context.get(), this.connectivityState.get(), this.telephonyState.get(), this.batteryState.get(), this.authenticationManager.get(), this.usageManager.get(), this.osgApi, this.dataStorage.get(), this.network.get(), this.rcsFeatureVerifier.get(), this.localBroadcastManager.get(), this.requestHeaderBuilder.get());
    }
}
