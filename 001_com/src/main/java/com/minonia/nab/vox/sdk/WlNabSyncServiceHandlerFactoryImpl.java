/*
 * NabSyncServiceHandlerFactory implementation that Dagger creates with an injected Log. It carries
 * no scope annotation, so each injection gets a new instance.
 */
package com.minonia.nab.vox.sdk;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class WlNabSyncServiceHandlerFactoryImpl implements NabSyncServiceHandlerFactory {
	public final Log log;
	
	@Inject
	public WlNabSyncServiceHandlerFactoryImpl(Log log) {
		this.log = log;
	}
}
