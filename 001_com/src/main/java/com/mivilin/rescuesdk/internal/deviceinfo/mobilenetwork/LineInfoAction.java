/*
 * Fills a fresh LineInfoActionData from the injected LineInfoService on each getData call and
 * returns it. That fill covers the phone and subscriber values plus device ID, network type and
 * operator name.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;

public class LineInfoAction implements ChatActionDataService {

    private LineInfoService lineInfoService;

    @Inject
    public LineInfoAction(LineInfoService lineInfoService) {
        this.lineInfoService = lineInfoService;
    }

    @Override
    public ChatActionData getData() {
        LineInfoActionData lineInfoActionData = new LineInfoActionData();
        return lineInfoActionData.fillFrom(lineInfoService);
    }

}
