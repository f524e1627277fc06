/*
 * Gathers package information at construction. It looks up this app's own package and wraps it in
 * an AppInfo, and it lists every installed package. Lookups go through a PackageQuery backed by
 * the PackageManager.
 */
package com.garvimex.base.data.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.util.Maybe;
import com.garvimex.appinventory.packages.PackageManagerLookup;
import com.garvimex.appinventory.packages.PackageQuery;
import com.garvimex.base.data.model.AppInfo;

import java.util.List;

public final class InstalledPackageInfo {
	/**
	 * This is a snapshot taken in the constructor and is not refreshed afterwards.
	 */
	public List<PackageInfo> installedPackages;
	private PackageQuery appInventory;
	private ApplicationInfo appInfo;
	private PackageInfo packageInfo;
	private AppInfo appInfoModel;
	private PackageManager packageManager;

	public InstalledPackageInfo(Context appContext) {
		this.packageManager = appContext.getPackageManager();
		this.appInventory = new PackageManagerLookup(this.packageManager);
		this.appInfo = appContext.getApplicationInfo();
		// This must run after appInventory is assigned, because getPackageInfo uses it.
		this.packageInfo = this.getPackageInfo(appContext.getPackageName());
		this.appInfoModel = new AppInfo(this.packageInfo);
		this.installedPackages = this.appInventory.listPackages(0);
	}

	private PackageInfo getPackageInfo(String packageName) {
		Maybe result = this.appInventory.findPackage(packageName, 0);
		// Returns null when findPackage yields no value.
		return result.hasValue() ? (PackageInfo)result.getValue() : null;
	}

	public final boolean isInstalled(String id) {
		// Each call makes a fresh lookup, so it sees packages installed after construction.
		return this.getPackageInfo(id) != null;
	}
}
