/*
 * Singleton IConfigurationProxy built through Dagger constructor injection. It stores an
 * ApiConfigManager and a NabUtil in final fields.
 */
package com.minonia.nab.vox.sdk;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.nab.vox.service.IConfigurationProxy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncConfigurationProxy implements IConfigurationProxy {
	public final ApiConfigManager apiConfigManager;
	public final NabUtil nabUtil;
	
	@Inject
	public SyncConfigurationProxy(ApiConfigManager apiConfigManager, NabUtil nabUtil) {
		this.apiConfigManager = apiConfigManager;
		this.nabUtil = nabUtil;
	}
}
