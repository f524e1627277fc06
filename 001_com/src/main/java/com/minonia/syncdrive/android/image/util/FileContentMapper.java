package com.minonia.syncdrive.android.image.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The image library's name for the model's FileContentMapper: maps a file id to the hash under
 * which its cached content is kept.
 */
@Singleton
public class FileContentMapper extends com.bridato.syncdrive.android.model.util.FileContentMapper {

    @Inject
    public FileContentMapper() {
        super();
    }

    public String getFileContent(String id) {
        return computeHash(id);
    }

    public void release() {
        clear();
    }
}
