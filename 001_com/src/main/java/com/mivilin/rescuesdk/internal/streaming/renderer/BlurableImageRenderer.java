/*
 * Frame callback target that also exposes a readable and settable alpha value.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface BlurableImageRenderer extends OldVRGui.Callbacks {

    void setAlpha(float alpha);

    float getAlpha();

}
