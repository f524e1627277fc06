/*
 * Watches one directory and turns its file-system events into handler messages that carry the
 * affected path. Each raw event is reduced to a single kind and then routed by whether the path is
 * a file or a directory. A directory move is reported as an old and new path pair, built through a
 * static field shared by every instance, and the observer thread then waits on a shared semaphore.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;

public class FileChangeObserver extends FileObserver {
  /**
   * Starts with zero permits, so each acquire after a directory move blocks until another thread
   * calls release.
   */
  public static final Semaphore gate = new Semaphore(0);

  /**
   * These bits are always added to the caller's filter, so move, create and self-delete events
   * arrive whatever filter is passed.
   */
  private static final int MASK_ADDITIONS = CREATE | MOVED_FROM | MOVED_TO | DELETE_SELF;

  public static String lastDirectory = null;

  public final String path;
  public final Handler handler;

  public FileChangeObserver(Handler handler, String path, int filter) {
    super(path, MASK_ADDITIONS | filter);
    this.path = path;
    this.handler = handler;
  }

  @Override
  public final void onEvent(int event, String name) {
    // When several bits are set, the last matching check wins: CREATE together with MOVED_TO is
    // handled as MOVED_TO. Events with none of these bits stay at -1 and are dropped.
    int eventCode = -1;
    if ((event & FileObserver.ACCESS) != 0) {
      eventCode = FileObserver.ACCESS;
    }
    if ((event & FileObserver.CLOSE_WRITE) != 0) {
      eventCode = FileObserver.CLOSE_WRITE;
    }
    if ((event & FileObserver.CREATE) != 0) {
      eventCode = FileObserver.CREATE;
    }
    if ((event & FileObserver.DELETE_SELF) != 0) {
      eventCode = FileObserver.DELETE_SELF;
    }
    if ((event & FileObserver.MOVED_FROM) != 0) {
      eventCode = FileObserver.MOVED_FROM;
    }
    if ((event & FileObserver.MOVED_TO) != 0) {
      eventCode = FileObserver.MOVED_TO;
    }

    final File file = new File(path + "/" + name);
    switch (eventCode) {
      case FileObserver.ACCESS:
        if (file.isFile()) {
          Message.obtain(handler, 1, path + "/" + name).sendToTarget();
        }
        break;
      case FileObserver.CLOSE_WRITE:
        if (file.isFile()) {
          Message.obtain(handler, 0, path + '/' + name).sendToTarget();
        }
        break;
      case FileObserver.MOVED_FROM:
        // Remembers the source so the matching MOVED_TO can send both ends; a directory MOVED_TO
        // without an earlier MOVED_FROM sends null as the old path.
        lastDirectory = path + "/" + name;
        break;
      case FileObserver.MOVED_TO:
        if (!file.isDirectory()) {
          lastDirectory = null;
          Message.obtain(handler, 0, path + "/" + name).sendToTarget();
        } else {
          // old and new path of the moved directory
          LinkedList<String> paths = new LinkedList<>();
          paths.add(lastDirectory);
          paths.add(path + "/" + name);
          Message.obtain(handler, 4, paths).sendToTarget();
          // blocks until the gate is released
          try {
            gate.acquire();
          } catch (InterruptedException e) {
          }
          lastDirectory = null;
        }
        break;
      case FileObserver.CREATE:
        if (file.isDirectory()) {
          Message.obtain(handler, 2, path + "/" + name).sendToTarget();
        }
        break;
      case FileObserver.DELETE_SELF:
        Message.obtain(handler, 3, path).sendToTarget();
        break;
      default:
        break;
    }
  }

}
