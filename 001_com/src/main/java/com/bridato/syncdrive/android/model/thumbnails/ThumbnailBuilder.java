/*
 * A singleton-scoped holder that keeps the LocalFileDao, ApiConfigManager, AuthenticationManager
 * and LinkBuilder it is injected with in public final fields, with no further setup.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.salt.LinkBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThumbnailBuilder {
    public final ApiConfigManager apiConfigManager;
    public final AuthenticationManager authenticationManager;
    public final LinkBuilder linkBuilder;
    public final LocalFileDao localFileDao;

    /**
     * The constructor is used by Dependency Injection
     */
    @Inject
    public ThumbnailBuilder(LocalFileDao localFileDao,
                            ApiConfigManager apiConfigManager,
                            AuthenticationManager authenticationManager,
                            LinkBuilder linkBuilder) {
        // The fields are stored as given. Unlike in the Provider-based factories, no argument is
        // checked for null, so a null dependency is kept as null.
        this.localFileDao = localFileDao;
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.linkBuilder = linkBuilder;
    }

}
