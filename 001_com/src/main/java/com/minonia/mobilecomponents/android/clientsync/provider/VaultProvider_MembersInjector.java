/*
 * Static setters, each assigning one dependency to one VaultProvider field. They can write the
 * fields because those fields are package-private and this class sits in the same package. The
 * annotations mark it as Dagger-generated.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public abstract class VaultProvider_MembersInjector {
  public static void setLog(VaultProvider instance, Log log) {
    instance.log = log;
  }

  public static void setThumbnailBuilderHelper(VaultProvider instance,
      ThumbnailBuilderHelper thumbnailBuilderHelper) {
    instance.thumbnailBuilderHelper = thumbnailBuilderHelper;
  }

  public static void setVaultDatabase(VaultProvider instance, VaultDatabase vaultDatabase) {
    instance.vaultDatabase = vaultDatabase;
  }

  /**
   * The raw dagger.internal.Provider fits the javax.inject.Provider field because Dagger declares
   * it a subtype. The database is not created here; buildQuery calls get() when it needs it.
   */
  public static void setPrivateVaultDatabaseProvider(VaultProvider instance,
      Provider privateVaultDatabaseProvider) {
    instance.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
  }

  public static void setSecureVaultDatabaseProvider(VaultProvider instance,
      Provider secureVaultDatabaseProvider) {
    instance.secureVaultDatabaseProvider = secureVaultDatabaseProvider;
  }

  public static void setFeatureManagerProvider(VaultProvider instance,
      Provider featureManagerProvider) {
    instance.featureManagerProvider = featureManagerProvider;
  }

  public static void setFamilyShareDatabaseProvider(VaultProvider instance,
      Provider familyShareDatabaseProvider) {
    instance.familyShareDatabaseProvider = familyShareDatabaseProvider;
  }

  /**
   * addUris fills this matcher only while initialized is false. A matcher set after setup would
   * keep no paths, and every query and getType call would throw.
   */
  public static void setUriMatcher(VaultProvider instance, UriMatcher uriMatcher) {
    instance.uriMatcher = uriMatcher;
  }

  public static void setSelectionBuilderProvider(VaultProvider instance,
      Provider selectionBuilderProvider) {
    instance.selectionBuilderProvider = selectionBuilderProvider;
  }

  /**
   * Every cursor the provider returns registers its notification URI with this resolver.
   */
  public static void setContentResolver(VaultProvider instance, ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  public static void setVaultContract(VaultProvider instance, VaultContract vaultContract) {
    instance.vaultContract = vaultContract;
  }

  public static void setPrintFolder(VaultProvider instance, VaultContract.PrintFolder printFolder) {
    instance.printFolder = printFolder;
  }

  public static void setScanPathAlbums(VaultProvider instance, VaultContract.ScanPathAlbums scanPathAlbums) {
    instance.scanPathAlbums = scanPathAlbums;
  }

  public static void setRepositoryClientAttributes(VaultProvider instance,
      VaultContract.RepositoryClientAttributes repositoryClientAttributes) {
    instance.repositoryClientAttributes = repositoryClientAttributes;
  }

  public static void setUserDetails(VaultProvider instance, VaultContract.UserDetails userDetails) {
    instance.userDetails = userDetails;
  }

  public static void setScreenshot(VaultProvider instance, VaultContract.Screenshot screenshot) {
    instance.screenshot = screenshot;
  }
}
