package com.garvimex.appinventory.provider;

/**
 * Source of the list of installed packages.
 */
public interface PackageListSource {
}
