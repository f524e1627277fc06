package com.garvimex.tools.provider;

import java.io.File;
import java.util.List;

/**
 * Lists the files under a directory.
 */
public interface FileSystemProvider {
    /** @return the files under directory, or null when it cannot be read. */
    List<File> listFiles(File directory);
}
