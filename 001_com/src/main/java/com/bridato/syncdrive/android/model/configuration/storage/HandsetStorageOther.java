/*
 * Works out where a removable SD card is mounted and writes the result into a
 * HandsetStorageDetails. populateDetails detects the card only while the static needsCheck flag is
 * set. It first reads the volume list from StorageManager by reflection, and if that gives nothing
 * it parses the output of the df command, with isUsableFolder filtering the mount points. The path
 * it finds is cached in sdCardDirectory for later calls. The nested MicroSDCardBroadcastReceiver
 * sets needsCheck again on media events, so the next call detects anew; HandsetStorageSamsung and
 * HandsetStorageSony fall back to this class.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageDetails;
import com.minonia.mockable.android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HandsetStorageOther extends HandsetStorage {
    /**
     * Static, so the receiver can set it without holding an instance; true means the next
     * populateDetails call must detect the SD card path again.
     */
    public static boolean needsCheck = true;
    public final StorageManager storageManager;

    /**
     * Cached result of the last detection: the SD card mount path, or null when none was found; it
     * is rewritten only while needsCheck is true.
     */
    public String sdCardDirectory;
    public final Context context;
    public final Environment environment;

    @Inject
    public HandsetStorageOther(Log log, Environment env, Context context2, StorageManager storageManager2) {
        super(log);
        this.environment = env;
        this.context = context2;
        this.storageManager = storageManager2;
    }


    /**
     * Synchronized so two callers cannot run detection at once or read sdCardDirectory while it is
     * being replaced. Both branches write the type, SD flag, both directories and states,
     * readiness and app dir, so every earlier value in hsd is replaced.
     */
    public synchronized void populateDetails(HandsetStorageDetails hsd) {
        hsd.setStorageType(0);

        if (needsCheck) {
            long start = System.currentTimeMillis();
            // Cleared before detecting, so a failed detection is not retried on every call; only
            // the receiver sets it back to true.
            needsCheck = false;
            this.sdCardDirectory = getSdCardPathFromVolumes();
            if (TextUtils.isEmpty(this.sdCardDirectory)) {
                // fall back to parsing the df output
                this.sdCardDirectory = getSdCardPathFromDf();
            }

            this.mLog.d("HandsetStorageOther", "check sd card, mSDCardDirectory: %s, took: %dms", this.sdCardDirectory, Long.valueOf(System.currentTimeMillis() - start));
        }

        // No card: primary external storage is reported as the external directory and the internal
        // fields stay null.
        if (this.sdCardDirectory == null ) {
            hsd.setHasSdCard(false);
            hsd.setInternalStorageDir((File) null);
            hsd.setInternalStorageState((String) null);

            File f = this.environment.getExternalStorageDirectory();
            String state = this.environment.getExternalStorageState();
            hsd.setExternalStorageDir(f);

            hsd.setExternalStorageState(state);
            hsd.setStorageReady(true);
        }  else {
            // With a card, primary external storage moves to the internal fields and the detected
            // path becomes the external directory, whose state is fixed to "mounted" rather than
            // queried.
            hsd.setHasSdCard(true);
            File f = this.environment.getExternalStorageDirectory();
            hsd.setInternalStorageDir(f);
            String state = this.environment.getExternalStorageState();
            hsd.setInternalStorageState(state);
            hsd.setStorageReady(true);
            hsd.setExternalStorageDir(new File(sdCardDirectory));
            hsd.setExternalStorageState("mounted");
        }

        // getExternalFilesDir(null) may return null, which is stored as is in both cases.
        File appDirFile = this.context.getExternalFilesDir(null);
        hsd.setAppDir(appDirFile);
    }

    /**
     * Plain holder for the values read from one reflected volume; toString is used only for
     * logging.
     */
    public static class Volume {
        public String path;
        public boolean emulated;
        public boolean removable;
        public long totalSize;

        @Override
        public String toString() {
            return path + " (emulated:" + emulated + " removable:" + removable + " size:" + totalSize + ")";
        }
    }

    /**
     * Reads volumes through the hidden StorageManager.getVolumeList by reflection. Volumes lacking
     * any of the three accessors are skipped. Returns null if the method is absent, a call fails,
     * or no non-emulated volume has a size.
     */
    public String getSdCardPathFromVolumes() {
        String result = null;
        Method getVolumeList = findMethod(StorageManager.class, "getVolumeList");
        if (getVolumeList != null) {
            try {
                Object[] volumeList = (Object[]) getVolumeList.invoke(this.storageManager);
                if (volumeList != null) {
                    List<Volume> volumes = new ArrayList<>();
                    for (Object v : volumeList) {
                        Method isEmulated = findMethod(v.getClass(), "isEmulated");
                        Method isRemovable = findMethod(v.getClass(), "isRemovable");
                        Method getPath = findMethod(v.getClass(), "getPath");
                        // make sure all methods are available
                        if (isEmulated != null && isRemovable != null && getPath != null) {
                            Volume volume = new Volume();
                            volume.path = (String) getPath.invoke(v);
                            volume.emulated = (Boolean) isEmulated.invoke(v);
                            volume.removable = (Boolean) isRemovable.invoke(v);
                            // File.getTotalSpace returns 0 when the path does not name a
                            // partition, so a listed but unmounted volume gets size 0 and both
                            // selection passes skip it.
                            volume.totalSize = new File(volume.path).getTotalSpace();
                            this.mLog.d("HandsetStorageOther", volume.toString());
                            volumes.add(volume);
                        }
                    }

                    // prefer a non-emulated, removable volume that has a size
                    for (Volume volume : volumes) {
                        // skip emulation
                        if (volume.emulated == false && volume.removable == true) {
                            // Example: for /storage/emulated/0 (emulated), /storage/card
                            // (removable, size 0) and /mnt/ext (non-removable, 8 GB), this pass
                            // selects nothing and the next pass returns /mnt/ext.
                            if (0 < volume.totalSize) {
                                this.mLog.d("HandsetStorageOther", "Selected %s", volume);
                                result = volume.path;
                                break;
                            }
                        }
                    }

                    // otherwise take the first non-emulated volume that has a size
                    if (result == null) {
                        // This pass may pick a non-removable volume, but never an emulated one
                        // such as primary storage itself.
                        for (Volume volume : volumes) {
                            if (volume.emulated == false && 0 < volume.totalSize) {
                                this.mLog.d("HandsetStorageOther", "Selected: %s", volume);
                                result = volume.path;
                                break;
                            }
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // Only the collection loop invokes methods, and it runs before result is set, so
                // any of these exceptions makes the method return null and populateDetails goes on
                // to df.
                this.mLog.e("HandsetStorageOther", "getSDCardPathfromStorageService(): IllegalArgumentException", e, new Object[0]);
            } catch (IllegalAccessException e) {
                this.mLog.e("HandsetStorageOther", "getSDCardPathfromStorageService(): IllegalAccessException", e, new Object[0]);
            } catch (InvocationTargetException e) {
                this.mLog.e("HandsetStorageOther", "getSDCardPathfromStorageService(): InvocationTargetException", e, new Object[0]);
            }
        }

        return result;
    }


    /**
     * Returns the first column of the first df row whose mount point passes isUsableFolder and
     * whose size is accepted, or null when no row qualifies or the command cannot be started.
     */
    public String getSdCardPathFromDf() {
        String columnDataPattern = "[ \t]+";

        Process p = null;
        try {
            p = Runtime.getRuntime().exec("df");
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String cardName = null;

            // Primary storage path, which isUsableFolder uses to reject primary storage itself and
            // any mount below it.
            String internalStoragePath = this.environment.getExternalStorageDirectory().getAbsolutePath();
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] files = line.split(columnDataPattern);
                this.mLog.d("HandsetStorageOther", "column: %s", new ObjectArray(files));

                // Rows with fewer than four fields are skipped before any column is read.
                if (4 > files.length)
                    continue;

                if (isUsableFolder(internalStoragePath, files[0]) == false)
                    continue;

                String eString = files[1].toUpperCase();

                // Example: 512M parses to 512 and is accepted, 64M parses to 64 and is rejected,
                // and a value whose text before M is not a number skips the row.
                if (eString.contains("M"))
                {
                    double sizeInM;
                    try {
                        sizeInM = Double.parseDouble(eString.substring(0, eString.indexOf("M")));
                    } catch (Exception exc) {
                        this.mLog.d("HandsetStorageOther", "exc: %s", exc, new Object[0]);
                        continue;
                    }

                    if (64 >= sizeInM)
                    {
                        this.mLog.e("HandsetStorageOther", "storage is too small, size: %.2fM", sizeInM);
                        continue;
                    }

                    this.mLog.d("HandsetStorageOther", "storage size: %.2fM", sizeInM);
                }
                // sizes in K are skipped, sizes in G or without a unit are accepted
                else if (eString.contains("K") && !eString.contains("G"))
                    continue;

                cardName = files[0];
                break;
            }
            return cardName;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // destroy runs on every exit, including the early break, so df does not keep running
            // with unread output.
            if (p != null) {
                p.destroy();
            }
        }
    }

    /**
     * Checks a df mount point e against the primary storage path f, in order: excluded fragments,
     * then being f or a path below it, then the filesystem checks.
     */
    public final boolean isUsableFolder(String f, String e) {
        // Matched as substrings anywhere in e, so /storage/emulated/0/Android/obb is rejected
        // through /Android/obb and /mnt/data2 through /data.
        String[] excludes = new String[] { "/dev", "/mnt/asec", "/mnt/obb", "/system", "/data", "/cache",
                "/efs", "/Android/obb", "/Android/asec", "/firmware", "/mnt/secure" };

        for (String ex : excludes) {
            if (e.contains(ex)) {
                return false;
            }
        }

        // Also true when e equals f, so primary storage itself is never chosen.
        if (e.startsWith(f)) {
            this.mLog.d("HandsetStorageOther", "subfolder, e: %s, f: %s", e, f);
            return false;
        }


        File folder = new File(e);
        if (!folder.exists() || !folder.isDirectory() || !folder.canRead() || !folder.canWrite()) {
            this.mLog.d("HandsetStorageOther", "%s {exists: %b, isDir: %b, canRead: %b, canWrite: %b}", e, folder.exists(),
                    folder.isDirectory(), folder.canRead(), folder.canWrite());
            return false;
        }

        return true;
    }

    /**
     * Only marks the cached SD card path as stale by setting HandsetStorageOther.needsCheck; the
     * next populateDetails call does the detection.
     */
    public static class MicroSDCardBroadcastReceiver extends InjectedBroadcastReceiver implements MediaScannerFinishedReceiver.Listener {
        @Inject
        public Log mLog;

        @Inject
        public MicroSDCardBroadcastReceiver() {

        }

        public void onSdCardChanged() {
            HandsetStorageOther.needsCheck = true;
            mLog.d("HandsetStorageOther", "microsd card changed");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents are ignored when inject(context) returns false; otherwise only the eject,
            // mounted and unmounted media actions mark the path as stale.
            if (inject(context)) {
                String action = intent.getAction();
                if (Intent.ACTION_MEDIA_EJECT.equals(action) ||
                        Intent.ACTION_MEDIA_MOUNTED.equals(action) ||
                        Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                    onSdCardChanged();
                }
            }
        }

        @Override
        public void onMediaScannerFinished(Context context, Intent intent) {
            onSdCardChanged();
        }

        @Override
        public boolean isListening() {
            return true;
        }
    }

    public Uri getUri() {
        return null;
    }
}
