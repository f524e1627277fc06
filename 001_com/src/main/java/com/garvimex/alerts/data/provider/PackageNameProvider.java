/*
 * Maps a UID and process name to a Detail holding a display name and package name, and caches
 * results in a static map keyed by the UID string. UID 0 maps to "Android OS". UIDs with no
 * packages are matched against built-in system UIDs or the media server process name. A UID with
 * one package uses that app's label; a UID shared by several packages picks one by shared-user
 * label, icon and order. A null result is not cached, so the lookup is repeated on the next call.
 */
package com.garvimex.alerts.data.provider;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.Maybe;
import com.garvimex.alerts.data.proxy.AndroidProcessProxy;
import com.garvimex.appinventory.provider.PackageManagerProvider;

import java.util.HashMap;

public class PackageNameProvider {

    // Names and package names
    public static final String BLUETOOTH_NAME = "Bluetooth";
    public static final String DRM_NAME = "DRM";
    public static final String LOG_NAME = "Log";
    public static final String MEDIA_SERVER_NAME = "Mediaserver";
    public static final String MEDIA_SERVER_PROCESS = "mediaserver";
    public static final String NFC_NAME = "NFC";
    public static final String ANDROID_OS_NAME = "Android OS";
    public static final String PHONE_NAME = "Phone";
    public static final String WIFI_NAME = "WiFi";
    /**
     * Immutable name and package pair; packageName is null for the built-in system entries.
     */
    public static class Detail {
        public final String name;
        public final String packageName;

        public Detail(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Static and keyed only by UID, so once a UID has an entry, the processName of later calls is
     * ignored; it is shared by all instances.
     */
    public final static HashMap<String, Detail> detailCache = new HashMap();
    public final static LogHelper logger = new LogHelper(PackageNameProvider.class.getSimpleName());

    public PackageManager packageManager;
    public final String ownPackageName;

    public PackageNameProvider(PackageManager packageManager, String ownPackageName) {
        this.packageManager = packageManager;
        this.ownPackageName = ownPackageName;
    }

    /**
     * Returns null when a UID without packages matches none of the built-in cases, or when several
     * packages yield no chosen package name.
     */
    public Detail getDetailsForUid(int uid, String processName)
    {
        String uidStr = Integer.toString(uid);
        Detail details = detailCache.get(uidStr);

        if(details != null) return details;

        if (uid == 0) {
            details = new Detail(ANDROID_OS_NAME, null);
        } else {
            // getPackagesForUid returns null when no package belongs to the UID, which sends
            // control to the built-in table.
            String[] packages = packageManager.getPackagesForUid(uid);

            if(packages == null)
            {
                /* Handle special built-in UIDs
                 */
                if((uid == AndroidProcessProxy.MEDIA_UID) || MEDIA_SERVER_PROCESS.equals(processName)) {
                    details = new Detail(MEDIA_SERVER_NAME, null);
                } else if(uid == 1001) { // phone / radio UID
                    details = new Detail(PHONE_NAME, null);
                } else if(uid == AndroidProcessProxy.WIFI_UID) {
                    details = new Detail(WIFI_NAME, null);
                } else if(uid == AndroidProcessProxy.BLUETOOTH_UID) {
                    details = new Detail(BLUETOOTH_NAME, null);
                } else if(uid == AndroidProcessProxy.LOG_UID) {
                    details = new Detail(LOG_NAME, null);
                } else if(uid == AndroidProcessProxy.DRM_UID) {
                    details = new Detail(DRM_NAME, null);
                } else if(uid == AndroidProcessProxy.NFC_UID) {
                    details = new Detail(NFC_NAME, null);
                }
            }
            else
            {
                // The process name is used when no label can be found
                String appName = processName;
                String pkgName = null;

                // With a single package, that package is reported even when getApplicationInfo
                // throws; the failure is only logged.
                if (packages.length == 1) {
                    pkgName = packages[0];
                    try {
                        CharSequence name = packageManager.getApplicationInfo(pkgName, 0).loadLabel(packageManager);
                        if(name != null) {
                            appName = name.toString();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        logger.warn("Unable to find package: " + pkgName, e);
                    }
                } else {
                    PackageInfo defaultSharedUserPackage = null;
                    CharSequence sharedUserName = null;

                    String defaultPackageName = null;
                    String sharedUserPackageName = null;
                    // A package with a shared-user label sets appName from it and ends the search
                    // once it also has an icon. Otherwise, the first package with an icon supplies
                    // the label and the default name. Any other package is kept as a last resort
                    // if none has been kept yet.
                    for (String packageName : packages) {
                        // A new PackageManagerProvider is built for each package; an empty Maybe
                        // is logged as an unfound package and skipped.
                        Maybe<PackageInfo> infoHolder = new PackageManagerProvider(packageManager, ownPackageName).findPackageInfo(packageName, 0);

                        if (infoHolder.hasValue()) {
                            PackageInfo info = infoHolder.getValue();

                            if (info.sharedUserLabel != 0) {
                                sharedUserName = packageManager.getText(packageName, info.sharedUserLabel, info.applicationInfo);

                                if (sharedUserName != null) {
                                    appName = sharedUserName.toString();

                                    if (info.applicationInfo.icon != 0) {
                                        sharedUserPackageName = packageName;
                                        break;
                                    }
                                }
                            } else if (defaultPackageName == null && info.applicationInfo != null && info.applicationInfo.icon != 0) {
                                CharSequence name = info.applicationInfo.loadLabel(packageManager);

                                if (name != null) {
                                    appName = name.toString();
                                }
                                defaultPackageName = packageName;
                            } else if(defaultSharedUserPackage == null) {
                                defaultSharedUserPackage = info;
                            }
                        } else {
                            logger.warn("Unable to find package: " + packageName);
                        }
                    }

                    // The order is: shared-user package with an icon, then the first package with
                    // an icon, then the kept fallback, whose label replaces appName. Example: A
                    // (no shared label, no icon) is kept as fallback and B (icon) becomes the
                    // default, so B and its label win.
                    pkgName = sharedUserPackageName != null ? sharedUserPackageName : defaultPackageName;

                    if (pkgName == null && defaultSharedUserPackage != null) {
                        pkgName = defaultSharedUserPackage.packageName;
                        if(defaultSharedUserPackage.applicationInfo != null) {
                            CharSequence name = defaultSharedUserPackage.applicationInfo.loadLabel(packageManager);
                            if(name != null) {
                                appName = name.toString();
                            }
                        }
                    }
                }

                if(pkgName != null) {
                    details = new Detail(appName, pkgName);
                }
            }
        }

        if(details != null) detailCache.put(uidStr, details);
        return details;
    }
}
