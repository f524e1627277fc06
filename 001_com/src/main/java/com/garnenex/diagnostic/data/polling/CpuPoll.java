/*
 * Reads aggregate CPU time from /proc/stat and converts tick counts to milliseconds in a
 * parcelable CpuTime. poll first tries AndroidProcessProxy.readProcFile, which writes into the
 * shared cpuTicks buffer, and switches to splitting the file text only when that call throws.
 * subtract diffs two readings, and getUsageRatio turns a CpuTime into a busy fraction.
 */
package com.garnenex.diagnostic.data.polling;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.base.helper.LogTag;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.proxy.AndroidProcessProxy;

public class CpuPoll
  extends ProcFilePoll<CpuPoll.CpuTime>
{
  private static LogTag LOG2 = new LogTag("CpuPoll");
  /**
   * Eight field flags for the file's first line; the first entry carries no output flag, and the
   * other seven request long output, which readStat reads back from cpuTicks.
   */
  private static final int[] cpuFlags = { AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_COMBINE, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG };
  /**
   * Reused by every readStat call, so its values hold only until the next poll on this instance.
   */
  final long[] cpuTicks = new long[7];
  
  @Override
  protected String getPath()
  {
    return "/proc/stat";
  }
  
  /**
   * A false result from the native read returns null without trying the fallback; only an
   * exception reaches readStatFallback, and an exception from that fallback's own parsing reaches
   * the caller.
   */
  public CpuTime poll()
  {
    try
    {
      return readStat();
    }
    catch (Exception e)
    {
      // native parsing failed, parse the file text instead
      return readStatFallback();
    }
  }
  
  private CpuTime readStat()
    throws AndroidProcessProxy.AndroidProcessProxyException
  {
    // Slots pair the same way the text constructor pairs elements 1 to 7: 0+1 user, 2+4 system, 3
    // idle, 5+6 other. For ticks {100, 5, 40, 900, 10, 2, 3} this gives user 105, system 50, idle
    // 900 and other 5, each times MS_PER_TICK.
    return AndroidProcessProxy.readProcFile(getPath(), cpuFlags, null, cpuTicks, null) ? new CpuTime("cpu", (cpuTicks[0] + cpuTicks[1]) * AndroidProcessProxy.MS_PER_TICK, (cpuTicks[2] + cpuTicks[4]) * AndroidProcessProxy.MS_PER_TICK, cpuTicks[3] * AndroidProcessProxy.MS_PER_TICK, (cpuTicks[5] + cpuTicks[6]) * AndroidProcessProxy.MS_PER_TICK) : null;
  }
  
  private CpuTime readStatFallback()
  {
    CpuTime cpuTime = null;
    String contents = readContents();
    if (StringUtils.notEmpty(contents)) {
      cpuTime = new CpuTime(contents);
    }
    return cpuTime;
  }
  
  public static class CpuTime
    implements Parcelable
  {
    long systemTime;
    String name;
    long userTime;
    long otherTime;
    long idleTime;
    
    protected CpuTime(String raw)
    {
      // The whole text is split on runs of spaces, so only the leading label and the next seven
      // numbers are used; too few tokens or a non-numeric one throws.
      String[] elements = ProcFilePoll.SPACES_PATTERN.split(raw);
      this.name = elements[0];
      this.userTime = ((Long.parseLong(elements[1]) + Long.parseLong(elements[2])) * AndroidProcessProxy.MS_PER_TICK);
      this.systemTime = ((Long.parseLong(elements[3]) + Long.parseLong(elements[5])) * AndroidProcessProxy.MS_PER_TICK);
      this.idleTime = (Long.parseLong(elements[4]) * AndroidProcessProxy.MS_PER_TICK);
      long irqTime = Long.parseLong(elements[6]);
      long sirqTime = Long.parseLong(elements[7]);
      this.otherTime = ((irqTime + sirqTime) * AndroidProcessProxy.MS_PER_TICK);
    }
    
    public CpuTime(String name, long userTime, long systemTime, long idleTime, long otherTime)
    {
      this.name = name;
      this.userTime = userTime;
      this.systemTime = systemTime;
      this.idleTime = idleTime;
      this.otherTime = otherTime;
    }
    
    public CpuTime(CpuTime src)
    {
      this.name = src.name;
      this.userTime = src.userTime;
      this.systemTime = src.systemTime;
      this.idleTime = src.idleTime;
      this.otherTime = src.otherTime;
    }
    
    public long getBusyTime()
    {
      return this.userTime + this.systemTime + this.otherTime;
    }
    
    public long getIdleTime()
    {
      return this.idleTime;
    }
    
    public long getTotalTime()
    {
      return this.userTime + this.systemTime + this.otherTime + this.idleTime;
    }
    
    /**
     * Each field is clamped at zero, so a counter that went backwards, such as userTime 500 minus
     * 700, yields 0 rather than a negative span; a null baseline yields all zeros with this name.
     */
    public CpuTime subtract(CpuTime other)
    {
      if (other == null) {
        return new CpuTime(this.name, 0L, 0L, 0L, 0L);
      }
      return new CpuTime(this.name, Math.max(0L, this.userTime - other.userTime), Math.max(0L, this.systemTime - other.systemTime), Math.max(0L, this.idleTime - other.idleTime), Math.max(0L, this.otherTime - other.otherTime));
    }
    
    /**
     * Accumulates in place and takes the sample's name; reset clears the times but keeps the name.
     */
    public void add(CpuTime sample)
    {
      this.name = sample.name;
      this.userTime += sample.userTime;
      this.systemTime += sample.systemTime;
      this.idleTime += sample.idleTime;
      this.otherTime += sample.otherTime;
    }
    
    public void reset()
    {
      this.userTime = (this.systemTime = this.idleTime = this.otherTime = 0L);
    }
    
    public float getUsageRatio()
    {
      // Example: user 30, system 10, other 10 and idle 50 give 50 / 100 = 0.5. The result is
      // clamped to 0..1, and NaN is returned when the total is zero, as after reset.
      return getTotalTime() > 0L ? (float)Math.min(1.0D, Math.max(0.0D, (double)getBusyTime() / getTotalTime())) : Float.NaN;
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      // This write order must match the read order in CpuTime(Parcel).
      dest.writeString(this.name);
      dest.writeLong(this.userTime);
      dest.writeLong(this.systemTime);
      dest.writeLong(this.idleTime);
      dest.writeLong(this.otherTime);
    }
    
    public static final Parcelable.Creator<CpuTime> CREATOR = new Parcelable.Creator()
    {
      @Override
      public CpuPoll.CpuTime createFromParcel(Parcel in)
      {
        return new CpuPoll.CpuTime(in);
      }
      
      @Override
      public CpuPoll.CpuTime[] newArray(int size)
      {
        return new CpuPoll.CpuTime[size];
      }
    };
    
    protected CpuTime(Parcel in)
    {
      this.name = in.readString();
      this.userTime = in.readLong();
      this.systemTime = in.readLong();
      this.idleTime = in.readLong();
      this.otherTime = in.readLong();
    }
  }
}
