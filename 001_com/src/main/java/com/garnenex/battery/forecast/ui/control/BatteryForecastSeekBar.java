/*
 * AppCompat seek bar that remembers the last drawable passed to setThumb and returns it from
 * getThumbDrawable; BatteryForecastControl reads it to find the thumb centre.
 */
package com.garnenex.battery.forecast.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

public class BatteryForecastSeekBar extends AppCompatSeekBar {
    /**
     * Null until setThumb first runs.
     */
    Drawable thumbDrawable;

    public BatteryForecastSeekBar(Context context) {
        super(context);
    }

    public BatteryForecastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryForecastSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        thumbDrawable = thumb;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }
}
