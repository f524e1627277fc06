package com.garvimex.tools.provider;

import java.io.File;
import java.util.List;

/**
 * The files that the junk cleaner looks through for unused ones.
 */
public interface EnvironmentProvider {
    /** @return the files to check, or null when they cannot be listed. */
    List<File> getRoots();
}
