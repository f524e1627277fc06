/*
 * Derives the provider authority from the app's package name plus .cscontentprovider, and the root
 * content URI from that authority, so URI registration and change notifications use the same
 * string.
 */
package com.bridato.syncdrive.android.model.cs.db.provider;

import android.net.Uri;

import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.minonia.mockable.android.net.UriUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CsDbSchema {

    public final UriUtils uriUtils;
    public final PackageNameHelper packageNameHelper;

    @Inject
    public CsDbSchema(UriUtils uriUtils,
                      PackageNameHelper packageNameHelper) {
        this.uriUtils = uriUtils;
        this.packageNameHelper = packageNameHelper;
    }

    public String getAuthority() {
        return packageNameHelper.getPackageName() + ".cscontentprovider";
    }

    public Uri getContentUri() {
        return uriUtils.parse("content://" + getAuthority());
    }
}
