/*
 * Defines a file of time buckets, each holding per-app, per-connection packet and byte counts,
 * along with the callbacks used to read, filter and write them. open checks a four-byte magic
 * number, or creates a 12-byte header holding that number and a last-update time; BucketFileImpl
 * does the actual encoding. Compaction streams every bucket of the source through a BucketReader
 * and copies accepted ones into a temporary file via BucketWriters. It then swaps the temporary
 * file in and reopens it.
 */
package com.garvimex.base.data.netstats.buckets;

import com.garnenex.common.util.IOUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public abstract class BucketFile implements Closeable {

  /**
   * Callbacks for read: shouldReadBucket is asked once per bucket, onRecord follows for each
   * record of an accepted bucket only, and finish supplies the value read returns.
   */
  public interface BucketReader<R> {
    boolean shouldReadBucket(long startTime, long endTime) throws IOException;
    void onRecord(int appId, int connId,
        boolean isReading, long packets, long bytes) throws IOException;
    R finish() throws IOException;
  }

  public interface BucketFilter {
    boolean accept(long endTime);
  }

  /**
   * Writer for one bucket; finish or abort must end it before another bucket is started, since
   * each works at the current end of the file.
   */
  public interface BucketWriter {
    void writeRecord(int appId, int connId,
        boolean isReading, long packets, long bytes) throws IOException;
    void abort() throws IOException;
    void finish() throws IOException;
  }

  public abstract <R> R read(BucketReader<R> reader) throws IOException;
  public abstract BucketWriter startBucket(long startTime, long endTime) throws IOException;
  public abstract long getLastUpdate() throws IOException;
  public abstract void setLastUpdate(long timestamp) throws IOException;

  public static BucketFile open(File file) throws IOException {
    // A missing or zero-length file is treated as new and given a fresh header instead of failing.
    if (!file.exists() || file.length() == 0) {
      return create(file);
    }
    BufferedRandomAccessFile raf = new BufferedRandomAccessFile(file, "rw");
    try {
      if (raf.readInt() != 0x19E757A7) {
        throw new IOException("Magic number didn't match");
      }
    } catch (IOException e) {
      // Closed before rethrowing so a rejected file is not left open.
      IOUtil.closeQuietly(raf);
      throw e;
    }
    return new BucketFileImpl(raf);
  }

  private static BucketFile create(File file) throws IOException {
    BufferedRandomAccessFile raf = new BufferedRandomAccessFile(file, "rw");
    // The header is 12 bytes: the magic int and a last-update long, both written next.
    raf.setLength(12);
    raf.writeInt(0x19E757A7);
    raf.writeLong(System.currentTimeMillis());
    return new BucketFileImpl(raf);
  }

  /**
   * Keeps only buckets whose end time is strictly after cutoff; a bucket ending exactly at cutoff
   * is dropped.
   */
  public static BucketFile compactBefore(File file, final long cutoff) throws IOException {
    return compactInto(file, new BucketFilter() {
      @Override
      public boolean accept(long endTime) {
        return cutoff < endTime;
      }
    });
  }

  private static BucketFile compactInto(File file, final BucketFilter filter) throws IOException {
    // The temporary path sits beside the original; create truncates any leftover file there down
    // to a bare header.
    File tempFile = new File(file + ".temp");
    BucketFile sourceFile = null;
    BucketFile tempBucketFile = null;
    try {
      sourceFile = open(file);
      tempBucketFile = create(tempFile);
      final BucketFile target = tempBucketFile;
      sourceFile.read(new BucketReader() {
        private BucketWriter writer = null;

        @Override
        public boolean shouldReadBucket(long startTime, long endTime) throws IOException {
          // A new bucket header means the previous accepted bucket is complete, so its writer is
          // finished before this one is decided.
          if (writer != null) {
            writer.finish();
          }
          writer = null;
          if (filter.accept(endTime)) {
            writer = target.startBucket(startTime, endTime);
            return true;
          }
          return false;
        }

        @Override
        public void onRecord(int appId, int connId, boolean isReading, long packets, long bytes)
            throws IOException {
          // Only called for buckets that shouldReadBucket accepted, so writer is set here.
          writer.writeRecord(appId, connId, isReading, packets, bytes);
        }

        @Override
        public Object finish() throws IOException {
          // Ends the last accepted bucket, which no later shouldReadBucket call would finish.
          if (writer != null) {
            writer.finish();
          }
          return null;
        }
      });
    } catch (IOException ioe) {
      // On failure both files are closed and the partial temporary file is removed, leaving the
      // original as it was.
      IOUtil.closeQuietly(sourceFile);
      IOUtil.closeQuietly(tempBucketFile);
      tempFile.delete();
      throw ioe;
    }
    // Both files are closed before the delete and rename, so no open handle remains on either
    // path.
    IOUtil.closeQuietly(sourceFile);
    IOUtil.closeQuietly(tempBucketFile);
    if (file.exists()) {
      file.delete();
    }
    tempFile.renameTo(file);
    // The result is a fresh handle on the compacted contents; buckets that received no records
    // were aborted by their writer and are absent.
    return open(file);
  }
}
