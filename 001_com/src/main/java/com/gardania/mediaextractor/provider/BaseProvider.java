/*
 * Defines the shared base for per-type extractors: a static factory maps each FileInfo.FileType to
 * a concrete provider and a matching permission string, and every instance gets its own copy of
 * the static storage root list. Callers must run loadStorageOptions before constructing any
 * provider, because the constructor copies storageOptions. Subclasses implement scan, saveItems
 * and scanInto, and use getSpecificPath and isExcluded to turn absolute paths into root-relative
 * target paths and to drop paths under excluded prefixes. The volatile cancelled flag is read by
 * subclass loops so another thread can stop a scan.
 */
package com.gardania.mediaextractor.provider;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Base class for content providers
 */
public abstract class BaseProvider {

    public Context context;
    public FileInfo.FileType fileType;
    /**
     * Set from other threads and polled in subclass loops; volatile makes that write visible to
     * the scanning thread without locking.
     */
    public volatile boolean cancelled;
    protected MediaExtractorListener listener;
    /**
     * Per-instance snapshot of storageOptions taken at construction; a later loadStorageOptions
     * call replaces the static list but does not change this copy.
     */
    protected ArrayList<String> storageRoots;
    /**
     * Absolute path prefixes to skip; null means nothing is excluded, and empty strings in the
     * list are ignored by isExcluded.
     */
    protected ArrayList<String> excludedPaths = null;
    /**
     * Shared by all providers and set by loadStorageOptions; it stays null until that runs.
     */
    public static ArrayList<String> storageOptions;
    protected boolean active = true;

    /**
     * Copies the shared root list, so loadStorageOptions must have run first.
     */
    public BaseProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
        this.context = context;
        this.fileType = type;
        this.listener = listener;
        this.excludedPaths = excludedPaths;
        // each provider works on its own copy of the known mount points
        storageRoots = copyStorageOptions();
    }

    public static ArrayList<String> copyStorageOptions(){
        // new ArrayList throws NullPointerException when storageOptions is still null, so building
        // a provider before loadStorageOptions fails here.
        ArrayList<String> listCopy = new ArrayList<String>(storageOptions);
        return listCopy;
    }

    public static void loadStorageOptions(Context context, boolean external_only){
        // external_only is passed straight to StorageUtils; the result replaces the shared list,
        // while providers already built keep their earlier copy.
        storageOptions = StorageUtils.getAllStoragePaths(context, external_only);
    }

    public static BaseProvider create(Context context, FileInfo.FileType fileType,
            MediaExtractorListener listener,
            ArrayList<String> excludedPaths) {
        // Any file type without a case below leaves provider null and that null is returned, so
        // callers must check it.
        BaseProvider provider = null;
        // Switching on a null enum throws NullPointerException before any case is tried.
        switch (fileType) {
            case VIDEO:
                provider = new VideoProvider(context, fileType, listener, excludedPaths);
                break;
            case PHOTO:
                provider = new ImageExtractor(context, fileType, listener, excludedPaths);
                break;
            case DOCUMENT:
                provider = new DocumentProvider(context, fileType, listener, excludedPaths);
                break;
            case BOOKMARKS:
                provider = new BookmarksProvider(context, fileType, listener, excludedPaths);
                break;
            case EVENTS:
                provider = new CalendarEventExtractor(context, fileType, listener, excludedPaths);
                break;
            case CALLOG:
                provider = new CallLogProvider(context, fileType, listener, excludedPaths);
                break;
            case SMS:
                provider = new SmsProvider(context, fileType, listener, excludedPaths);
                break;
            case MMS:
                provider = new MmsProvider(context, fileType, listener, excludedPaths);
                break;
            case MUSIC:
                provider = new MusicProvider(context, fileType, listener, excludedPaths);
                break;
            case PLAYLISTS:
                provider = new PlaylistProvider(context, fileType, listener, excludedPaths);
                break;
            case APK:
                provider = new ApkProvider(context, fileType, listener, excludedPaths);
                break;
            case APP:
            	provider = new AppProvider(context, fileType, listener, excludedPaths);
            	break;
            case WHATSAPP:
            	provider = new WhatsAppProvider(context, fileType, listener, excludedPaths);
            	break;
            case CONTACTS:
                provider = new ContactsExtractor(context, fileType, listener, excludedPaths);
                break;
            case ACCOUNTS:
            	provider = new AccountsProvider(context, fileType, listener, excludedPaths);
            	break; 
            case BLUETOOTH:
            	provider = new BluetoothProvider(context, fileType, listener, excludedPaths);
            	break;
            case WIFI_SETTINGS:
            	provider = new WifiConfigProvider(context, fileType, listener, excludedPaths);
            	break;
            case LOCALE:
            	provider = new SystemPropertyExtractor(context, fileType, listener, excludedPaths);
            	break;
            case WALLPAPER:
            	provider = new WallpaperProvider(context, fileType, listener, excludedPaths);
            	break;
        }
        return provider;
    }

    /**
     * Maps a file type to the permission its provider needs by calling that provider's static
     * getter, with the same cases as create.
     */
    public static String permissionFor(FileInfo.FileType type) {
        // Types with no case below, and types whose provider reports no permission such as
        // BOOKMARKS, yield the empty string.
        String permission = "";
        switch (type) {
            case VIDEO:
                permission = VideoProvider.getPermission();
                break;
            case PHOTO:
                permission = ImageExtractor.getStoragePermission();
                break;
            case DOCUMENT:
                permission = DocumentProvider.getPermission();
                break;
            case BOOKMARKS:
                permission = BookmarksProvider.getPermission();
                break;
            case EVENTS:
                permission = CalendarEventExtractor.getCalendarPermission();
                break;
            case CALLOG:
                permission = CallLogProvider.getPermission();
                break;
            case SMS:
                permission = SmsProvider.getPermission();
                break;
            case MMS:
                permission = MmsProvider.getReadPermission();
                break;
            case MUSIC:
                permission = MusicProvider.getPermission();
                break;
            case PLAYLISTS:
                permission = PlaylistProvider.getPermission();
                break;
            case APK:
                permission = ApkProvider.getPermission();
                break;
            case APP:
            	permission = AppProvider.getPermission();
            	break;
            case WHATSAPP:
            	permission = WhatsAppProvider.getPermission();
            	break;
            case CONTACTS:
                permission = ContactsExtractor.getReadPermission();
                break;
            case ACCOUNTS:
            	permission = AccountsProvider.getPermission();
            	break;
            case BLUETOOTH:
            	permission = BluetoothProvider.getPermission();
            	break;
            case WIFI_SETTINGS:
            	permission = WifiConfigProvider.getPermission();
            	break;
            case LOCALE:
            	permission = SystemPropertyExtractor.getFactoryTestPermission();
            	break;
            case WALLPAPER:
            	permission = WallpaperProvider.getPermission();
            	break;
        }
        return permission;
    }

    /**
     * Scan existing items of the type
     *
     * @param since - Optional arg to control the items of interest
     * @return List of items as found
     */
    public abstract Object scan(Date since);

    /**
     * Save the items of specific type back to the device
     *
     * @param items - Type specific List of items
     * @return Number of items processed
     */

    public abstract int saveItems(Object items);

    /**
     * Count items in list
     *
     * @param items - Type-specific list of items
     * @return Number of items
     */
    public long countItems(Object items) {
        // Default for providers that do not count items; subclasses whose scan returns a
        // collection override this to count it.
        return 0;
    }
    
    /**
     * Scan existing items of the type and hand them to a backup handler
     * @param db - Optional (may be null) handler the discovered items are
     * written to.
     * @return number of items as found
     */
    public abstract long scanInto(BackupHandler db);
    
    /**
     * Strip the matching storage root from a path, store in targetPath
     *
     * @param path - Original path of the element
     * @return Path relative to its storage root, or null if no root matches or it is a directory
     */
    public String getSpecificPath(String path){
        String specificPathEx = null;
        boolean matched = false;
        try{
            // Roots are tried in list order and the first string prefix wins: for root
            // /storage/emulated/0 and path /storage/emulated/0/DCIM/a.jpg the result is
            // /DCIM/a.jpg, leading slash kept.
            for (String option : storageRoots){

                if (path.startsWith(option)){
                   String specificPath = path.substring(option.length());
                   specificPathEx = specificPath;
                   matched = true;
                   break;
                }
            }
        } catch(Exception e){
            // Any exception here, such as a null path, is reported to the listener and leaves
            // matched false, so the method returns null.
            listener.reportError("getSpecificPath Failed:"+path, e);
            e.printStackTrace();
        }

        // A path under no known root yields null, which the shown callers treat as a reason to
        // skip the item.
        if(!matched){
            String s = "returning null for " + path + " size of copyOfStorageOptions is " + storageRoots.size();
            return null;
        } else if (new File(path).isDirectory()){
            String s = "returning null for " + path + " because it is a directory";
            // Even with a matching root, a path that is a directory on disk yields null; this
            // check touches the filesystem on every matched call.
            specificPathEx = null;
        }

        return specificPathEx;
    }

    public boolean isExcluded(String path) {

        String s = "checking original path " + path;
        boolean isExcluded = false;

        if (excludedPaths != null){
            for (String excluded : excludedPaths) {
                // Empty entries are skipped because every string starts with the empty string, so
                // one blank entry would otherwise exclude every path.
                if ((!excluded.equals("")) && path.startsWith(excluded)) {
                    isExcluded = true;
                    break;
                }
            }
        }

        // False for a null list or when no non-empty prefix matches.
        return isExcluded;

    }

    /**
     * Initialize the provider to be ready for processing
     */
    public void reset() {
    }

}
