package com.garnenex.storage.manager.junkcleaner.model;

import com.garnenex.storage.manager.junkcleaner.filetype.FileType;

import java.util.Locale;

public class FileClassifierImpl implements FileClassifier {
    @Override public FileType classify(String path) {
        // Null or blank paths throw instead of yielding OTHER.
        if (path == null || path.trim().isEmpty()) {throw new IllegalArgumentException("Given file path must not be empty");}
        path = path.toLowerCase(Locale.getDefault());
        // Uses the first dot, so "a.tar.gz" gives ".tar.gz" and "/x.d/f" gives ".d/f".
        int dot = path.indexOf('.');
        if (dot == -1) {return FileType.OTHER;}
        // everything from the first dot on is matched as the extension
        String ext = path.substring(dot);
        for (FileType item : FileType.values()) {if (item.extensions.contains(ext)) {return item;}}
        return FileType.OTHER;
    }
}
