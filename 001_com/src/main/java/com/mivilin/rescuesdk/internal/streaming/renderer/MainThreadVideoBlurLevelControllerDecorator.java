/*
 * Runs enableBlur and disableBlur of a wrapped controller on the Android main thread. Each call
 * posts the wrapped method to a main-looper Handler and returns at once, so the change takes
 * effect later even when the caller is already on the main thread. The nested Factory wraps each
 * controller made by another factory in this decorator.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.os.Handler;
import android.os.Looper;

/**
 * Ensures that the underlying controller interacts with BlurableImageRenderer on main thread.
 */
public class MainThreadVideoBlurLevelControllerDecorator implements VideoBlurLevelController {

	final VideoBlurLevelController controller;
	
	public MainThreadVideoBlurLevelControllerDecorator(VideoBlurLevelController controller) {
		this.controller = controller;
	}

	@Override
	public void enableBlur() {
		// A new Handler per call is fine because all posts go to the same main looper queue and
		// therefore run in the order they were posted.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(controller::enableBlur);
	}

	@Override
	public void disableBlur() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(controller::disableBlur);
	}


	public static class Factory implements VideoBlurLevelControllerFactory {

		private VideoBlurLevelControllerFactory factory;

		public Factory(VideoBlurLevelControllerFactory factory) {
			this.factory = factory;
		}

		@Override
		public VideoBlurLevelController create(BlurableImageRenderer renderer) {
			VideoBlurLevelController delegateController = factory.create(renderer);
			return new MainThreadVideoBlurLevelControllerDecorator(delegateController);
		}
	}
}
