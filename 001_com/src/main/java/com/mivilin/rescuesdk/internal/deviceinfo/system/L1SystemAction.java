/*
 * Collects one L1SystemActionData snapshot of the device by asking injected services for OS,
 * device detail, memory, storage, screen and mobile line information. getData fills each section
 * in turn through each section type's own factory or fill method, and the collectors are shared
 * only through the constructor-injected fields. A storage read failure is logged and does not stop
 * the other sections from being filled.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.system;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;
import com.mivilin.rescuesdk.internal.deviceinfo.DetailedDeviceActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.display.DisplaySettings;
import com.mivilin.rescuesdk.internal.deviceinfo.memory.BasicMemoryActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.BasicLineInfoActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.LineInfoService;
import com.mivilin.rescuesdk.internal.deviceinfo.os.BasicOsData;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageActionDataItem;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageInfoCollector;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;

import org.slf4j.Logger;

public class L1SystemAction implements ChatActionDataService {

  private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

  private final BasicDeviceInfo deviceInfo;
  private final DisplaySettings displaySettings;
  private final LineInfoService lineInfoService;
  private final OsInfo osInfo;
  private final StorageInfoCollector storageInfoCollector;

  @Inject
  public L1SystemAction(BasicDeviceInfo deviceInfo,
                        DisplaySettings displaySettings,
                        LineInfoService lineInfoService,
                        OsInfo osInfo,
                        StorageInfoCollector storageInfoCollector) {
    this.deviceInfo = deviceInfo;
    this.displaySettings = displaySettings;
    this.lineInfoService = lineInfoService;
    this.osInfo = osInfo;
    this.storageInfoCollector = storageInfoCollector;
  }

  @Override
  public ChatActionData getData() {
    L1SystemActionData data = new L1SystemActionData();
    data.setOs(BasicOsData.create(deviceInfo, osInfo));
    data.setDetailedDevice(new DetailedDeviceActionData().loadFrom(deviceInfo));
    data.setMemory(new BasicMemoryActionData().fillFrom(deviceInfo.getMemoryInfo()));

    // Storage is the only section guarded here: if reading mount infos throws IOException, storage
    // stays null on the returned data, while screen and line info are still collected.
    try {
      data.setStorage(StorageActionDataItem.fromMountInfos(storageInfoCollector.getMountInfos()));
    } catch (IOException e) {
      logger.error("failed to read storage list");
    }

    // Screen data comes from DisplaySettings through ScreenActionData, not from BasicScreenData.
    data.setScreen(ScreenActionData.fromDisplaySettings(displaySettings));
    data.setLineInfo(new BasicLineInfoActionData().fillFrom(lineInfoService));
    return data;
  }

}
