/*
 * Samples /proc/diskstats into per-device snapshots and turns two snapshots into a Usage
 * describing disk activity between them. takeSnapshot parses each line with
 * AndroidProcessProxy.parseProcLine into the reused fieldNames and fieldValues buffers, and splits
 * the line text instead when that parser throws. computeUsage pairs the two snapshots' samples by
 * position, picks the device whose I/O time grew most, and converts sector counts to byte rates.
 * Usage is parcelable and can be merged across intervals.
 */
package com.garnenex.diagnostic.data.polling;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.proxy.AndroidProcessProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiskStatsPoll
  extends ProcFilePoll<DiskStatsPoll.DiskSnapshot>
{
  static final LogTag LOG3 = new LogTag("DiskStatsPoll");
  /**
   * Thirteen field flags; the positions carrying an output flag are 2 (string) and 5, 9 and 12
   * (long), the same token indices the text fallback in takeSnapshot reads.
   */
  private static final int[] diskFlags = { AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_COMBINE, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_STRING, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG };
  /**
   * Shared by every parse on this instance; each DiskSample takes the values before the next line
   * overwrites them.
   */
  private String[] fieldNames = new String[5];
  private long[] fieldValues = new long[5];
  
  @Override
  protected String getPath()
  {
    return "/proc/diskstats";
  }
  
  public DiskSnapshot takeSnapshot()
  {
    // computeUsage divides by the difference of two of these timestamps, so the later snapshot
    // must be taken after the earlier one.
    long timestampMs = System.currentTimeMillis();
    List<DiskSample> samples = new ArrayList();
    // An empty line list gives a snapshot with no samples, which computeUsage rejects.
    for (String line : splitLines(readContents())) {
      int lineMargin = 0;
      // These scans sit outside the try, so each line needs at least one non-space character; the
      // end index is inclusive, hence the +1 passed to the parser.
      while (line.charAt(lineMargin) == ' ') {
        lineMargin++;
      }
      int lineMarginEnd = line.length() - 1;
      while (line.charAt(lineMarginEnd) == ' ') {
        lineMarginEnd--;
      }
      try
      {
        if (AndroidProcessProxy.parseProcLine(line.getBytes(), lineMargin, lineMarginEnd + 1, diskFlags, this.fieldNames, this.fieldValues, null)) {
          samples.add(new DiskSample(this.fieldNames[0], this.fieldValues[3], this.fieldValues[1], this.fieldValues[2]));
        }
      }
      catch (Exception e)
      {
        ErrorReporter2.getInstance().logException(e);
        // fall back to splitting the line text: device name, sectors read, sectors written, io time
        String[] parts = SPACES_PATTERN.split(line.trim());
        // Only lines splitting into exactly 14 tokens are used; a non-numeric token among them
        // throws out of takeSnapshot, since this catch has no handler of its own.
        if ((parts != null) && (parts.length == 14)) {
          samples.add(new DiskSample(parts[2], Long.parseLong(parts[12]), Long.parseLong(parts[5]), Long.parseLong(parts[9])));
        }
      }
    }
    return new DiskSnapshot(samples, timestampMs);
  }
  
  public static Usage computeUsage(DiskSnapshot earlier, DiskSnapshot later)
  {
    if ((earlier == null) || (earlier.samples == null) || (earlier.samples.isEmpty())) {
      return null;
    }
    if ((later == null) || (later.samples == null) || (later.samples.isEmpty())) {
      return null;
    }
    // Samples are matched by list position, which assumes both readings list devices in the same
    // order; extra samples in the longer list are ignored.
    Iterator<DiskSample> es = earlier.samples.iterator();
    Iterator<DiskSample> ls = later.samples.iterator();
    long maxIoTimeMs = Long.MIN_VALUE;
    String device = null;
    long devSectorsRead = 0L;long devSectorsWritten = 0L;
    long maxSectorsRead = Long.MIN_VALUE;long maxSectorsWritten = Long.MIN_VALUE;
    if (later.timestampMs <= earlier.timestampMs) {
      return null;
    }
    while ((es.hasNext()) && (ls.hasNext()))
    {
      DiskSample early = es.next();
      DiskSample later_ = ls.next();
      long deltaIoTime = later_.ioTimeMs - early.ioTimeMs;
      // Strict comparison keeps the first device when several share the largest I/O-time delta;
      // that device's sector deltas, clamped at zero, become the reported read and write rates.
      if (deltaIoTime > maxIoTimeMs)
      {
        maxIoTimeMs = deltaIoTime;
        device = early.deviceName;
        devSectorsRead = Math.max(0L, later_.sectorsRead - early.sectorsRead);
        devSectorsWritten = Math.max(0L, later_.sectorsWritten - early.sectorsWritten);
      }
      // Peak read and write deltas are taken over all devices independently, so they may come from
      // devices other than the one chosen above.
      maxSectorsRead = Math.max(maxSectorsRead, later_.sectorsRead - early.sectorsRead);
      maxSectorsWritten = Math.max(maxSectorsWritten, later_.sectorsWritten - early.sectorsWritten);
    }
    // Both lists are non-empty, so the loop ran at least once; a negative value here means every
    // paired device's I/O time went down.
    if ((maxIoTimeMs < 0L) || (devSectorsRead < 0L) || (devSectorsWritten < 0L)) {
      return null;
    }
    // Example: 2000 sectors read over 1000 ms gives 512000 * 2000 / 1000 = 1024000 bytes per
    // second. The I/O time passed on is capped at the elapsed time.
    long elapsedTimeMs = later.timestampMs - earlier.timestampMs;
    // 512-byte sectors per millisecond, scaled to bytes per second
    return new Usage(device, Math.min(maxIoTimeMs, elapsedTimeMs), elapsedTimeMs, (float)(512000.0D * devSectorsRead / elapsedTimeMs), (float)(512000.0D * devSectorsWritten / elapsedTimeMs), (float)(512000.0D * maxSectorsRead / elapsedTimeMs), (float)(512000.0D * maxSectorsWritten / elapsedTimeMs));
  }
  
  public static class DiskSample
  {
    public final String deviceName;
    public final long ioTimeMs;
    public final long sectorsRead;
    public final long sectorsWritten;
    
    public DiskSample(String deviceName, long ioTimeMs, long sectorsRead, long sectorsWritten)
    {
      this.deviceName = deviceName;
      this.ioTimeMs = ioTimeMs;
      this.sectorsRead = sectorsRead;
      this.sectorsWritten = sectorsWritten;
    }
  }
  
  public static class DiskSnapshot
  {
    public final List<DiskStatsPoll.DiskSample> samples;
    public final long timestampMs;
    
    public DiskSnapshot(List<DiskStatsPoll.DiskSample> samples, long timestampMs)
    {
      this.samples = samples;
      this.timestampMs = timestampMs;
    }
  }
  
  public static class Usage
    implements Parcelable
  {
    private String device;
    private long ioTimeMs;
    private long elapsedMs;
    private float readRate;
    private float writeRate;
    private float maxReadRate;
    private float maxWriteRate;
    
    public Usage(String device, long ioTimeMs, long elapsedMs, float readRate, float writeRate, float maxReadRate, float maxWriteRate)
    {
      this.device = device;
      this.ioTimeMs = ioTimeMs;
      this.elapsedMs = elapsedMs;
      this.readRate = readRate;
      this.writeRate = writeRate;
      this.maxReadRate = maxReadRate;
      this.maxWriteRate = maxWriteRate;
    }
    
    public Usage(Usage src)
    {
      this.device = src.device;
      this.ioTimeMs = src.ioTimeMs;
      this.elapsedMs = src.elapsedMs;
      this.readRate = src.readRate;
      this.writeRate = src.writeRate;
      this.maxReadRate = src.maxReadRate;
      this.maxWriteRate = src.maxWriteRate;
    }
    
    public String getDevice()
    {
      return this.device;
    }
    
    public long getIoTimeMs()
    {
      return this.ioTimeMs;
    }
    
    public long getElapsedMs()
    {
      return this.elapsedMs;
    }
    
    public float getReadRate()
    {
      return this.readRate;
    }
    
    public float getWriteRate()
    {
      return this.writeRate;
    }
    
    public float getMaxReadRate()
    {
      return this.maxReadRate;
    }
    
    public float getMaxWriteRate()
    {
      return this.maxWriteRate;
    }
    
    /**
     * Values built by computeUsage have elapsedMs above zero and ioTimeMs between zero and
     * elapsedMs, giving 0..1, for example 250 / 1000 = 0.25; a zero elapsedMs gives NaN or
     * infinity.
     */
    public float getUtilization()
    {
      return (float)this.ioTimeMs / (float)this.elapsedMs;
    }
    
    /**
     * Times are summed, so utilization becomes the ratio over the combined span. Rates are a plain
     * two-way mean, so the latest merge always weighs half: 100 then 200 gives 150, then 300 gives
     * 225. Peaks keep the larger value, and the device takes the incoming name.
     */
    public void merge(Usage usage)
    {
      this.device = usage.device;
      this.ioTimeMs += usage.ioTimeMs;
      this.elapsedMs += usage.elapsedMs;
      this.readRate = ((this.readRate + usage.readRate) / 2.0F);
      this.writeRate = ((this.writeRate + usage.writeRate) / 2.0F);
      this.maxReadRate = Math.max(this.maxReadRate, usage.maxReadRate);
      this.maxWriteRate = Math.max(this.maxWriteRate, usage.maxWriteRate);
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      // Must stay in the same order as the reads in Usage(Parcel).
      dest.writeString(this.device);
      dest.writeLong(this.ioTimeMs);
      dest.writeLong(this.elapsedMs);
      dest.writeFloat(this.readRate);
      dest.writeFloat(this.writeRate);
      dest.writeFloat(this.maxReadRate);
      dest.writeFloat(this.maxWriteRate);
    }
    
    public static final Parcelable.Creator<Usage> CREATOR = new Parcelable.Creator()
    {
      @Override
      public DiskStatsPoll.Usage createFromParcel(Parcel in)
      {
        return new DiskStatsPoll.Usage(in);
      }
      
      @Override
      public DiskStatsPoll.Usage[] newArray(int size)
      {
        return new DiskStatsPoll.Usage[size];
      }
    };
    
    protected Usage(Parcel in)
    {
      this.device = in.readString();
      this.ioTimeMs = in.readLong();
      this.elapsedMs = in.readLong();
      this.readRate = in.readFloat();
      this.writeRate = in.readFloat();
      this.maxReadRate = in.readFloat();
      this.maxWriteRate = in.readFloat();
    }
  }
}
