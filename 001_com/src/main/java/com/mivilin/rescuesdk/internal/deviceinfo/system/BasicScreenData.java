/*
 * Captures the width, height and pixel format of the display returned by a DisplayService into a
 * chat action data record, read once as a snapshot that does not follow later display changes.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.system;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;
import com.mivilin.rescuesdk.internal.util.display.Display;
import com.mivilin.rescuesdk.internal.util.display.DisplayService;

@DontSendIfDefault
@Line("SCREEN")
public class BasicScreenData extends ChatActionData {

  public static BasicScreenData fromDisplayService(DisplayService displayService) {
    BasicScreenData data = new BasicScreenData();

    Display display = displayService.getDisplay();
    data.width = display.getWidth();
    data.height = display.getHeight();
    // The depth field holds the pixel format value exactly as the display reports it.
    data.depth = display.getPixelFormat();

    return data;
  }

  @Line("WIDTH")
  int width;

  @Line("HEIGHT")
  int height;

  @Line("DEPTH")
  int depth;
}
