/*
 * Supplies a React Native module-info map. Both branches of the version switch return the same
 * map, so version does not change the result.
 */
package app.module;

import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public final class ModuleInfoProvider implements ReactModuleInfoProvider {
    public final HashMap moduleInfos;
    public final int version;

    @Override
    public final Map getReactModuleInfos() {
        switch (this.version) {
            case 0:
                return this.moduleInfos;
            default:
                return this.moduleInfos;
        }
    }

    /**
     * The given map is kept by reference, so later changes to it show up in getReactModuleInfos.
     */
    public ModuleInfoProvider(int version, HashMap moduleInfos) {
        this.version = version;
        this.moduleInfos = moduleInfos;
    }
}
