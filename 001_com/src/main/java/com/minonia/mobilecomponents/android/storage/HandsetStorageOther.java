/*
 * Finds a usable SD card mount point and fills a HandsetStorageDetails with it, treating the
 * platform's primary external storage as separate from the card. populateDetails calls
 * findSdCardPath only while the static sdCardCheckNeeded flag is set, and caches the answer in
 * sdCardDirectory. findSdCardPath clears the flag, then tries the StorageManager volume list by
 * reflection through getSDCardPathfromStorageService. If that gives nothing, it parses the output
 * of the df command with isUsableStorageDir. MicroSDCardBroadcastReceiver sets the flag again on
 * media eject, mount, unmount or a finished media scan, so the next populateDetails searches anew.
 * The flag is static, so every instance and the receiver share it.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.ObjectArray;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation relies on reflection to find the external storage directory
 */
@Singleton
public class HandsetStorageOther extends HandsetStorage
{
    private static final String LOG_TAG = "HandsetStorageOther";

    public final Context context;
    public final Environment environment;
    public final StorageManager storageManager;
    /**
     * Cached result of the last findSdCardPath call, or null when no card was found. It is reused
     * while sdCardCheckNeeded stays false.
     */
    public String sdCardDirectory;
    /**
     * Starts true, so the first populateDetails call always searches. findSdCardPath clears it and
     * the receiver sets it again.
     */
    public static boolean sdCardCheckNeeded = true;

    @Inject
    public HandsetStorageOther(Log log, Environment environment, Context context, StorageManager storageManager)
    {
        super(log);
        this.environment = environment;
        this.context = context;
        this.storageManager = storageManager;
    }

    /**
     * Synchronized so that the flag check, the search and the cache update run one at a time on
     * this instance.
     */
    public final synchronized void populateDetails(HandsetStorageDetails handsetStorageDetails)
    {
        // Type 0 marks this implementation. Callers that fall back to it, such as the Sony class,
        // end up with type 0 too, because this line overwrites their type.
        handsetStorageDetails.type = 0;
        // search for the sd card if a check is needed
        Object[] logArgs = new Object[2];
        if(sdCardCheckNeeded)
        {
            long start = System.currentTimeMillis();
            sdCardDirectory = findSdCardPath();
            logArgs[0] = sdCardDirectory;
            // Elapsed search time in milliseconds, logged next to the found path.
            logArgs[1] = System.currentTimeMillis() - start;
            mLog.d(LOG_TAG, "check sd card, mSDCardDirectory: %s, took: %dms", logArgs);
        }

        // Without a card, the external-storage fields are nulled and the sd card fields take the
        // primary external storage directory and its state instead.
        if (sdCardDirectory == null) {
            // if no sd card is present, link the external storage to the internal one.
            handsetStorageDetails.sdCardAvailable = false;
            handsetStorageDetails.externalStorageDirectory = null;
            handsetStorageDetails.externalStorageState = null;
            // getClass() here only throws NullPointerException when the injected environment is
            // null. The values themselves come from the static android.os.Environment.
            environment.getClass();
            handsetStorageDetails.sdCardDirectory = android.os.Environment.getExternalStorageDirectory();
            environment.getClass();
            handsetStorageDetails.sdCardState = android.os.Environment.getExternalStorageState();
            handsetStorageDetails.detailsValid = true;
        } else {
            // if a sd card is present, the difference between external storage and sd card is
            // relevant and will be handled now.
            handsetStorageDetails.sdCardAvailable = true;
            environment.getClass();
            handsetStorageDetails.externalStorageDirectory = android.os.Environment.getExternalStorageDirectory();
            environment.getClass();
            handsetStorageDetails.externalStorageState = android.os.Environment.getExternalStorageState();
            handsetStorageDetails.detailsValid = true;
            // mSDCardDirectory is a String but we need a File
            handsetStorageDetails.sdCardDirectory = new File(sdCardDirectory);
            handsetStorageDetails.sdCardState = android.os.Environment.MEDIA_MOUNTED;
        }

        // the application storage directory comes from getExternalFilesDir(null) in both cases
        try {
            // On a NullPointerException, appFilesDirectory keeps whatever value the details object
            // already held, while the other fields set above stay in place.
            handsetStorageDetails.appFilesDirectory = context.getExternalFilesDir(null);
        } catch (NullPointerException e) {
            mLog.e(LOG_TAG, "Exception while calling setApplicationStorageDirectory in getHandsetStorageDetails()  - ", e, new Object[0]);
        }
    }

    /**
     * Plain holder for one storage volume read through reflection. The private constructor means
     * only this class creates them.
     */
    public static class Volume
    {
        public String path;
        public boolean emulated;
        public boolean removable;
        /**
         * Filled from File.getTotalSpace(), which is 0 for a path that names no partition, so such
         * volumes never pass the nonzero-size checks.
         */
        public long totalSize;

        private Volume()
        {
        }

        @Override
        public final String toString()
        {
            return new StringBuilder()
                                    .append(path).append(" (emulated:").append(emulated)
            .append(" removable:").append(removable).append(" size:").append(totalSize).append(")")
            .toString();
        }
    }

    /**
     * Returns the chosen mount path or null. Because the flag is cleared first, a failed search is
     * not retried until the receiver sets the flag again.
     */
    public final String findSdCardPath()
    {
        sdCardCheckNeeded = false;

        String selected = null;

        // A null here means the method was not found, which skips the storage-service path and
        // goes straight to parsing df.
        Method getVolumeList = findMethod(StorageManager.class, "getVolumeList", new Class[0]);

        // selected is assigned only when getVolumeList exists. Both a null and an empty result
        // fall through to the df parsing.
        if(getVolumeList == null || TextUtils.isEmpty(selected = getSDCardPathfromStorageService(getVolumeList)))
        {
            Process exec = null;
            try
            {
                // Each line of the process's standard output is read until end of stream, and the
                // process is destroyed in the finally block.
                exec = Runtime.getRuntime().exec("df");

                // example output:
//                Filesystem     bytes used available use% Mounted on
//                tmpfs            444764      228     444536   1% /dev
//                tmpfs            444764      228     444536   1% /dev/vx
                BufferedReader stream = new BufferedReader(new InputStreamReader(exec.getInputStream()));
                String line;

                String internalDir;
                environment.getClass();
                // Primary external storage path. Any mount point that starts with it is rejected
                // by isUsableStorageDir.
                internalDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();

                while ((line = stream.readLine()) != null) {
                    // Fields are split on runs of spaces or tabs. The mount point that gets checked
                    // and returned is columns[0] (toolbox df) or else the last column (toybox and
                    // busybox df, as in the example above); columns[1] is the size.
                    String[] columns = line.split("[ \t]+");
                    mLog.d(LOG_TAG, "column: %s", new ObjectArray<>(columns));
                    // if there is more than 3 columns
                    if (3 < columns.length) {
                        boolean firstUsable = isUsableStorageDir(internalDir, columns[0]);
                        String mountPoint = firstUsable ? columns[0] : columns[columns.length - 1];
                        if (firstUsable || isUsableStorageDir(internalDir, mountPoint)) {
                            String size = columns[1].toUpperCase();
                            int pos;
                            boolean isDetermined = false;
                            // Sizes with an M are parsed as a number and accepted only above 64.
                            // For example, 512M is accepted, 32M is logged as too small, and a
                            // value that cannot be parsed is logged and rejected.
                            if (size.contains("M") && ((pos = size.indexOf('M')) != -1))
                            {
                                try
                                {
                                    double dSize = Double.parseDouble(size.substring(0, pos));
                                    if ((64 < dSize))
                                    {
                                        isDetermined = true;
                                        mLog.d(LOG_TAG, "storage size: %.2fM", dSize);
                                    }
                                    else
                                    {
                                        mLog.i(LOG_TAG, "storage is too small, size: %.2fM", dSize);
                                    }
                                }
                                catch (Exception exc)
                                {
                                    mLog.w(LOG_TAG, "exc: %s", exc, new Object[0]);
                                }
                            }
                            else if (size.contains("G"))
                            {
                                isDetermined = true;
                            }
                            else if(size.contains("K")) // too small
                            {
                                isDetermined = false;
                            }
                            else
                            {
                                isDetermined = true;
                            }
                            // take the first found, else fallback
                            if(isDetermined)
                            {
                                // The first accepted line wins. Returning from inside the try
                                // still runs the finally block, so the df process is destroyed.
                                return mountPoint;
                            }
                        }
                    }
                }
            } catch (IOException | ArrayIndexOutOfBoundsException e) {
                mLog.e(LOG_TAG, "ERROR", e, new Object[0]);
            }  finally {
                if(exec != null)
                {
                    exec.destroy();
                }
            }
        }
        else
        {
            return selected;
        }
        // Reached when the volume list gave nothing and df produced no accepted line.
        return null;
    }

    /**
     * Returns the first removable, non-emulated volume with a nonzero total size. Failing that, it
     * returns the first non-emulated volume with a nonzero size, and otherwise null. Any exception
     * is logged and yields null.
     */
    private String getSDCardPathfromStorageService(Method getVolumeList)
    {
        String selected = null;
        try {
            Method isRemovable;
            Method isEmulated;
            Method getPath;

            // retrieve all volumes
            Object[] storageVolumes = (Object[]) getVolumeList.invoke(storageManager);

            // may be null
            if (storageVolumes != null) {
                List<Volume> volumes = new ArrayList<>();

                // collect the volumes that expose the needed methods or path field
                for (Object storageVolume : storageVolumes) {
                    // Each volume's class is checked separately. A volume is skipped when it lacks
                    // isEmulated or isRemovable, or when it has neither getPath nor the field from
                    // findField.
                    isEmulated = findMethod(storageVolume.getClass(), "isEmulated", new Class[0]);
                    isRemovable = findMethod(storageVolume.getClass(), "isRemovable", new Class[0]);
                    getPath = findMethod(storageVolume.getClass(), "getPath", new Class[0]);
                    Field mPath = findField(storageVolume.getClass());
                    Volume volume = new Volume();

                    if ((null == isEmulated) || (null == isRemovable)
                            || ((null == getPath) && (null == mPath))) {
                        continue;
                    }

                    if(getPath != null)
                    {
                        volume.path = (String) getPath.invoke(storageVolume);
                    }
                    else if(mPath != null)
                    {
                        // fall back to the path field
                        mPath.setAccessible(true);
                        // setAccessible allows reading a field that is not public. The field value
                        // is cast to File and converted to an absolute path.
                        volume.path = ((File)mPath.get(storageVolume)).getAbsolutePath();
                    }
                    volume.emulated = (boolean) isEmulated.invoke(storageVolume);
                    volume.removable = (boolean) isRemovable.invoke(storageVolume);

                    // If getPath returned null, new File(null) throws NullPointerException. The
                    // catch-all below logs it, and no volume is selected.
                    volume.totalSize = new File(volume.path).getTotalSpace();
                    mLog.d(LOG_TAG, volume.toString(), new Object[0]);
                    volumes.add(volume);
                }

                // prefer the first non-emulated, removable volume that has a size
                for (Volume volume : volumes) {
                    if (!volume.emulated && volume.removable) {
                        if(0 < volume.totalSize)
                        {
                            mLog.d(LOG_TAG, "Selected %s", volume);
                            selected = volume.path;
                            break;
                        }
                    }
                }

                // Second pass. For example, if the only non-emulated volume is non-removable with
                // a nonzero size, the first loop selects nothing and this loop returns its path.
                if (selected == null) {
                    // otherwise take the first non-emulated volume that has a size
                    for (Volume volume : volumes)
                    {
                        if(!volume.emulated && 0 < volume.totalSize)
                        {
                            mLog.d(LOG_TAG, "Selected: %s", volume);
                            selected = volume.path;
                            break;
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): IllegalArgumentException", e, new Object[0]);
        } catch (IllegalAccessException e) {
            mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): IllegalAccessException", e, new Object[0]);
        } catch (InvocationTargetException e) {
            mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): InvocationTargetException", e, new Object[0]);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): Exception", e, new Object[0]);
        }
        return selected;
    }

    /**
     * The exclude check uses contains, not a prefix match. So /mnt/datastore is rejected because
     * it contains /data, and so is /storage/card/Android/obb.
     */
    public final boolean isUsableStorageDir(String internalDir, final String dirPath)
    {
        String[] excludes = {"/dev", "/mnt/asec", "/mnt/obb", "/system", "/data", "/cache", "/efs", "/Android/obb", "/Android/asec", "/firmware", "/mnt/secure"};
        for(String exclude : excludes)
        {
            if(dirPath.contains(exclude))
            {
                return false;
            }
        }
        // This is a plain string prefix test. It rejects the internal directory itself and any
        // path that extends it textually, including sibling names such as the same path followed
        // by a 1.
        if(dirPath.startsWith(internalDir))
        {
            mLog.d(LOG_TAG, "subfolder, e: %s, f: %s", dirPath, internalDir);
            return false;
        }
        File dir = new File(dirPath);
        // The path must exist, be a directory, and be both readable and writable. Each check is
        // logged when any of them fails.
        if((!dir.exists()) ||(!dir.isDirectory()) || (!dir.canRead()) ||(!dir.canWrite()))
        {
            mLog.d(LOG_TAG, "%s {exists: %b, isDir: %b, canRead: %b, canWrite: %b}", dirPath, dir.exists(), dir.isDirectory(), dir.canRead(), dir.canWrite());
            return false;
        }
        return true;
    }

    /**
     * Only invalidates the cached search by setting the shared static flag. The next
     * populateDetails call then searches again.
     */
    public static class MicroSDCardBroadcastReceiver extends InjectedBroadcastReceiver implements MediaScannerFinishedReceiver.Listener
    {
        @Inject
        Log mLog;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // When inject(context) returns false, the broadcast is ignored and the flag stays
            // unchanged.
            if(!inject(context))
            {
                return;
            }
            String action = intent.getAction();
            // Only media eject, mounted and unmounted actions invalidate the cache. Every other
            // action is ignored.
            if (Intent.ACTION_MEDIA_EJECT.equals(action) || Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action))
            {
                sdCardCheckNeeded = true;
                mLog.d(LOG_TAG, "microsd card changed", new Object[0]);
            }
        }

        @Inject
        public MicroSDCardBroadcastReceiver()
        {
            // nothing to do here
        }

        @Override
        public final boolean isListening()
        {
            return true;
        }

        /**
         * A finished media scan also invalidates the cache, in the same way as the three media
         * broadcasts.
         */
        @Override
        public final void onMediaScannerFinished(Context context)
        {
            sdCardCheckNeeded = true;
            mLog.d(LOG_TAG, "microsd card changed", new Object[0]);
        }
    }
}
