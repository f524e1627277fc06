/*
 * Builds a ScanPathAlbumSourceIdentifier for a Dagger component. Each get() resolves the Log and
 * BackupPathHelper providers into instances, but hands the second Provider over unresolved, so
 * that dependency is fetched only when the identifier asks for it. The singleton scope appears
 * only as annotation metadata, and each call here constructs a new object.
 */
package com.minonia.android.features.scanpathalbums;

import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.BackupPathHelper_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ScanPathAlbumSourceIdentifier_Factory implements Factory {
    public final Provider logProvider;
    public final Provider provider;
    public final Provider<BackupPathHelper> ssoManagerProvider;

    public ScanPathAlbumSourceIdentifier_Factory(Provider logProvider, Provider provider, Provider<BackupPathHelper> backupPathHelper_Factory) {
        this.logProvider = logProvider;
        this.provider = provider;
        this.ssoManagerProvider = backupPathHelper_Factory;
    }

    @Override
    public final Object get() {
        return new ScanPathAlbumSourceIdentifier((Log) this.logProvider.get(), this.provider, (BackupPathHelper) this.ssoManagerProvider.get());
    }
}
