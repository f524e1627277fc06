/*
 * Filters a list of files down to those last modified at least two weeks before the caller's clock
 * value, wrapping each as an UnusedFile with absolute path, timestamp and size in a read-only
 * list; a null list yields an empty one.
 */
package com.garvimex.tools.boost;

import com.garvimex.tools.data.UnusedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AgedFileFinder implements UnusedFileFinder {
    // Files not modified for at least 14 days count as unused
    @Override
    public final List<UnusedFile> findUnusedFiles(List<File> files, long now) {
        if (files == null) {
            return Collections.emptyList();
        }
        List<UnusedFile> result = new ArrayList<>(files.size());
        for (File file : files) {
            // 1209600000 ms is 14 × 86,400,000; a missing file reports lastModified 0, so it
            // qualifies whenever now is two weeks past the epoch or later.
            if (now - file.lastModified() >= 1209600000) {
                result.add(new UnusedFile(file.getAbsolutePath(), file.lastModified(), file.length()));
            }
        }
        return Collections.unmodifiableList(result);
    }
}
