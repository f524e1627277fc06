package com.garvimex.tools.provider;

import com.garvimex.alerts.data.model.EnvironmentWrapper;

import java.io.File;
import java.util.List;

/**
 * The files below the public Downloads directory, as StorageManager2 lists them for the same scan.
 */
public class EnvironmentWrapperProvider extends AndroidFileSystemProvider implements EnvironmentProvider {

    public EnvironmentWrapperProvider(EnvironmentWrapper environment) {
        super(environment);
    }

    @Override
    public List<File> getRoots() {
        return listFiles(environment.getExternalStoragePublicDirectory(EnvironmentWrapper.ExternalStoragePublicDirectoryType.DOWNLOADS));
    }
}
