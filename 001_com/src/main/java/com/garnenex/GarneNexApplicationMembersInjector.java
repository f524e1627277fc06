/*
 * Members injector for GarneNexApplication that holds a PermissionChecker provider and, on
 * injectMembers, assigns a value from it to the package-private permissionChecker field. A null
 * instance raises NullPointerException. The constructor's null check on the provider only takes
 * effect when assertions are enabled.
 */
package com.garnenex;

import com.garnenex.permission.PermissionChecker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GarneNexApplicationMembersInjector implements MembersInjector<GarneNexApplication> {
  private final Provider<PermissionChecker> permissionCheckerProvider;

  public GarneNexApplicationMembersInjector(
      Provider<PermissionChecker> permissionCheckerProvider) {
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static MembersInjector<GarneNexApplication> create(
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new GarneNexApplicationMembersInjector(permissionCheckerProvider);
  }

  @Override
  public void injectMembers(GarneNexApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionChecker = permissionCheckerProvider.get();
  }
}
