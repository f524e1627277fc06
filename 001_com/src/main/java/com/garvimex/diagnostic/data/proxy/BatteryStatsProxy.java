package com.garvimex.diagnostic.data.proxy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.telephony.SignalStrength;
import android.util.SparseArray;

import com.garnenex.common.util.BugTracker;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Class which serves as a proxy for com.android.internal.os.BatteryStatsImpl
 *
 */
public class BatteryStatsProxy extends ProxyBase {
    
    /**
     * File name appended to the folder given to the File constructor.
     */
    public static final String BATTERY_STATS_FILE = "batterystats.bin";
    
    // Class variables
    public static final int WAKE_TYPE_PARTIAL = 0;
    public static final int WAKE_TYPE_FULL    = 1;
    public static final int WAKE_TYPE_WINDOW  = 2;
    
    /**
     * The bin count equals the number of SCREEN_BRIGHTNESS_ indices below, 0 through 4. Adding a
     * level means changing both.
     */
    public static final int NUM_SCREEN_BRIGHTNESS_BINS    = 5;

    public static final int SCREEN_BRIGHTNESS_DARK                     = 0;
    public static final int SCREEN_BRIGHTNESS_DIM                      = 1;
    public static final int SCREEN_BRIGHTNESS_MEDIUM                   = 2;
    public static final int SCREEN_BRIGHTNESS_LIGHT                    = 3;
    public static final int SCREEN_BRIGHTNESS_BRIGHT                   = 4;

    /**
     * Index 0 of the data connection types. The summing getPhoneDataConnectionTime skips it.
     */
    public static final int DATA_CONNECTION_NONE                       = 0;
    
    /**
     * Same pairing as the brightness bins: five indices, 0 through 4.
     */
    public static final int NUM_SIGNAL_STRENGTH_BINS   = 5;
    public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
    public static final int SIGNAL_STRENGTH_POOR       = 1;
    public static final int SIGNAL_STRENGTH_MODERATE   = 2;
    public static final int SIGNAL_STRENGTH_GOOD       = 3;
    public static final int SIGNAL_STRENGTH_GREAT      = 4;
    
    /**
     * Interface necessary to receive callbacks from BatteryStatsImpl.
     */
    public interface BatteryCallback{
        /**
         * These names mirror the hidden callback interface. CallbackInvocationHandler matches
         * calls by these exact strings, so renaming one here means updating its checks too.
         */
        public void batteryNeedsCpuUpdate();
        public void batteryPowerChanged(boolean onBattery);
    }
        
    /**
     * Class handling callbacks from BatteryStatsImpl, invoking the associated
     * method on the given BatteryCallback
     */
    public final class CallbackInvocationHandler implements InvocationHandler{
        /**
         * As an inner class, each handler also holds a reference to its enclosing
         * BatteryStatsProxy.
         */
        public BatteryCallback callback;
        public CallbackInvocationHandler(BatteryCallback callback){
            this.callback = callback;
        }
        
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable{
            // Dispatch is by method name only. Any other call reaching the proxy, such as toString
            // or hashCode, returns null.
            if (method.getName().equals("batteryNeedsCpuUpdate")){
                callback.batteryNeedsCpuUpdate();
            }else if (method.getName().equals("batteryPowerChanged")){
                // The boolean argument arrives boxed as the first element of args.
                callback.batteryPowerChanged((Boolean)args[0]);
            }
            return null;
        }
    }
    
    // Cache of methods of the proxied class
    // NOTE: this is not thread-safe!
    public static HashMap<String, Method> methodCache2 = 
        new HashMap<String, Method>();
    
    // Instance variables
    public Object statsImpl = null;
    /**
     * Loaded through the target's class loader; null unless the constructor's registration branch
     * ran.
     */
    public Class callbackClass;
    // Cached value of NUM_DATA_CONNECTION_TYPES, -1 until it was looked up
    public int dataConnectionTypeCount = -1;
    
    /**
     * Builds only the reflective plumbing. statsImpl stays null here, so this constructor alone
     * leaves every wrapper without a target. The File and Parcel constructors call it first and
     * then create the instance.
     */
    @SuppressLint("PrivateApi")
	public BatteryStatsProxy(Context context) throws ClassNotFoundException{
        // The cache handed to the base class is the static methodCache2, so every instance
        // registers into and reads from the same map.
        super(context, 
                "com.android.internal.os.BatteryStatsImpl", 
                methodCache2);
        
        try{
            // The callback class and every method lookup below happen only when hasPermission
            // returns true; otherwise callbackClass stays null and nothing is added to the cache
            // here.
            if (BatteryStatsProxyFactory.hasPermission(
                    context, "android.permission.BATTERY_STATS")){
                // Register the callback interface and the proxied methods in advance
                callbackClass = classLoader.loadClass(
                        "com.android.internal.os.BatteryStatsImpl$BatteryCallback");
                // The registrations run in sequence inside one try block, so the first lookup that
                // throws skips every registration after it. The exception is reported and the
                // constructor still returns normally.
                registerCallback(callbackClass);
                
                registerGetMobileTcpBytesReceived();
                registerGetMobileTcpBytesSent();
                registerGetTotalTcpBytesReceived();
                registerGetTotalTcpBytesSent();
                registerGetUidStats();
                registerGetKernelWakelockStats();
                registerGetRadioDataUptime();
                registerGetBatteryRealtime();
                registerComputeBatteryRealtime();
                registerComputeBatteryUptime();
                registerGetScreenOnTime();
                registerGetScreenBrightnessTime();
                registerGetWifiOnTime();
                registerGetGlobalWifiRunningTime();
                registerGetPhoneOnTime();
                registerGetBluetoothOnTime();
                registerGetPhoneSignalStrengthTime();
                registerGetPhoneSignalScanningTime();
                registerGetBluetoothPingCount();
                registerGetPhoneDataConnectionTime();
                registerNoteScreenOnLocked();
                registerNoteScreenOffLocked();
                registerNotePhoneOnLocked();
                registerNotePhoneOffLocked();
                registerNotePhoneSignalStrengthLocked();
                registerNoteBluetoothOnLocked();
                registerNoteBluetoothOffLocked();
                registerSetBtHeadset();
                registerNoteStartGpsLocked();
                registerNoteStopGpsLocked();
                registerReadLocked();
                registerGetProcessStatsLocked12();
                registerGetProcessStatsLocked22();
                registerSetNumSpeedSteps();
            }
        }catch (Exception e){
            BugTracker.report("Error calling BatteryStatsImpl()", e);
        }
    }
    
    /**
     * Constructor, using a path to a batterystats.bin file
     * @param context the application context 
     * @param fileDirName the path of the folder where a batterystats.bin file is
     * representing the battery statistics.
     * @throws ClassNotFoundException if com.android.internal.os.BatteryStatsImpl 
     * could not be found.
     */
   
    public BatteryStatsProxy(Context context, File fileDirName) 
    throws ClassNotFoundException{
        // Use another constructor, to set up our proxy and its methods
        this(context);
        
        try{
            // The target constructor takes a single String path. If it is missing or throws, the
            // failure is reported and statsImpl remains null.
            Constructor con = targetClass.getConstructor(
                    new Class[]{String.class});
            
            // The folder is joined with a slash, so a folder of /data/system yields
            // "/data/system/batterystats.bin".
            statsImpl = con.newInstance(new Object[] {fileDirName + 
                    "/" + BATTERY_STATS_FILE});
        }catch (Exception e){
            BugTracker.report("Error calling BatteryStatsImpl(\"" + 
                    fileDirName +
                    "/" + BATTERY_STATS_FILE + "\")", e);
        }
    }
    
    /**
     * Constructor, using a serialized BatteryStatsImpl object
     * @param context the application context 
     * @param in the Parcel containing the serialized BatteryStats object
     * @throws ClassNotFoundException if com.android.internal.os.BatteryStatsImpl 
     * could not be found.
     */
    
    public BatteryStatsProxy(Context context, Parcel in) 
    throws ClassNotFoundException{
        // Use another constructor, to set up our proxy and its methods
        this(context);
        
        try{
            // CREATOR is a static field, so the argument passed to get is ignored. Reading
            // advances the parcel's position past the serialized object.
            Field field = targetClass.getField("CREATOR");
            Creator createClass = (Creator)field.get(targetClass);
            statsImpl = createClass.createFromParcel(in);
        }catch (Exception e){
            // On failure statsImpl remains null and the proxy is still constructed.
            BugTracker.report("Error calling BatteryStatsImpl(Parcel)", e);
        }
    }
    
    /**
     * Method needed to get a serialized BatteryStatsImpl object
     * @return a byte array containing the BatteryStatsImpl object
     */
    
    public byte[] toByteArray(){
        // Requires statsImpl to have been set by the File or Parcel constructor; with null, the
        // cast call throws a NullPointerException.
        Parcel out = Parcel.obtain();
        ((Parcelable)statsImpl).writeToParcel(out, 0);
        return out.marshall();
    }
    
    /**
     * Allows another object to be set as a callback listener 
     * @param callback the BatteryCallback implementation receiving callbacks
     */
    public void setCallback(BatteryCallback callback){
        try{
            // The proxy is created in the target class's loader, so it implements the hidden
            // BatteryCallback type that the target's setCallback takes. If callbackClass is null,
            // the resulting exception is caught and reported like any other failure.
            Object proxy = Proxy.newProxyInstance(callbackClass.
                    getClassLoader(), new Class[]{callbackClass},
                    new CallbackInvocationHandler(callback));
            Object[] args = new Object[]{proxy};
            invokeMethod(keyForArgs("setCallback", args), "setCallback", statsImpl, args);
        }catch (Exception e){
            BugTracker.report("Error setting BatteryCallback",e );
        }
        
    }
    
    /**
     * Calls computeBatteryRealtime in BatteryStatsImpl
     */
    public long computeBatteryRealtime(long elapsedRealtimeUs, BatteryStatsType which){
        // The enum is converted to its int value because the cached signature is (long, int). The
        // first argument is in microseconds, as its name says.
        return invokeLong("computeBatteryRealtime",statsImpl,elapsedRealtimeUs,which.getValue());
        
    }
    
    /**
     * Calls computeBatteryUptime in BatteryStatsImpl
     */
    public long computeBatteryUptime(long curTimeUs, BatteryStatsType which){

        return invokeLong("computeBatteryUptime",statsImpl,curTimeUs,which.getValue());
        
    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getBatteryRealtime
     * @param curTime the current time
     */
    public long getBatteryRealtime(long curTime){

        return invokeLong("getBatteryRealtime",statsImpl,curTime);
        
    }
    
    
    /**
     * curTime is boxed but the target parameter is a primitive long, so it must not be null.
     */
    public long getBluetoothOnTime(Long curTime, BatteryStatsType which){
        return this.invokeLong("getBluetoothOnTime",statsImpl,curTime, which.getValue());

    }
    
    public int getBluetoothPingCount(){
        return invokeInt(0,"getBluetoothPingCount",statsImpl,new Object[0]);
        
    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getGlobalWifiRunningTime
     * @param curTime the current time
     * @param which the amount of time to return
     */ 
    public long getGlobalWifiRunningTime (Long curTime, BatteryStatsType which){
        return this.invokeLong("getGlobalWifiRunningTime",statsImpl,curTime, which.getValue());

    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getKernelWakelockStats
     */
    public Map<String, ? extends Object> getKernelWakelockStats(){
        // The cast is unchecked; callers see the map's values only as Object.
        return (Map<String, ? extends Object>)invokeObject("getKernelWakelockStats",statsImpl);

    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getMobileTcpBytesReceived
     */
    public long getMobileTcpBytesReceived (Integer which){
        return this.invokeLong("getMobileTcpBytesReceived",statsImpl,which);

    }

    /**
     * Class wrapper of BatteryStatsImpl.getMobileTcpBytesSent
     */
    public long getMobileTcpBytesSent (Integer which){
        return this.invokeLong("getMobileTcpBytesSent",statsImpl,which);

    }
    
    
    /**
     * Provides the value of BatteryStatsImpl.NUM_DATA_CONNECTION_TYPES, read by
     * reflection and cached. If the constant cannot be found, 0 is used.
     * @return the number of data connection types
     */
    public int getNumDataConnectionTypes(){
        // The lookup runs once. On failure the count is cached as 0, so the error is reported once
        // and later calls don't retry.
        if (dataConnectionTypeCount<0){
            try {
                // getInt(null) works because the field is static.
                dataConnectionTypeCount = 
                    targetClass.getField(
                "NUM_DATA_CONNECTION_TYPES").getInt(null);
            }catch (Exception e){
                BugTracker.report("NUM_DATA_CONNECTION_TYPES constant not found!",
                        e);
                dataConnectionTypeCount = 0;
            }
        }
        return dataConnectionTypeCount;
    }
    
    
    /**
     * Calls getPhoneDataConnectionTime of BatteryStatsImpl for a specific data connection type.
     * @param dataType the data connection type: must be between 0 and getNumDataConnectionTypes()
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     * @return the requested phone data connection time
     */
    
    
    public long getPhoneDataConnectionTime(int dataType, Long curTime, BatteryStatsType which){
        if (dataType < 0 ||
                dataType > getNumDataConnectionTypes()){
            throw new RuntimeException("Invalid data type parameter!");
        }
        return this.invokeLong("getPhoneDataConnectionTime",statsImpl,dataType, curTime, which.getValue());

    }
    
    
    /**
     * Calls getPhoneDataConnectionTime of BatteryStatsImpl for all data connection
     * types and sums up the results. If a specific value needs
     * to be requested please use getPhoneDataConnectionTime with a data type.
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     * @return the requested phone data connection time
     */
    public long getPhoneDataConnectionTime(Long curTime, BatteryStatsType which){
            
            // Start at index 1, index 0 refers to DATA_CONNECTION_NONE
            
            long totalDataConnectionTime = 0;
            // The count is read on each pass but comes from the cache after the first call. With a
            // count of 0 or 1 the loop doesn't run and the sum is 0. With a count of 4, types 1, 2
            // and 3 are added.
            for (int dataType = 1;
                dataType < getNumDataConnectionTypes();
                dataType++){
                
                Long dataConnectionTime = 
                    this.invokeLong("getPhoneDataConnectionTime",statsImpl,dataType, curTime, which.getValue());

                totalDataConnectionTime += dataConnectionTime;
            }
            return totalDataConnectionTime;
        }
    
    /**
     * Get the current PhoneOnTime as recorded by BatteryStatsImpl
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     * @return phone on time
     */
    public long getPhoneOnTime (Long curTime, BatteryStatsType which){
        return this.invokeLong("getPhoneOnTime",statsImpl,curTime, which.getValue());

    }
    
    /**
     * Get the current PhoneSignalScanningTime as recorded by BatteryStatsImpl.
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     * @return the phone scan time
     */
    public long getPhoneSignalScanningTime(Long curTime, BatteryStatsType which){
        return this.invokeLong("getPhoneSignalScanningTime",statsImpl,curTime, which.getValue());

    }
    
    /**
     * Get the phone signal strength time  
     * @param strengthBin the signal strength bin
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     * @return the phone SignalStrength time
     */
    public long getPhoneSignalStrengthTime(int strengthBin, Long curTime, 
            BatteryStatsType which){

            // strengthBin is expected in 0 to NUM_SIGNAL_STRENGTH_BINS - 1, matching the
            // SIGNAL_STRENGTH_ constants.
            return this.invokeLong("getPhoneSignalStrengthTime",statsImpl, strengthBin, curTime, which.getValue());
           
    }
    
    
    /**
     * Returns the current value of getRadioDataUptime of BatteryStatsImpl.
     */
    public long getRadioDataUptime (){
        return invokeLong("getRadioDataUptime",statsImpl);

    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getScreenBrightnessTime
     * @param brightnessBin an integer representing the brightness to query
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     * @return the screen brightness time requested
     */
    public long getScreenBrightnessTime(int brightnessBin,Long curTime, BatteryStatsType which){

            // brightnessBin is expected in 0 to NUM_SCREEN_BRIGHTNESS_BINS - 1, matching the
            // SCREEN_BRIGHTNESS_ constants.
            return this.invokeLong("getScreenBrightnessTime",statsImpl,brightnessBin, curTime, which.getValue());
         
    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getScreenOnTime
     * @param curTime the current time
     * @param which BatteryStatsTypes enum to use
     */
    public long getScreenOnTime (Long curTime,BatteryStatsType which){
        return this.invokeLong("getScreenOnTime",statsImpl,curTime,which.getValue());

    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getTotalTcpBytesReceived
     */
    public long getTotalTcpBytesReceived (Integer which){
        return this.invokeLong("getTotalTcpBytesReceived",statsImpl,which);

    }

    /**
     * Class wrapper of BatteryStatsImpl.getTotalTcpBytesSent
     */
    public long getTotalTcpBytesSent (Integer which){
        return this.invokeLong("getTotalTcpBytesSent",statsImpl,which);

    }
    
    /**
     * Class wrapper of BatteryStatsImpl.getUidStats
     */
    public SparseArray<? extends Object> getUidStats (){
        return (SparseArray<? extends Object>)invokeObject("getUidStats",statsImpl);

    }
    
    
    /**
     * Class wrapper of BatteryStatsImpl.getWifiOnTime
     * @param batteryRealtime the realtime
     * @param which BatteryStatsTypes enum to use
     */
    public long getWifiOnTime (Long batteryRealtime, BatteryStatsType which){
        
        return this.invokeLong("getWifiOnTime",statsImpl,batteryRealtime, which.getValue());
    }
    
    /**
     * Calls getProcessStatsLocked(uid, name) on BatteryStatsImpl
     * @param uid the application uid
     * @param name the application name
     * @return a ProcessStats object for the corresponding process, or null on failure
     */
    public Object getProcessStatsLocked (int uid, String name){
    	try{
            Object[] args = new Object[]{uid, name};
            // The prefix differs from the target name so that this call reaches the (int, String)
            // overload registered by registerGetProcessStatsLocked12. The order of args matches
            // that signature.
            return invokeMethod(keyForArgs("getProcessStatsLocked1", 
                    args),"getProcessStatsLocked1" ,statsImpl,args);
    		
        }catch (Exception e) {
            BugTracker.report("Failed to call getProcessStatsLocked(uid, name) on BatteryStatsImpl",e);
            // Every failure, including one thrown inside the target, is reported and turned into
            // null.
            return null;
        }
    }
    
    /**
     * Calls getProcessStatsLocked(name, pid) on BatteryStatsImpl
     * @param name the application name
     * @param pid the application pid
     * @return a ProcessStats object for the corresponding process, or null on failure
     */
    
    public Object getProcessStatsLocked (String name, int pid){
    	try{
            Object[] args = new Object[]{name, pid};
	    // Same scheme for the (String, int) overload registered by
	    // registerGetProcessStatsLocked22.
	    return invokeMethod(keyForArgs("getProcessStatsLocked2", args),
                "getProcessStatsLocked2",statsImpl,args);
            
        }catch (Exception e) {
            BugTracker.report("Failed to call getProcessStatsLocked(name, pid) on BatteryStatsImpl",e);
            return null;
        }
    }
    
    /**
     * These note and set wrappers discard any result and, unlike getProcessStatsLocked, catch
     * nothing themselves.
     */
    public void noteBluetoothOffLocked(){
        invokeObject("noteBluetoothOffLocked",statsImpl);
    }
    
    public void noteBluetoothOnLocked(){
        invokeObject("noteBluetoothOnLocked",statsImpl);
    }
    
    public void notePhoneOffLocked(){
        invokeObject("notePhoneOffLocked",statsImpl);
    }
    
    public void notePhoneOnLocked(){
        invokeObject("notePhoneOnLocked",statsImpl);
    }
    
    public void notePhoneSignalStrengthLocked(SignalStrength strength){
        invokeObject("notePhoneSignalStrengthLocked",statsImpl,strength);
    }
    
    public void noteScreenOffLocked(){
        invokeObject("noteScreenOffLocked",statsImpl);
    }
    
    public void noteScreenOnLocked(){
        invokeObject("noteScreenOnLocked",statsImpl);
    }
    
    public void noteStartGpsLocked(int uid){
        invokeObject("noteStartGpsLocked",statsImpl,uid);
    }
    
    public void noteStopGpsLocked(int uid){
        invokeObject("noteStopGpsLocked",statsImpl,uid);
    }
    
    public void readLocked(){
        invokeObject("readLocked",statsImpl);
    }
    
    public void setBtHeadset(BluetoothHeadset headset){
        invokeObject("setBtHeadset",statsImpl,headset);
    }
    
    public void setNumSpeedSteps(int steps){
        invokeObject("setNumSpeedSteps",statsImpl,steps);
    }
    
    public final void registerGetUidStats () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        // An empty signature selects the no-argument overload.
        cacheMethod(keyForTypes("getUidStats",signature),"getUidStats",signature);
    }
    
    public final void registerGetKernelWakelockStats () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("getKernelWakelockStats",signature),"getKernelWakelockStats",signature);
    }
    
    public final void registerComputeBatteryRealtime () throws NoSuchMethodException{
        // Long.TYPE and Integer.TYPE are the primitive long and int classes. Reflective lookups
        // match primitive parameters only through these, not through Long.class or Integer.class.
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("computeBatteryRealtime",signature),"computeBatteryRealtime",signature);
    }
    
    public final void registerComputeBatteryUptime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("computeBatteryUptime",signature),"computeBatteryUptime",signature);
    }
    
    public final void registerGetBatteryRealtime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE};
        cacheMethod(keyForTypes("getBatteryRealtime",signature),"getBatteryRealtime",signature);
    }
    
    public final void registerGetPhoneOnTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getPhoneOnTime",signature),"getPhoneOnTime",signature);
    }
    
    public final void registerGetGlobalWifiRunningTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getGlobalWifiRunningTime",signature),"getGlobalWifiRunningTime",signature);
    }
    
    public final void registerGetPhoneDataConnectionTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getPhoneDataConnectionTime",signature),"getPhoneDataConnectionTime",signature);
    }
    
    public final void registerGetPhoneSignalScanningTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getPhoneSignalScanningTime",signature),"getPhoneSignalScanningTime",signature);
    }
    
    public final void registerGetPhoneSignalStrengthTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getPhoneSignalStrengthTime",signature),"getPhoneSignalStrengthTime",signature);
    }
    
    
    
    public final void registerNotePhoneSignalStrengthLocked () throws NoSuchMethodException{
        Class[] signature = new Class[]{SignalStrength.class};
        cacheMethod(keyForTypes("notePhoneSignalStrengthLocked",signature),"notePhoneSignalStrengthLocked",signature);
    }
    
    
    public final void registerNotePhoneOnLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("notePhoneOnLocked",signature),"notePhoneOnLocked",signature);
    }
    
    public final void registerNotePhoneOffLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("notePhoneOffLocked",signature),"notePhoneOffLocked",signature);
    }
    
    public final void registerGetScreenOnTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getScreenOnTime",signature),"getScreenOnTime",signature);
    }
    
    public final void registerGetScreenBrightnessTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getScreenBrightnessTime",signature),"getScreenBrightnessTime",signature);
    }
    
    public final void registerGetWifiOnTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getWifiOnTime",signature),"getWifiOnTime",signature);
    }
    
    public void registerGetRadioDataUptime () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("getRadioDataUptime",signature),"getRadioDataUptime",signature);
    }
    
    public void registerNoteScreenOnLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("noteScreenOnLocked",signature),"noteScreenOnLocked",signature);
    }
    
    public void registerNoteScreenOffLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("noteScreenOffLocked",signature),"noteScreenOffLocked",signature);
    }
    
    public void registerGetProcessStatsLocked12 () throws NoSuchMethodException{
    	// Stored under a fixed key rather than one from keyForSignature, so the two overloads
    	// sharing the target name getProcessStatsLocked get separate entries. This key has to stay
    	// in step with the prefix used in getProcessStatsLocked(int, String).
    	cacheMethod("getProcessStatsLocked12", "getProcessStatsLocked", new Class[]{Integer.TYPE, String.class});
    }
    
    public void registerGetProcessStatsLocked22 () throws NoSuchMethodException{
        // Counterpart for the (String, int) overload, reached from getProcessStatsLocked(String,
        // int).
        cacheMethod("getProcessStatsLocked22", "getProcessStatsLocked",
                new Class[]{String.class, Integer.TYPE});
    }
    
    public void registerSetBtHeadset () throws NoSuchMethodException{
        Class[] signature = new Class[]{BluetoothHeadset.class};
        cacheMethod(keyForTypes("setBtHeadset",signature),"setBtHeadset",signature);
    }
    
    public void registerSetNumSpeedSteps () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("setNumSpeedSteps",signature),"setNumSpeedSteps",signature);
    }
    
    public void registerGetBluetoothOnTime () throws NoSuchMethodException{
        Class[] signature = new Class[]{Long.TYPE, Integer.TYPE};
        cacheMethod(keyForTypes("getBluetoothOnTime",signature),"getBluetoothOnTime",signature);
    }
    
    public void registerGetBluetoothPingCount () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("getBluetoothPingCount",signature),"getBluetoothPingCount",signature);
    }
    
    
    
    public final void registerNoteStartGpsLocked () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("noteStartGpsLocked",signature),"noteStartGpsLocked",signature);
    }
    
    public final void registerNoteStopGpsLocked () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("noteStopGpsLocked",signature),"noteStopGpsLocked",signature);
    }
    
    
    
    public final void registerReadLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("readLocked",signature),"readLocked",signature);
    }
    
    // Bluetooth methods
    public void registerNoteBluetoothOnLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("noteBluetoothOnLocked",signature),"noteBluetoothOnLocked",signature);
    }
    
    public void registerNoteBluetoothOffLocked () throws NoSuchMethodException{
        Class[] signature = new Class[0];
        cacheMethod(keyForTypes("noteBluetoothOffLocked",signature),"noteBluetoothOffLocked",signature);
    }
    
   
    public void registerGetTotalTcpBytesReceived () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("getTotalTcpBytesReceived",signature),"getTotalTcpBytesReceived",signature);
    }
    
    public void registerGetTotalTcpBytesSent () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("getTotalTcpBytesSent",signature),"getTotalTcpBytesSent",signature);
    }
    
    public void registerGetMobileTcpBytesReceived () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("getMobileTcpBytesReceived",signature),"getMobileTcpBytesReceived",signature);
    }
    
    public void registerGetMobileTcpBytesSent () throws NoSuchMethodException{
        Class[] signature = new Class[]{Integer.TYPE};
        cacheMethod(keyForTypes("getMobileTcpBytesSent",signature),"getMobileTcpBytesSent",signature);
    }
}
