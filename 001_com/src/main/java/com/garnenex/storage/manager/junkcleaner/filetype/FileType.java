package com.garnenex.storage.manager.junkcleaner.filetype;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Kinds of unused files, each with the lower-case extensions (dot included) that mark it.
 */
public enum FileType {
    AUDIO(".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr"),
    APK(".apk"),
    DOC(".doc", ".docx", ".txt", ".rtf", ".odt", ".xls", ".xlsx", ".ppt", ".pptx"),
    PDF(".pdf"),
    PHOTO(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"),
    VIDEO(".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm"),
    OTHER();

    public final Set<String> extensions;

    FileType(String... extensions) {
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }
}
