/*
 * Holds DecoratorBuilder decorations that wrap a BlurableImageRenderer. PersitingDecoration reuses
 * one decorator and points it at whichever renderer it is given. ResolutionReporterDecoration
 * builds a new decorator on each call, which forwards to the given renderer and reports resolution
 * to its listener.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.rescuesdk.internal.streaming.renderer.BlurableImageRenderer;
import com.mivilin.rescuesdk.internal.streaming.renderer.ImagePersistingRendererDecorator;
import com.mivilin.rescuesdk.internal.streaming.renderer.ResolutionListener;
import com.mivilin.rescuesdk.internal.streaming.renderer.ResolutionReporterRendererDecorator;
import com.mivilin.rescuesdk.internal.utils.DecoratorBuilder;

public class RendererDecorations {

    public static class PersitingDecoration implements DecoratorBuilder.Decoration<BlurableImageRenderer> {
        /**
         * One instance shares all decorate calls, so a second call also redirects the decorator
         * returned by the first.
         */
        ImagePersistingRendererDecorator decorator = new ImagePersistingRendererDecorator();
        @Override
        public BlurableImageRenderer decorate(BlurableImageRenderer renderer) {
            decorator.setRenderer(renderer);
            return decorator;
        }
    }

    public static class ResolutionReporterDecoration implements DecoratorBuilder.Decoration<BlurableImageRenderer> {
        private final ResolutionListener listener;

        public ResolutionReporterDecoration(ResolutionListener listener) {
            this.listener = listener;
        }

        @Override
        public BlurableImageRenderer decorate(BlurableImageRenderer decorated) {
            // A fresh decorator on each call leaves renderers wrapped earlier untouched.
            ResolutionReporterRendererDecorator decorator = new ResolutionReporterRendererDecorator();
            decorator.setRenderer(decorated);
            decorator.setResolutionListener(listener);
            return decorator;
        }
    }

}
