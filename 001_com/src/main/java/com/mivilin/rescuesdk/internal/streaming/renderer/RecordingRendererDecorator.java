/*
 * A BlurableGlRenderer that can repeat the calls it has seen onto another renderer.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface RecordingRendererDecorator extends BlurableGlRenderer {
	void replayTo(BlurableGlRenderer another);
}
