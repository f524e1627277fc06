package com.minonia.nab.vox.sync.engine.parser;

/**
 * The SyncML device information (DevInf) that the client sends in a Put or Results and reads back
 * from the server. Strings start null and the writer leaves them out; dataStores starts null.
 */
public class TDevInf {
   public String dtdVersion;
   public String manufacturer;
   public String model;
   public String oem;
   public String firmwareVersion;
   public String softwareVersion;
   public String hardwareVersion;
   public String deviceId;
   public String deviceType;
   public boolean utc;
   public boolean supportsLargeObjs;
   public boolean supportsNumberOfChanges;
   public TDataStore[] dataStores;
}
