package com.mivilin.rescuesdk.internal.streaming.renderer;

/**
 * Default factory that returns a new VideoBlurLevelControllerImpl on every call, one per renderer.
 */
public class VideoBlurLevelControllerFactoryImpl implements VideoBlurLevelControllerFactory {

    @Override
    public VideoBlurLevelController create(BlurableImageRenderer renderer) {
        return new VideoBlurLevelControllerImpl(renderer);
    }
}
