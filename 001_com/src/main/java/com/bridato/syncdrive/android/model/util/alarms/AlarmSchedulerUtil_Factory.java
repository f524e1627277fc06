/*
 * Dagger-generated factory that holds one Provider for each AlarmSchedulerUtil constructor
 * dependency. get() pulls a value from each Provider and builds a new AlarmSchedulerUtil from
 * them.
 */
package com.bridato.syncdrive.android.model.util.alarms;

import android.app.AlarmManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AlarmSchedulerUtil_Factory implements Provider {
    public final Provider<AlarmManager> alarmManagerProvider;
    public final Provider<IntentsBuilder> intentsBuilderProvider;
    public final Provider<NabUtil> nabUtilProvider;
    public final Provider<Log> logProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public AlarmSchedulerUtil_Factory(Provider<AlarmManager> alarmManagerProvider, Provider<IntentsBuilder> intentsBuilderProvider, Provider<NabUtil> nabUtilProvider, Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.intentsBuilderProvider = intentsBuilderProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Resolves each Provider in constructor-parameter order on every call and returns a new
        // instance each time.
        return new AlarmSchedulerUtil(this.alarmManagerProvider.get(), this.intentsBuilderProvider.get(), this.nabUtilProvider.get(), this.logProvider.get(), this.apiConfigManagerProvider.get());
    }
}
