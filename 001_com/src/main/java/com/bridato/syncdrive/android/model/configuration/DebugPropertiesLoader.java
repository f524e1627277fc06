/*
 * Completion side of the debug-properties load. The superclass receives the file, stream and
 * storage helpers, and onPostExecute2 receives the loaded Properties. It stores them into the
 * owning DebugProperties and shows a long toast when the result is non-null. If a manager is
 * waiting, it logs that manager's background-upload flag, clears the back-reference and calls
 * register() on its background manager.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.widget.Toast;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.util.Properties;

class DebugPropertiesLoader extends LoadDebugPropertiesBackground {

    public final DebugProperties debugProperties;

    public DebugPropertiesLoader(DebugProperties debugProperties, final FileFactory fileFactory,
                                 final FileInputStreamFactory fileInputStreamFactory,
                                 final String debuggingFilePath, final Storage storage,
                                 final CoroutineContextProvider coroutineContextProvider) {
        super(
                fileFactory, fileInputStreamFactory, debuggingFilePath, storage,
                coroutineContextProvider);
        this.debugProperties = debugProperties;
    }

    @Override
    public final void onPostExecute2(Properties properties) {
        // Stored even when null, which makes every DebugProperties getter fall back to its
        // default.
        debugProperties.properties = properties;
        if (properties != null) {
            Toast.makeText(debugProperties.toastFactory.context,
                    "Debug configuration found on device - properties may be overwritten!!!",
                    Toast.LENGTH_LONG).show();
        }
        ApiConfigManager apiConfigManager = debugProperties.apiConfigManager;
        if (apiConfigManager != null) {
            // The flag is only logged; register() below is called whatever its value.
            boolean featureEnabled = apiConfigManager
                    .isFeatureEnabled("backgroundUploadCapabilityEnabled");
            ((LogImpl) apiConfigManager.log).debug("ApiConfigManager", "onPropertiesFileLoaded loadDebugProperties featureEnabled:%b"
                            , featureEnabled);
            // The back-reference is cleared before register(), so a later load does not notify this
            // manager again.
            apiConfigManager.debugProperties.apiConfigManager = null;
            apiConfigManager.cloudSdkBackgroundManager.register();
        }
    }
}
