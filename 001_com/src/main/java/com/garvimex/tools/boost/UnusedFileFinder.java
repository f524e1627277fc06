package com.garvimex.tools.boost;

import com.garvimex.tools.data.UnusedFile;

import java.io.File;
import java.util.List;

/**
 * Picks, from the given files, those that count as unused at the given time.
 */
public interface UnusedFileFinder {
    List<UnusedFile> findUnusedFiles(List<File> files, long now);
}
