/*
 * Maps a file path to a FileType category.
 */
package com.garnenex.storage.manager.junkcleaner.model;

import com.garnenex.storage.manager.junkcleaner.filetype.FileType;

public interface FileClassifier {
    FileType classify(String path);
}
