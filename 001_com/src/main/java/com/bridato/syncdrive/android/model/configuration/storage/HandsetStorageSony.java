/*
 * Finds an SD card through two static methods looked up by reflection on the environment's class;
 * the constructor finds them once, and the class counts as available only if both exist.
 * populateDetails invokes them and reports primary external storage as internal and the returned
 * directory as external, provided the two paths are non-empty and differ. In every other case it
 * delegates to the injected HandsetStorageOther, whose populateDetails replaces every field
 * written here: no directory, a path that matches primary storage, or a failed reflective call.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageDetails;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

public class HandsetStorageSony extends HandsetStorage {
    public Method externalStateMethod;
    public Method externalDirMethod;
    public final Environment environment;
    public final Context context;
    public final FileFactory fileFactory;
    public final HandsetStorageOther otherStorage;
    /**
     * True only when both reflected methods were found.
     */
    public boolean available;

    @Inject
    public HandsetStorageSony(Log log, Environment env, Context context2, FileFactory fileFactory2, HandsetStorageOther os) {
        super(log);
        this.environment = env;
        this.context = context2;
        this.fileFactory = fileFactory2;
        this.otherStorage = os;
        this.mLog.d("HandsetStorageSony", "initReflection()", new Object[0]);
        this.externalDirMethod = findMethod(this.environment.getEnvironmentClass(), "getExternalStorageDirectory_SD");
        this.externalStateMethod = findMethod(this.environment.getEnvironmentClass(), "getExternalStorageState_SD");
        this.available = this.externalDirMethod != null && this.externalStateMethod != null;
    }

    /**
     * Expects isAvailable() to be true, since both method handles are invoked on a null receiver,
     * as static methods, with no null check.
     */
    public void populateDetails(HandsetStorageDetails hsd) {
        boolean fallback = true;
        // Type 3 is set before probing; it becomes 7 once an SD directory is returned, and any
        // fallback replaces it with 0.
        hsd.setStorageType(3);
        hsd.setHasSdCard(false);
        try {
            String dir;
            File f = (File) this.externalDirMethod.invoke(null);
            if (f != null) {
                dir = f.getAbsolutePath();
            } else {
                dir = null;
            }
            String state = (String) this.externalStateMethod.invoke(null);
            if (f != null) {
                hsd.setStorageType(7);
                hsd.setHasSdCard(true);
                hsd.setExternalStorageDir(f);
                hsd.setExternalStorageState(state);
                File internalStorage = this.environment.getExternalStorageDirectory();
                boolean apiResultsSane;
                String iString = null;
                if (internalStorage != null) {
                    iString = internalStorage.getAbsolutePath();
                }
                // Example: if both calls give /mnt/sdcard, the results are treated as fake and the
                // fallback fills the details.
                if (TextUtils.isEmpty(iString) || TextUtils.isEmpty(dir) || iString.equals(dir)) {
                    apiResultsSane = false;
                } else {
                    apiResultsSane = true;
                }
                if (apiResultsSane) {
                    hsd.setInternalStorageDir(internalStorage);
                    String internalStorageState = this.environment.getExternalStorageState();
                    hsd.setInternalStorageState(internalStorageState);
                    hsd.setStorageReady(true);
                    String pkgName = this.context.getPackageName();
                    File appDirFile = this.context.getExternalFilesDir(null);
                    // With no app directory from the context, one is built under the SD directory
                    // from /Android/data/<package>/files, and the SD flag and internal fields are
                    // cleared.
                    if (appDirFile == null || TextUtils.isEmpty(appDirFile.getAbsolutePath())) {
                        appDirFile = this.fileFactory.create(f, String.format("/Android/data/%s/files", new Object[]{pkgName}));
                        hsd.setHasSdCard(false);
                        hsd.setInternalStorageDir(null);
                        hsd.setInternalStorageState(null);
                        Log log = this.mLog;
                        Object[] objArr = new Object[]{appDirFile};
                        log.d("HandsetStorageSony", "appDirFile fallback to %s", objArr);
                    }
                    hsd.setAppDir(appDirFile);
                } else {
                    Log log2 = this.mLog;
                    Object[] objArr2 = new Object[0];
                    log2.d("HandsetStorageSony", "Sony: Fake API results => Fall back", objArr2);
                    // The fallback overwrites type, SD flag, external dir and state already set
                    // above.
                    this.otherStorage.populateDetails(hsd);
                }
            } else {
                this.otherStorage.populateDetails(hsd);
            }
            // Skipped when a reflective call throws, so partly written details are then replaced
            // by the fallback below.
            fallback = false;
        } catch (IllegalArgumentException e) {
            Log log3 = this.mLog;
            Object[] objArr3 = new Object[0];
            log3.d("HandsetStorageSony", "getHandsetStorageDetails(): IllegalArgumentException", objArr3);
        } catch (IllegalAccessException e2) {
            Log log4 = this.mLog;
            Object[] objArr4 = new Object[0];
            log4.d("HandsetStorageSony", "getHandsetStorageDetails(): IllegalAccessException", objArr4);
        } catch (InvocationTargetException e3) {
            Log log5 = this.mLog;
            Object[] objArr5 = new Object[0];
            log5.d("HandsetStorageSony", "getHandsetStorageDetails(): InvocationTargetException", objArr5);
        }
        if (fallback) {
            this.otherStorage.populateDetails(hsd);
        }
    }

    public boolean isAvailable() {
        return this.available;
    }

    public Uri getUri() {
        return null;
    }
}
