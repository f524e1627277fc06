/*
 * Watches directories for deletions and forwards the events to LocalMediaManager. Each directory
 * gets a SingleFileObserver registered for DELETE and DELETE_SELF. Observers built in the
 * constructor stay idle until startWatchingAll(), while addObservedPath() starts its observer at
 * once. A delete inside a folder classifies the file by extension, clears its pending hash and,
 * for a picture, audio or video file, lowers that count and notifies listeners. A folder's own
 * deletion drops it and every observed folder beneath it from observedFolders.
 */
package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.os.FileObserver;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class MediaFileObserver
{
  public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
  public final Log log;
  public final LocalMediaManager mediaManager;
  
  public MediaFileObserver(Log paramLog, CopyOnWriteArrayList paramCopyOnWriteArrayList, LocalMediaManager paramLocalMediaManager)
  {
    log = paramLog;
    for (String path : (CopyOnWriteArrayList<String>) paramCopyOnWriteArrayList) {
      observers.add(new SingleFileObserver(path));
    }
    mediaManager = paramLocalMediaManager;
  }
  
  public final void addObservedPath(String paramString)
  {
    synchronized (observers)
    {
      FileObserver localSingleFileObserver = new SingleFileObserver(paramString);
      // indexOf relies on SingleFileObserver.equals, which matches on path, so it finds an
      // existing observer for the same directory even though this is a new instance.
      int i = observers.indexOf(localSingleFileObserver);
      // The old observer is stopped before it is removed, so it no longer delivers events once it
      // is replaced. The new one is then added and started.
      if (-1 < i)
      {
        ((SingleFileObserver)observers.get(i)).stopWatching();
        observers.remove(i);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramString;
        ((LogImpl)log).d("MediaFileObserver", "addObservedPath, remove old existing, path: %s", arrayOfObject);
      }
      observers.add(localSingleFileObserver);
      localSingleFileObserver.startWatching();
    }
  }
  
  public final void startWatchingAll()
  {
    synchronized (observers)
    {
      for (SingleFileObserver observer : (CopyOnWriteArrayList<SingleFileObserver>) observers) {
        observer.startWatching();
      }
    }
  }
  
  public class SingleFileObserver
    extends FileObserver
  {
    public final String path;
    
    public SingleFileObserver(String paramString)
    {
      // 1536 = DELETE (0x200) | DELETE_SELF (0x400)
      super(paramString, 1536);
      path = paramString;
    }
    
    public final boolean equals(Object paramObject)
    {
      return (paramObject instanceof SingleFileObserver) && TextUtils.equals(((SingleFileObserver)paramObject).path, path);
    }
    
    public final void onEvent(int paramInt, String paramString)
    {
      // With a null name the result ends in '/': a watched /sdcard/DCIM gives /sdcard/DCIM/. The
      // DELETE_SELF branch uses that trailing slash to tell a folder from a file.
      String filePath = new StringBuilder().append(path).append("/").append(paramString == null ? "" : paramString).toString();
      LocalMediaManager localMediaManager = mediaManager;
      // Until the first media scan has finished, every event is dropped, including DELETE_SELF,
      // and no counts or observed folders change.
      if (!LocalMediaManager.isInitialScanFinished)
      {
        ((LogImpl)localMediaManager.log).d("LocalMediaManager", "onMediaDeleted, still scanning, ignore!", new Object[0]);
        return;
      }
      ((LogImpl)localMediaManager.log).d("LocalMediaManager", "onMediaDeleted.called, event: %d, filePath: %s", new Object[] { Integer.valueOf(paramInt), filePath });
      boolean deleted;
      // DELETE and DELETE_SELF are tested as separate bits, so an event carrying both runs both
      // branches in turn.
      if (512 == (paramInt & 0x200))
      {
        TypeRecognizationUtils typeRecognizationUtils = localMediaManager.typeRecognizationUtils;
        String extension = Path.retrieveExtension(filePath);
        TypeRecognized typeRecognized = typeRecognizationUtils.typeRecognized;
        LatestMediaLoader.MediaType mediaType;
        // Image is checked before audio and video, so an extension the recognizer accepts as more
        // than one type is treated as a picture.
        if (typeRecognized.isImageFile(extension)) {
          mediaType = LatestMediaLoader.MediaType.PICTURE;
        } else if (typeRecognized.isAudioFile(extension)) {
          mediaType = LatestMediaLoader.MediaType.AUDIO;
        } else if (typeRecognized.isVideoFile(extension)) {
          mediaType = LatestMediaLoader.MediaType.VIDEO;
        } else {
          mediaType = LatestMediaLoader.MediaType.OTHER;
        }
        DescriptionItem item = new DescriptionItem();
        item.setFilePath(filePath);
        FilePathHashtableHandler filePathHashtableHandler = localMediaManager.filePathHashtableHandler;
        // The key is the path's String hashCode. The returned flag tells whether the file had a
        // pending entry and is passed to the matching update call below.
        boolean inPending = filePathHashtableHandler.removeHash(item.getFilePath().hashCode(), 0);
        if (inPending) {
          ((LogImpl)localMediaManager.log).d("LocalMediaManager", "onMediaDeleted, file: %s is in pending db", new Object[] { item.getFilePath() });
        }
        LocalMediaManager.MediaModifiedState state = LocalMediaManager.MediaModifiedState.MEDIA_DELELTED;
        if (LatestMediaLoader.MediaType.PICTURE == mediaType)
        {
          LocalMediaManager.mediaStoreScanner.pictureCount.decrementAndGet();
          ArrayList list = localMediaManager.updatePicturePending(item, inPending);
          // Before listeners are notified, the change list gets one more entry holding the item,
          // the current picture, movie and audio totals and the deleted state.
          list.add(new Object[] { item, Long.valueOf(LocalMediaManager.mediaStoreScanner.pictureTotal.get()), Long.valueOf(LocalMediaManager.mediaStoreScanner.movieTotal.get()), Long.valueOf(LocalMediaManager.mediaStoreScanner.audioTotal.get()), state });
          LocalMediaManager.instance.notifyListeners(LatestMediaLoader.MediaType.PICTURE, list, 3);
        }
        else if (LatestMediaLoader.MediaType.AUDIO == mediaType)
        {
          LocalMediaManager.mediaStoreScanner.audioCount.decrementAndGet();
          ArrayList list = localMediaManager.updateAudioPending(item, inPending);
          list.add(new Object[] { item, Long.valueOf(LocalMediaManager.mediaStoreScanner.pictureTotal.get()), Long.valueOf(LocalMediaManager.mediaStoreScanner.movieTotal.get()), Long.valueOf(LocalMediaManager.mediaStoreScanner.audioTotal.get()), state });
          LocalMediaManager.instance.notifyListeners(LatestMediaLoader.MediaType.AUDIO, list, 3);
        }
        else if (LatestMediaLoader.MediaType.VIDEO == mediaType)
        {
          LocalMediaManager.mediaStoreScanner.movieCount.decrementAndGet();
          ArrayList list = localMediaManager.updateVideoPending(item, inPending);
          list.add(new Object[] { item, Long.valueOf(LocalMediaManager.mediaStoreScanner.pictureTotal.get()), Long.valueOf(LocalMediaManager.mediaStoreScanner.movieTotal.get()), Long.valueOf(LocalMediaManager.mediaStoreScanner.audioTotal.get()), state });
          LocalMediaManager.instance.notifyListeners(LatestMediaLoader.MediaType.VIDEO, list, 3);
        }
        else
        {
          ((LogImpl)localMediaManager.log).d("LocalMediaManager", "not supported mediaType: %s", new Object[] { mediaType });
        }
        // Any DELETE event counts as handled, including one of type OTHER that changed nothing.
        deleted = true;
      }
      else
      {
        deleted = false;
      }
      boolean supported;
      if (1024 == (paramInt & 0x400))
      {
        supported = true;
        // Only a path ending in '/' is treated as a folder. A DELETE_SELF with a file name is
        // logged and ignored, yet it still counts as supported.
        if (filePath.endsWith("/"))
        {
          // Drop every observed folder under the deleted one
          for (int index = 0; index < LocalMediaManager.observedFolders.size(); index++)
          {
            String observedFolder = (String)LocalMediaManager.observedFolders.get(index);
            // Appending '/' keeps sibling names from matching. Deleting /a/ removes /a and /a/b
            // but not /ab, because /ab/ does not start with /a/.
            if ((observedFolder + "/").startsWith(filePath))
            {
              LocalMediaManager.observedFolders.remove(index);
              ((LogImpl)localMediaManager.log).d("LocalMediaManager", "onMediaDeleted, remove, folder: %s", new Object[] { observedFolder });
              // Stepping back after a removal rechecks the element that shifted into this index.
              // Without it, that folder would be skipped.
              index--;
            }
          }
        }
        else
        {
          ((LogImpl)localMediaManager.log).d("LocalMediaManager", "onMediaDeleted, not a folder, ignore!, path: %s", new Object[] { filePath });
        }
      }
      else
      {
        supported = deleted;
      }
      // This is reached only when the event had neither the DELETE nor the DELETE_SELF bit set.
      if (!supported) {
        ((LogImpl)localMediaManager.log).d("LocalMediaManager", "onMediaDeleted.called, not supported event: %d", new Object[] { Integer.valueOf(paramInt) });
      }
    }
  }
}
