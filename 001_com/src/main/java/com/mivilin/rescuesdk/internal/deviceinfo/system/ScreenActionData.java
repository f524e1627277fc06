package com.mivilin.rescuesdk.internal.deviceinfo.system;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;
import com.mivilin.rescuesdk.internal.deviceinfo.display.DisplaySettings;

/**
 * The screen settings of the system snapshot: adaptive brightness and the screen timeout in
 * milliseconds (-1 when the setting was not found).
 */
@Line("SCREEN")
public class ScreenActionData extends ChatActionData {

  @Line("AUTOBRIGHTNESS")
  boolean autoBrightness;

  @Line("SCREENTIMEOUT")
  long screenTimeout;

  public static ScreenActionData fromDisplaySettings(DisplaySettings displaySettings) {
    ScreenActionData data = new ScreenActionData();
    data.autoBrightness = displaySettings.isAutoBrightness();
    data.screenTimeout = displaySettings.getScreenTimeout();
    return data;
  }
}
