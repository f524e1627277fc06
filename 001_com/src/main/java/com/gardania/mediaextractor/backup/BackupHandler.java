/*
 * Base for the per-type backup handlers. It picks the subclass for a file type, and it owns the
 * cache-file layout: a data file named after the type, a companion "<name>count" file, and a
 * "<name>.zip" archive that holds both. Export goes preparePath, then one or more writeToFile
 * calls, each appending a JSON line, then packageAsFile. Restore goes through getRecordCount,
 * which unpacks the archive into the cache directory, and then reads the data file line by line.
 * Each line goes to the subclass's fromJson and then to the provider. The shared cancelled flag is
 * checked at each stage.
 */
package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.constants.ErrorCode;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.FileUtils;
import com.gardania.mediaextractor.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BackupHandler {

    protected Context context;
    /**
     * Written from another thread to stop an export or restore. Because it is volatile, the
     * running loops see the new value at their next check.
     */
    public volatile boolean cancelled;

    /**
     * Several types share one class; for example, ACCOUNTS, LOCALE, BLUETOOTH and WIFI_SETTINGS
     * all get a CallLogProvider. A type with no case here returns null, so callers must check for
     * it.
     */
    public static BackupHandler createHandler(Context context, FileInfo.FileType type) {
        BackupHandler handler = null;

        switch (type) {
            case CONTACTS:
                handler = new ContactsHandler(context);
                break;
            case CALLOG:
                handler = new CallLogHandler(context);
                break;
            case SMS:
                handler = new SmsProvider(context);
                break;
            case MMS:
                handler = new MmsHandler(context);
                break;
            case BOOKMARKS:
                handler = new BookmarksHandler(context);
                break;
            case PLAYLISTS:
                handler = new PlaylistProvider(context);
                break;
            case EVENTS:
                handler = new EventsHandler(context);
                break;
            case APK:
                handler = new ApkHandler(context);
                break;
            case APP:
                handler = new AppsHandler(context);
                break;
            case WALLPAPER:
                handler = new MediaRestoreProvider(context);
                break;
            case ACCOUNTS:
            case LOCALE:
            case BLUETOOTH:
            case WIFI_SETTINGS:
                handler = new CallLogProvider(context);
                break;
        }

        return handler;
    }

    public BackupHandler(Context context) {
        this.context = context;
    }

    /**
     * Deletes any old data file so that the appendLineToFile calls made by writeToFile start from
     * an empty file. The returned path is the same one that packageAsFile and getFilePath build
     * for the type.
     */
    public String preparePath(FileInfo.FileType fileType) {
        String filePath = FileUtils.getCachePath(context) + getFileNameForType(fileType);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        return filePath;
    }

    /**
     * Expects the data file for this type to exist already in the cache directory, filled by
     * writeToFile. The count passed in is stored as {"count": n} so that getRecordCount can read
     * it back before the data is restored.
     */
    public FileInfo packageAsFile(MediaExtractorListener listener, FileInfo.FileType type, long count) {
        FileInfo fileInfo = null;
        try {
            boolean success = false;

            // paths of the data file and of its record count file
            String filePath = FileUtils.getCachePath(context) + getFileNameForType(type);
            // The count file name is the data file name plus "count"; for example, a cache path
            // ending in "sms" gives "smscount".
            String countPath = FileUtils.getCachePath(context) + getFileNameForType(type) + "count";

            if (!cancelled) {
                JSONObject js = new JSONObject();
                js.put("count", count);

                File file = new File(countPath);

                if (file.exists()) {
                    file.delete();
                }

                // The count file was deleted just above, so it holds exactly one JSON line.
                ZipUtils.appendLineToFile(js.toString(), countPath);

                // now package
                success = ZipUtils.zipFilePair(listener, new File(filePath), new File(countPath), filePath + ".zip");
            }

            // This branch runs only when zipFilePair returns false. Null is returned when it
            // returns true, when cancelled, or on any exception.
            if (!success) {
                // remove temp files
                FileUtils.deleteFile(filePath);
                FileUtils.deleteFile(countPath);

                if (cancelled) {
                    FileUtils.deleteFile(filePath + ".zip");
                } else {
                    fileInfo = createFileInfo(filePath + ".zip", type);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.reportError("PackageAsFile Failed:" + type, e);
        }
        return fileInfo;
    }

    /**
     * Unpacks the archive into the cache directory, which puts the data file back where
     * getFilePath looks for it. For that reason restore calls this method before it opens the data
     * file. Every failure, including a cancel, an unreadable count file or a missing "count" key,
     * gives 0.
     */
    public long getRecordCount(FileInfo fileInfo) {
        long count = 0;

        try {
            boolean success = false;

            String filePath = "";

            if (!cancelled) {
                filePath = FileUtils.getCachePath(context);

                success = ZipUtils.unzip(fileInfo.targetPath, filePath);
            }

            // The count file is read only when unzip returned false and no cancel has been seen.
            // Otherwise the count is 0.
            if (!success && !cancelled) {
                filePath += getFileNameForType(fileInfo.fileType) + "count";

                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(filePath);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    boolean end = false;
                    // Skips lines that are not valid JSON and stops at the first line that parses.
                    // For example, a line of {"count":42} gives 42. If no line parses, the result
                    // stays 0.
                    while (!end) {
                        try {
                            receiveString = bufferReader.readLine();
                        } catch (IOException e) {
                            e.printStackTrace();
                            receiveString = "";
                        }

                        if (receiveString != null) {

                            JSONObject jObject;
                            try {
                                jObject = new JSONObject(receiveString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jObject = null;
                            }
                            if (jObject != null) {
                                // getLong throws when the key is absent or not numeric. The outer
                                // catch then turns that into a count of 0.
                                count = jObject.getLong("count");
                                end = true;
                            }

                        } else {
                            end = true;
                        }
                    }

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }

        } catch (Exception e) {
            count = 0;
            e.printStackTrace();

        }
        return count;
    }

    /**
     * Appends the given data to targetPath, normally as one JSON line. The cast of data and the
     * meaning of the result are up to each subclass.
     */
    public abstract boolean writeToFile(Object data, String targetPath);

    /**
     * Turns one line read back from the data file into the object the provider takes. restore can
     * pass null here when a line fails to read or parse.
     */
    public abstract Object fromJson(JSONObject json);

    /**
     * Builds the same cache path as preparePath but does not delete the file. getRecordCount's
     * unzip has placed the data file there before restore reads it.
     */
    public String getFilePath(FileInfo info) {
        return FileUtils.getCachePath(context) + getFileNameForType(info.fileType);
    }

    /**
     * APK and any type without a case fall through to default and get null. String concatenation
     * by callers turns that into the text "null".
     */
    protected String getFileNameForType(FileInfo.FileType fileType) {
        String fileName = null;
        switch (fileType) {
            case CONTACTS:
                fileName = "contacts";
                break;
            case CALLOG:
                fileName = "callog";
                break;
            case SMS:
                fileName = "sms";
                break;
            case MMS:
                fileName = "mms";
                break;
            case BOOKMARKS:
                fileName = "bookmarks";
                break;
            case PLAYLISTS:
                fileName = "playlists";
                break;
            case EVENTS:
                fileName = "events";
                break;
            case APP:
                fileName = "apps";
                break;
            case ACCOUNTS:
                fileName = "accounts";
                break;
            case LOCALE:
                fileName = "locale";
                break;
            case BLUETOOTH:
                fileName = "bluetooth";
                break;
            case WIFI_SETTINGS:
                fileName = "wifisettings";
                break;
            case WALLPAPER:
                fileName = "wallpaper";
                break;
            default:
                break;
        }
        return fileName;
    }

    /**
     * fileSize, targetPath and lastModified are filled only when the file exists. Otherwise only
     * path and fileType are set.
     */
    protected FileInfo createFileInfo(String filePath, FileInfo.FileType fileType) {
        File f = new File(filePath);

        FileInfo creatingInfo = new FileInfo();
        creatingInfo.path = filePath;
        creatingInfo.fileType = fileType;

        if (f.exists()) {
            creatingInfo.fileSize = f.length();
            // Keeps just the last path segment with a leading separator; for example, a path
            // ending in "/cache/sms.zip" gives "/sms.zip".
            creatingInfo.targetPath = File.separator + filePath.substring(filePath.lastIndexOf(File.separator) + 1);
            creatingInfo.lastModified = DateUtils2.normalizeLocalDate(f.lastModified());
        }
        return creatingInfo;
    }

    /**
     * The order of steps matters: the count is read and the archive unpacked first, then the data
     * lines are streamed into the provider. Each line is one object that fromJson decodes and
     * saveItems stores. Progress is reported per line with the number of items saved from it.
     */
    public Boolean restore(BaseProvider provider, FileInfo fileInfo, MediaExtractorListener listener) {
        long recordCount = getRecordCount(fileInfo);

        if (recordCount > 0) {
            listener.RestoreStarted(fileInfo, recordCount);
        } else {
            FileUtils.deleteFile(fileInfo.targetPath);
            listener.RestoreFinished(fileInfo, 0, 0, ErrorCode.EC_NO_DATA_IN_FILE);
            return true;
        }

        InputStream inputStream = null;
        try {

            if (!cancelled) {

                String filePath = getFilePath(fileInfo);

                try {
                    inputStream = new FileInputStream(filePath);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    boolean end = false;
                    int totalSaved = 0;
                    int total = 0;

                    // Resets the provider once before the first line, so state kept across
                    // saveItems calls covers this restore only.
                    provider.reset();

                    while (!end && !cancelled) {
                        try {
                            receiveString = bufferReader.readLine();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a read error the line becomes "", which fails to parse below.
                            // fromJson then gets null for that line and the loop keeps reading.
                            receiveString = "";
                        }

                        if (receiveString != null) {

                            JSONObject jObject;
                            try {
                                jObject = new JSONObject(receiveString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jObject = null;
                            }

                            Object data = fromJson(jObject);

                            // total is the number of items actually decoded, which is used in the
                            // final report. recordCount is the value stored at packaging time.
                            total += provider.countItems(data);

                            int saved = provider.saveItems(data);

                            totalSaved += saved;
                            listener.RestoreProgress(fileInfo, saved);
                            String log = "total saved = " + totalSaved;

                        } else {
                            end = true;
                        }
                    }

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The source archive is deleted after a restore that ran to the end or was
                    // cancelled. It is kept when the data file could not be opened.
                    FileUtils.deleteFile(fileInfo.targetPath);

                    // A cancelled restore reports its saved items against the expected
                    // recordCount. A completed one reports them against the decoded total.
                    if (cancelled) {
                        listener.RestoreFinished(fileInfo, totalSaved, recordCount, ErrorCode.EC_CANCELLED_BY_USER);
                    } else {
                        listener.RestoreFinished(fileInfo, totalSaved, total, ErrorCode.EC_NO_ERROR);
                    }

                } else {
                    listener.RestoreFinished(fileInfo, 0, 0, ErrorCode.EC_NO_DATA_IN_FILE);
                }
            }

        } catch (Exception ee) {

            // Any exception, such as one thrown from fromJson or the provider, closes the stream
            // and returns false without a RestoreFinished event.
            ee.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        return true;
    }
}
