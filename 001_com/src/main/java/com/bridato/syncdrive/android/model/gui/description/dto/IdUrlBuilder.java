package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

/**
 * Parts of a remote item's id URL: server, user path, user name, repository path, repository and
 * file path, then the item's parent path (token) and name (key). DescriptionItem builds the URL
 * once and keeps it in url.
 */
public class IdUrlBuilder implements Serializable {

    public final String serverUrl;
    public final String userPath;
    public final String repositoryPath;
    public final String filePath;
    public final String fileName;
    public final String repository;
    public final String token;
    public final String key;
    public String url;

    public IdUrlBuilder(final String serverUrl, final String userPath, final String repositoryPath,
            final String filePath, final String fileName, final String repository, final String token,
            final String key) {
        this.serverUrl = serverUrl;
        this.userPath = userPath;
        this.repositoryPath = repositoryPath;
        this.filePath = filePath;
        this.fileName = fileName;
        this.repository = repository;
        this.token = token;
        this.key = key;
    }
}
