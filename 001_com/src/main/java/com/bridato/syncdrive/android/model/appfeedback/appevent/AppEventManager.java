/*
 * Holds the shared config and params managers and, when built, makes sure the persisted params
 * contain a "total[ALL]" counter. If that key is missing, the constructor reads the full params
 * map, adds the key with value "0" and writes the whole map back.
 */
package com.bridato.syncdrive.android.model.appfeedback.appevent;

import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.param.Params;
import com.bridato.syncdrive.android.model.appfeedback.param.ParamsManager;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPreferencesBasedParamsStoreImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppEventManager {
    public final ConfigManager configManager;

    public final ParamsManager paramsManager;

    @Inject
    public AppEventManager(ConfigManager configManager, ParamsManager paramsManager) {
        this.configManager = configManager;
        this.paramsManager = paramsManager;

        // Make sure the total event counter exists
        if (!((SharedPreferencesBasedParamsStoreImpl) paramsManager.store).getParams().containsKey("total[ALL]")) {
            Params p = ((SharedPreferencesBasedParamsStoreImpl) paramsManager.store).getParams();
            p.put("total[ALL]", Integer.toString(0));
            ((SharedPreferencesBasedParamsStoreImpl) paramsManager.store).saveParams(p);
        }
    }
}
