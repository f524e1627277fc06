package com.gardania.mediaextractor.provider;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backs up a fixed set of system files, which a subclass names in initPaths. The files travel as a
 * map from path to content, and a restore writes each one back to its path. Files that cannot be
 * read (no system rights) are left out.
 */
public abstract class FileCopyProvider extends BaseProvider {

    protected ArrayList<String> paths = new ArrayList<String>();

    public FileCopyProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
        super(context, type, listener, excludedPaths);
    }

    /**
     * Fills paths with the files to copy.
     */
    public abstract void initPaths();

    @Override
    public Object scan(Date since) {
        initPaths();
        LinkedHashMap<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        for (String path : paths) {
            if (cancelled) {
                break;
            }
            try {
                files.put(path, readFile(new File(path)));
            } catch (IOException e) {
                if (listener != null) {
                    listener.reportError("Cannot read " + path, e);
                }
            }
        }
        return files;
    }

    @Override
    public long scanInto(BackupHandler backupHandler) {
        if (backupHandler == null) {
            return 0;
        }
        String path = backupHandler.preparePath(fileType);
        Map<String, byte[]> files = (Map<String, byte[]>) scan(null);
        if (listener != null) {
            listener.ExtractStarted(fileType, files.size());
        }
        if (!cancelled) {
            backupHandler.writeToFile(files, path);
        }
        if (listener != null) {
            listener.ExtractProgress(fileType, files.size());
        }
        return cancelled ? 0 : files.size();
    }

    /**
     * Writes each file back and returns how many were written.
     */
    @Override
    public int saveItems(Object items) {
        int saved = 0;
        if (items == null) {
            return saved;
        }
        for (Map.Entry<String, byte[]> file : ((Map<String, byte[]>) items).entrySet()) {
            if (cancelled) {
                break;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file.getKey());
                out.write(file.getValue());
                saved++;
            } catch (IOException e) {
                if (listener != null) {
                    listener.reportError("Cannot write " + file.getKey(), e);
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return saved;
    }

    @Override
    public long countItems(Object items) {
        return items != null ? ((Map<String, byte[]>) items).size() : 0;
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
