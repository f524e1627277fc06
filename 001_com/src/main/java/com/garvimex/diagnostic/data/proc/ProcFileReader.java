/*
 * Base class for readers of single /proc files. A subclass supplies the path and parses the text
 * that readContent loads whole as UTF-8. readContent returns null when the file is missing or the
 * read fails; the failure is reported, not thrown.
 */
package com.garvimex.diagnostic.data.proc;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;

import java.io.File;
import java.util.regex.Pattern;

public abstract class ProcFileReader<C> {
    protected static final LogHelper log = new LogHelper(ProcFileReader.class.getSimpleName());
    /**
     * Splitting on runs of spaces keeps padded columns from producing empty tokens.
     */
    protected static final Pattern SPACES = Pattern.compile(" +");

    protected abstract String getPath();

    protected File getFile() {
        return new File(getPath());
    }

    protected final String readContent() {
        return readFile(getFile());
    }

    static String readFile(File f) {
        String content = null;
        if (f != null && f.exists()) {
            try {
                content = IOUtil.readFileToString(f, "UTF-8");
            } catch (Exception e) {
                BugTracker.report("Failed reading proc file:", e);
            }
        }
        return content;
    }
}
