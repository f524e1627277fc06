/*
 * Injectable wrapper that creates java.io.File objects from a path or from a parent and child
 * name; nothing is touched on disk.
 */
package com.minonia.mockable.java.io;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileFactory {

    @Inject
    public FileFactory() {

    }

    public java.io.File create(java.io.File parent, String child) {
        return new java.io.File(parent, child);
    }

    public java.io.File create(String path) {
        return new java.io.File(path);
    }

}
