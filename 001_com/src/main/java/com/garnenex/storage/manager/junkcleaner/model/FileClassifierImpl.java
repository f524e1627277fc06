package com.garnenex.storage.manager.junkcleaner.model;

import com.garnenex.storage.manager.junkcleaner.filetype.FileType;

import java.util.Locale;

public class FileClassifierImpl implements FileClassifier {
    @Override public FileType classify(String path) {
        // Null or blank paths throw instead of yielding OTHER.
        if (path == null || path.trim().isEmpty()) {throw new IllegalArgumentException("Given file path must not be empty");}
        path = path.toLowerCase(Locale.ROOT);
        // Uses the last dot in the file name, so "a.tar.gz" gives ".gz" and "/x.d/f" has none.
        int dot = path.lastIndexOf('.');
        if (dot == -1 || dot < path.lastIndexOf('/')) {return FileType.OTHER;}
        // everything from the last dot on is matched as the extension
        String ext = path.substring(dot);
        for (FileType item : FileType.values()) {if (item.extensions.contains(ext)) {return item;}}
        return FileType.OTHER;
    }
}
