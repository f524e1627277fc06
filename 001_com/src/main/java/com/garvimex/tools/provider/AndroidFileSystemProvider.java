package com.garvimex.tools.provider;

import com.garvimex.alerts.data.model.EnvironmentWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FileSystemProvider over the device's file system; lists every file below a directory.
 */
public class AndroidFileSystemProvider implements FileSystemProvider {
    public final EnvironmentWrapper environment;

    public AndroidFileSystemProvider(EnvironmentWrapper environment) {
        this.environment = environment;
    }

    @Override
    public List<File> listFiles(File directory) {
        if (directory == null) {
            return null;
        }
        File[] children = directory.listFiles();
        if (children == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        for (File child : children) {
            if (child.isDirectory()) {
                List<File> nested = listFiles(child);
                if (nested != null) {
                    files.addAll(nested);
                }
            } else {
                files.add(child);
            }
        }
        return files;
    }
}
