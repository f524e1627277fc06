package com.mivilin.rescuesdk.internal.deviceinfo.system;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DetailedDeviceActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.memory.BasicMemoryActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.BasicLineInfoActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.os.BasicOsData;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageActionDataItem;

/**
 * Holds the snapshot assembled by L1SystemAction. A field that is never set stays null, as storage
 * does when the mount list cannot be read.
 */
@DontSendIfDefault
public class L1SystemActionData extends ChatActionData {

  BasicOsData os;
  DetailedDeviceActionData detailedDevice;
  BasicMemoryActionData memory;
  /**
   * One item per mount. The setter keeps the passed array itself, so later changes to that array
   * show up here.
   */
  StorageActionDataItem[] storage;
  ScreenActionData screen;
  BasicLineInfoActionData lineInfo;

  /**
   * Sets the detailedDevice
   *
   * @param detailedDevice The detailedDevice data to set.
   */
  public void setDetailedDevice(DetailedDeviceActionData detailedDevice) {
    this.detailedDevice = detailedDevice;
  }

  /**
   * Sets the lineInfo
   *
   * @param lineInfo The lineInfo data to set
   */
  public void setLineInfo(BasicLineInfoActionData lineInfo) {
    this.lineInfo = lineInfo;
  }

  /**
   * Sets the memory
   *
   * @param memory The memory data to set
   */
  public void setMemory(BasicMemoryActionData memory) {
    this.memory = memory;
  }

  /**
   * Sets the OS
   *
   * @param os The OS data to set.
   */
  public void setOs(BasicOsData os) {
    this.os = os;
  }

  /**
   * Sets the screen
   *
   * @param screen The screen data to set
   */
  public void setScreen(ScreenActionData screen) {
    this.screen = screen;
  }

  /**
   * Sets the storage
   *
   * @param storage The storage Data to set
   */
  public void setStorage(StorageActionDataItem[] storage) {
    this.storage = storage;
  }
}
