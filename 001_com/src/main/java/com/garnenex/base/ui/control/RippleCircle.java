package com.garnenex.base.ui.control;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.garnenex.base.ui.util.ViewUtils;

/**
 * Circle painter which also draws fading rings inside and outside the circle, giving the
 * illusion of a ripple.
 */
public class RippleCircle extends CirclePainter {
    private float ringWidth;

    public RippleCircle(Resources resources) {
        ringWidth = ViewUtils.dpToPxFloat(resources, 0.5f);
    }
    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }

    public float getRingWidth() {
        return ringWidth;
    }

    /** The circle's radius when it stands still, the rings around it left out. */
    public void setMaxRadius(float maxRadius) {
        setRadius(maxRadius);
    }

    public float getCurrentRadius() {
        return radius;
    }

    public float getMaxRadius() {
        // Seven ring widths, e.g. 3.5dp for 0.5dp rings.
        return ringWidth * 7f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            float ringRadius1 = radius + ringWidth;
            float ringRadius2 = radius - ringWidth;

            paint.setStrokeWidth(ringWidth);
            // Eight passes with alpha 115, 100, ... 10, each pair one ring width further out and
            // in.
            for (int i = 115; i > 0; i -= 15) {
                paint.setAlpha(i);
                canvas.drawCircle(center.x, center.y, ringRadius1, paint);
                canvas.drawCircle(center.x, center.y, ringRadius2, paint);
                ringRadius1 += ringWidth;
                ringRadius2 -= ringWidth;
            }
            // The main circle goes on top. CirclePainter.draw resets alpha to 255 and restores the
            // stroke width.
            super.draw(canvas);
        }
    }


}
