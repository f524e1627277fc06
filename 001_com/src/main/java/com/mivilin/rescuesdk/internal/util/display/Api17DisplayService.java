/*
 * Reports the full physical display size from getRealSize, which is available from API 17 and does
 * not subtract system decoration areas.
 */
package com.mivilin.rescuesdk.internal.util.display;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class Api17DisplayService extends DisplayServiceImpl {

	public Api17DisplayService(WindowManager windowManager) {
		super(windowManager);
	}

	@Override
	public int getHeight2() {
		Point size = new Point();
		windowManager.getDefaultDisplay().getRealSize(size);
		return size.y;
	}

	@Override
	public int getWidth2() {
		Point size = new Point();
		windowManager.getDefaultDisplay().getRealSize(size);
		return size.x;
	}

}
