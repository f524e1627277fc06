/*
 * Builds the burger library's object graph from three inputs: a Context, a BurgerConfigProvider
 * and a ConfigProvider. The Builder collects these inputs, and build() refuses to go on unless all
 * three are set. The constructor then links providers together without creating any object.
 * Objects are made on the first get(). Most providers are wrapped in DoubleCheck, so each
 * component hands out one shared instance of that object. inject() fills an UploadWorker from this
 * graph.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;

import com.avast.android.burger.event.TemplateBurgerEvent;

import com.avast.android.burger.internal.BurgerCore_Factory;
import com.avast.android.burger.internal.BurgerMessageCollector_Factory;
import com.avast.android.burger.internal.ConfigChangeListenerImpl_Factory;
import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.filter.DefaultTopicFilter_Factory;
import com.avast.android.burger.internal.scheduling.AndroidWorkerScheduler_Factory;
import com.avast.android.burger.internal.scheduling.UploadWorker;
import com.avast.android.burger.internal.server.DataSenderHelper;
import com.avast.android.burger.internal.server.DefaultBackendProvider_Factory;
import com.avast.android.burger.internal.storage.DefaultPersistedEventsManager_Factory;
import com.avast.android.burger.internal.storage.DefaultPersistedRecordsManager_Factory;
import com.avast.android.burger.settings.DefaultSettings_Factory;
import com.avast.android.burger.settings.Settings;
import com.avast.android.utils.config.ConfigProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.channels.Channel;

public final class DaggerBurgerComponent {
    /**
     * The raw BurgerConfigProvider is kept next to its InstanceFactory wrapper because inject()
     * reads the config straight from it.
     */
    public final BurgerConfigProvider burgerConfigProvider;
    public final InstanceFactory contextProvider;
    public final Provider settingsProvider;
    public final Provider workerSchedulerProvider;
    public final InstanceFactory burgerConfigProviderFactory;
    public final InstanceFactory configProviderFactory;
    public final Provider topicFilterProvider;
    public final Provider persistedEventsManagerProvider;
    public final Provider persistedRecordsManagerProvider;
    public final ConfigModule_GetBurgerConfigFactory burgerConfigFactory;
    public final Provider messageCollectorProvider;
    public final ConfigModule_GetChannelFactory channelFactory;
    public final Provider burgerCoreProvider;
    public final Provider installationTimeProvider;
    public final Provider clientProvider;
    public final Provider helperProvider;

    /**
     * Each field stays null until its setter runs. build() checks all three, so a builder missing
     * any input fails instead of making a component.
     */
    public static final class Builder implements BurgerComponent$Builder {
        public Context context;
        public BurgerConfigProvider burgerConfigProvider;
        public ConfigProvider configProvider;

        @Override
        public final DaggerBurgerComponent build() {
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.burgerConfigProvider, BurgerConfigProvider.class);
            Preconditions.checkBuilderRequirement(this.configProvider, ConfigProvider.class);
            return new DaggerBurgerComponent(this.context, this.burgerConfigProvider, this.configProvider);
        }

        @Override // com.avast.android.burger.internal.dagger.BurgerComponent$Builder
        public final BurgerComponent$Builder burgerConfigProvider(BurgerConfigProvider burgerConfigProvider) {
            // Calling getClass() throws a NullPointerException on a null argument, so a null is
            // rejected here in the setter rather than later in build().
            burgerConfigProvider.getClass();
            this.burgerConfigProvider = burgerConfigProvider;
            return this;
        }

        @Override
        public final BurgerComponent$Builder configProvider(ConfigProvider configProvider) {
            configProvider.getClass();
            this.configProvider = configProvider;
            return this;
        }

        @Override // com.avast.android.burger.internal.dagger.BurgerComponent$Builder
        public final BurgerComponent$Builder context(Context context) {
            context.getClass();
            this.context = context;
            return this;
        }
    }

    /**
     * The order of steps matters because each factory stores the providers it is given when it is
     * constructed. For example, settingsProvider has to exist before workerSchedulerProvider, and
     * messageCollectorProvider before channelFactory.
     */
    public DaggerBurgerComponent(Context context, BurgerConfigProvider burgerConfigProvider, ConfigProvider configProvider) {
        this.burgerConfigProvider = burgerConfigProvider;
        this.contextProvider = (InstanceFactory) InstanceFactory.create(context);
        // DoubleCheck caches the first get() result with thread-safe locking, so the scheduler,
        // config listener, core, helper and worker all share one Settings.
        this.settingsProvider = DoubleCheck.provider(Providers.asDaggerProvider(new DefaultSettings_Factory(this.contextProvider)));
        this.workerSchedulerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new AndroidWorkerScheduler_Factory(this.settingsProvider, this.contextProvider)));
        this.burgerConfigProviderFactory = (InstanceFactory) InstanceFactory.create(burgerConfigProvider);
        this.configProviderFactory = (InstanceFactory) InstanceFactory.create(configProvider);
        this.topicFilterProvider = DoubleCheck.provider(Providers.asDaggerProvider(DefaultTopicFilter_Factory.create()));
        this.persistedEventsManagerProvider = DoubleCheck.provider(Providers.asDaggerProvider(DefaultPersistedEventsManager_Factory.getInstance()));
        this.persistedRecordsManagerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new DefaultPersistedRecordsManager_Factory(this.burgerConfigProviderFactory)));
        // This local alias of the burger config instance factory is passed on to the message
        // collector and the data sender helper.
        InstanceFactory instanceFactory = this.burgerConfigProviderFactory;
        // This config factory is not wrapped in a caching provider, so this component does not
        // memoize what it returns.
        this.burgerConfigFactory = new ConfigModule_GetBurgerConfigFactory(instanceFactory);
        InstanceFactory instanceFactory2 = this.contextProvider;
        // The product, identity and connection factories are unscoped locals. Only the message
        // collector ever receives them.
        AnalyticsModule_GetProductFactory analyticsModule_GetProductFactory = new AnalyticsModule_GetProductFactory(instanceFactory2, this.burgerConfigFactory);
        AnalyticsModule_GetIdentityFactory analyticsModule_GetIdentityFactory = new AnalyticsModule_GetIdentityFactory(this.burgerConfigFactory);
        AnalyticsModule_GetConnectionFactory analyticsModule_GetConnectionFactory = new AnalyticsModule_GetConnectionFactory(this.burgerConfigFactory);
        // A single shared dispatcher factory is handed to both the message collector and
        // BurgerCore.
        ConfigModule_GetCoroutineDispatcherFactory configModule_GetCoroutineDispatcherFactory = ConfigModule_GetCoroutineDispatcherFactory.InstanceHolder.INSTANCE;
        this.messageCollectorProvider = DoubleCheck.provider(Providers.asDaggerProvider(new BurgerMessageCollector_Factory(this.topicFilterProvider, this.persistedEventsManagerProvider, this.persistedRecordsManagerProvider, instanceFactory, this.workerSchedulerProvider, instanceFactory2, analyticsModule_GetProductFactory, analyticsModule_GetIdentityFactory, analyticsModule_GetConnectionFactory, configModule_GetCoroutineDispatcherFactory)));
        // The channel is derived from the single message collector. BurgerCore, the config change
        // listener and inject() all get it through this factory.
        this.channelFactory = new ConfigModule_GetChannelFactory(this.messageCollectorProvider);
        // The listener provider is not kept in a field, so it can be reached only through
        // BurgerCore.
        Provider configChangeListenerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ConfigChangeListenerImpl_Factory(this.burgerConfigProviderFactory, this.topicFilterProvider, this.workerSchedulerProvider, this.settingsProvider, this.channelFactory)));
        this.burgerCoreProvider = DoubleCheck.provider(Providers.asDaggerProvider(new BurgerCore_Factory(this.burgerConfigProviderFactory, this.configProviderFactory, this.workerSchedulerProvider, this.settingsProvider, configChangeListenerProvider, this.channelFactory, configModule_GetCoroutineDispatcherFactory)));
        Provider installationTimeProvider = Providers.asDaggerProvider(new AnalyticsModule_GetInstallationTimeFactory(this.contextProvider));
        // The provider is wrapped in SingleCheck only if it does not cache already. SingleCheck
        // skips locking, so concurrent first calls may each compute the value, but only one result
        // is kept.
        if (!(installationTimeProvider instanceof SingleCheck) && !(installationTimeProvider instanceof DoubleCheck)) {
            installationTimeProvider = SingleCheck.provider(installationTimeProvider);
        }
        this.installationTimeProvider = installationTimeProvider;
        this.clientProvider = DoubleCheck.provider(Providers.asDaggerProvider(new BackendModule_GetClientFactory(this.burgerConfigFactory)));
        // The provider chain nests three levels deep. DefaultBackendProvider feeds the server
        // interface, which feeds the helper together with the context, records manager, burger
        // config provider and settings. Each level is cached by DoubleCheck.
        this.helperProvider = DoubleCheck.provider(Providers.asDaggerProvider(new BackendModule_ProvideHelperFactory(this.contextProvider, this.persistedRecordsManagerProvider, DoubleCheck.provider(Providers.asDaggerProvider(new BackendModule_GetServerInterfaceFactory(this.clientProvider, DoubleCheck.provider(Providers.asDaggerProvider(new DefaultBackendProvider_Factory(this.burgerConfigFactory)))))), instanceFactory, this.settingsProvider)));
    }

    /**
     * On the first call this creates Settings, the helper chain and, through the channel, the
     * message collector along with its dependencies. Later calls reuse those cached instances.
     */
    public void inject(UploadWorker worker) {
        worker.settings = (Settings) this.settingsProvider.get();
        // The config is fetched straight from the stored provider on each injection, not through a
        // cached provider.
        worker.config = ConfigModule_GetBurgerConfigFactory.getBurgerConfig(this.burgerConfigProvider);
        worker.helper = (DataSenderHelper) this.helperProvider.get();
        // The cast to Channel<TemplateBurgerEvent> is unchecked, so a mismatched element type
        // would only fail later, when an element is used.
        worker.channel = (Channel<TemplateBurgerEvent>) this.channelFactory.get();
    }

    /**
     * Every call returns a new Builder. Each component built from one has its own separate set of
     * cached instances.
     */
    public static BurgerComponent$Builder builder() {
        return new Builder();
    }
}
