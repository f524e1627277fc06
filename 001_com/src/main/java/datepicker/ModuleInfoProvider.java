package datepicker;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Module metadata for one package, chosen by kind; unknown kinds fall through to the ImagePicker
 * entry. The served ReactModuleInfo also takes hasConstants, given as true, the default of
 * ReactModule, so the bridge asks each module for its constants.
 */
public final class ModuleInfoProvider implements ReactModuleInfoProvider {
    public final int kind;

    public ModuleInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Map getReactModuleInfos() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("RNCDatePicker", new ReactModuleInfo("RNCDatePicker", "RNCDatePicker", false, false, true, false, false));
                hashMap.put("RNCTimePicker", new ReactModuleInfo("RNCTimePicker", "RNCTimePicker", false, false, true, false, false));
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("ReactNativeBlobUtil", new ReactModuleInfo("ReactNativeBlobUtil", "ReactNativeBlobUtil", false, false, true, false, false));
                return hashMap2;
            case 2:
                HashMap hashMap3 = new HashMap();
                hashMap3.put("RNLocalize", new ReactModuleInfo("RNLocalize", "RNLocalize", false, false, true, false, false));
                return hashMap3;
            default:
                HashMap hashMap4 = new HashMap();
                hashMap4.put("ImagePicker", new ReactModuleInfo("ImagePicker", "ImagePicker", false, false, true, false, false));
                return hashMap4;
        }
    }
}
