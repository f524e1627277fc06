/*
 * Reads the SD card directory and state through two vendor methods on android.os.Environment,
 * which the constructor finds by reflection. populateDetails trusts these methods only when they
 * return a directory that differs from primary external storage. Otherwise it delegates the whole
 * details object to HandsetStorageOther.populateDetails, which overwrites the type with 0. The
 * other implementation is also used when a reflective call throws one of the three caught
 * exceptions. A successful result has type 7 and the app files directory resolved, with a
 * constructed path used when the platform gives none.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Implementation relies on reflection to find two relevant methods:
 * getExternalStorageDirectory_SD() and getExternalStorageState_SD()
 */
public class HandsetStorageSony extends HandsetStorage
{
    private static final String LOG_TAG = "HandsetStorageSony";

    /**
     * True only when both vendor methods were found.
     */
    public final boolean sdApiAvailable;
    public final Method sdDirectoryMethod;
    public final Method sdStateMethod;

    public final HandsetStorageOther handsetStorageOther;
    public final Context context;
    public final Environment environment;
    public final FileFactory fileFactory;

    @Inject
    public HandsetStorageSony(Log log, Environment environment, Context context, FileFactory fileFactory, HandsetStorageOther handsetStorageOther)
    {
        super(log);
        this.environment = environment;
        this.context = context;
        this.fileFactory = fileFactory;
        this.handsetStorageOther = handsetStorageOther;
        mLog.d(LOG_TAG, "initReflection()", new Object[0]);
        // getClass() only throws when the environment is null. Both lookups go to the static
        // android.os.Environment class.
        environment.getClass();
        sdDirectoryMethod = findMethod(android.os.Environment.class, "getExternalStorageDirectory_SD", new Class[0]);
        sdStateMethod = findMethod(android.os.Environment.class, "getExternalStorageState_SD", new Class[0]);

        sdApiAvailable = (sdDirectoryMethod != null && sdStateMethod != null);
    }

    public final void populateDetails(HandsetStorageDetails details)
    {
        Context appContext = context;
        Environment environment = this.environment;
        HandsetStorageOther fallback = handsetStorageOther;
        Log mLog = this.mLog;
        // Sonys way of getting the sd card path
        details.type = 3;
        // Set fall back
        details.sdCardAvailable = false;
        // Get some info
        try
        {
            // Both vendor methods are static, so they are invoked with a null receiver.
            File file = (File) sdDirectoryMethod.invoke(null);
            String sdDirectory = file != null ? file.getAbsolutePath() : null;
            String sdState = (String) sdStateMethod.invoke(null);

            // no sd card directory: fall back
            if (file == null)
            {
                fallback.populateDetails(details);
                return;
            }
            else
            {
                details.type = 7;
                details.sdCardAvailable = true;
                details.sdCardDirectory = file;
                details.sdCardState = sdState;
                environment.getClass();
                File external = android.os.Environment.getExternalStorageDirectory();
                String extDir = null;
                if (external != null)
                {
                    extDir = external.getAbsolutePath();
                }
                // the results are fake unless the sd card directory differs from
                // getExternalStorageDirectory()
                if ((TextUtils.isEmpty(extDir)) || (TextUtils.isEmpty(sdDirectory)) || (extDir.equals(sdDirectory)))
                {
                    // Fall back
                    mLog.d(LOG_TAG, "Sony: Fake API results => Fall back", new Object[0]);
                    fallback.populateDetails(details);
                    return;
                }
                else
                {
                    details.externalStorageDirectory = external;
                    // The state comes from the platform, while the card state set above comes from
                    // the vendor method.
                    details.externalStorageState = android.os.Environment.getExternalStorageState();
                    details.detailsValid = true;
                    // Get pkg name
                    String pkgName = appContext.getPackageName();
                    File appDirFile = appContext.getExternalFilesDir(null);
                    // When getExternalFilesDir gives no usable directory, the path is built under
                    // the card, for example card directory plus /Android/data/pkg/files.
                    // File(parent, child) joins the leading slash onto the parent.
                    if((appDirFile == null) || (TextUtils.isEmpty(appDirFile.getAbsolutePath())))
                    {
                        fileFactory.getClass();
                        appDirFile = new File(file, "/Android/data/" + pkgName +"/files");
                        // Set fall back
                        details.sdCardAvailable = false;
                        details.externalStorageDirectory = null;
                        details.externalStorageState = null;
                        mLog.d(LOG_TAG, "appDirFile fallback to %s", appDirFile);
                    }
                    details.appFilesDirectory = appDirFile;
                    return;
                }
            }
        }
        catch (IllegalArgumentException e)
        {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalArgumentException", new Object[0]);
        }
        catch (IllegalAccessException e)
        {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalAccessException", new Object[0]);
        }
        catch (InvocationTargetException e)
        {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): InvocationTargetException", new Object[0]);
        }
        // reflection failed, return default none sd card result
        fallback.populateDetails(details);
    }
}
