/*
 * Compound forecast widget: it inflates a layout holding a battery level indicator, a depletion
 * estimate, a charge-time label and a slider, and keeps them in step with each ForecastData passed
 * to updateForecast. updateForecast sets the indicator and estimate, switches the slider between
 * an enabled state and a parked disabled state based on the target level, and then moves the
 * charge-time label under the slider thumb. Slider drag events go to the listener the owner passes
 * to setOnSeekBarChangeListener. The control keeps no forecast state between calls.
 */
package com.garnenex.battery.forecast.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.battery.forecast.model.ForecastData;
import com.garnenex.common.util.TimeUtils;
import com.garvimex.android.R;

public class BatteryForecastControl extends LinearLayout {

    /**
     * Context from the constructor, kept for the resource, colour and theme lookups made after
     * construction.
     */
    private Context context;
    private BatteryLevelIndicator levelIndicator;
    private TextView estimateText;
    private TextView chargeTimeText;
    private BatteryForecastSeekBar seekBar;

    public BatteryForecastControl(Context context) {
        this(context, null);
    }

    public BatteryForecastControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BatteryForecastControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Both attribute-taking constructors run this, and the one-argument constructor delegates to
     * one of them. The lookups rely on inflate having already attached the layout to this view,
     * and any id the layout lacks leaves its field null.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.battery_forecast_control, this);
        this.context = context;
        levelIndicator = (BatteryLevelIndicator) findViewById(R.id.battery_forecast_level_indicator);
        estimateText = (TextView) findViewById(R.id.battery_forecast_estimate);
        chargeTimeText = (TextView) findViewById(R.id.battery_forecast_charge_time);
        seekBar = (BatteryForecastSeekBar) findViewById(R.id.battery_forecast_slider);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        }
    }

    /**
     * data and data.depletionDate must be non-null. A target level of 1 or more switches the slider to
     * its disabled "full" look. Anything lower restores the themed look and shows the charge time.
     */
    public void updateForecast(@FloatRange(from = 0.0, to = 1.0) float targetBatteryLevel, ForecastData data) {

        // The indicator fill and the estimate colour both use the level after charging, not the
        // targetBatteryLevel argument.
        double currentLevel = data.batteryLevelAfterCharging;
        levelIndicator.setBatteryLevel((float) currentLevel);
        levelIndicator.invalidate();

        // Fills the {day} and {time} placeholders of the string resource with the relative day of
        // the depletion date and its 12-hour clock time.
        String dateText = getResources().getString(R.string.battery_forecast_dead_time).replace("{day}", TimeUtils.futureDay(context, data.depletionDate.getTime())).replace("{time}", TimeUtils.getSimpleDateWithLocale("h:mm a").format(data.depletionDate));
        estimateText.setText(dateText);
        estimateText.setTextColor(ContextCompat.getColor(context, colorForLevel((float) currentLevel)));
        // Captured before either branch swaps the progress drawable, so the replacement is given
        // the same rectangle at the end instead of keeping its own bounds.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        if (isFull(targetBatteryLevel)) {
            // Disable the seekbar when battery reaches 100%
            seekBar.setEnabled(false);
            // Park the thumb in the middle of the track
            seekBar.setProgress((int) (0.5f * seekBar.getMax()));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_horizontal_disabled));
            chargeTimeText.setText(R.string.forecast_full);
            chargeTimeText.setTextColor(ContextCompat.getColor(context, R.color.light_accent));
            chargeTimeText.setBackgroundResource(R.drawable.roundrect_stroke_light_accent);
        } else {
            // Undoes the disabled look of a previous full call: themed drawable here, and
            // theme-styled charge text in updateChargeTime.
            seekBar.setEnabled(true);
            seekBar.setProgressDrawable(ThemeHelper.resolveDrawable(context, R.attr.progressHorizontal));
            updateChargeTime(data.chargingDuration);
            
        }
        seekBar.getProgressDrawable().setBounds(bounds);
        // Must run last, because it reads isEnabled and the thumb bounds set above to choose where
        // the label goes.
        layoutChargeTime();
    }

    @ColorRes
    private int colorForLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        // Both thresholds are inclusive: 0.15 or lower gives primary_alert, 0.85 or higher gives
        // help, and a value between them, such as 0.5, gives alert.
        return (Float.compare(level, 0.15f) <= 0) ? R.color.primary_alert : (Float.compare(level, 0.85f) >= 0) ? R.color.help : R.color.alert;
    }

    /**
     * Float.compare ranks NaN above 1, so a NaN target also counts as full.
     */
    private boolean isFull(@FloatRange(from = 0.0, to = 1.0) float batteryLevel) {
        return Float.compare(batteryLevel, 1f) >= 0;
    }

    private void updateChargeTime(long chargeTimeMillis) {
        String chargeTimeString = TimeUtils.humanFormatHourMinute(context, chargeTimeMillis);
        chargeTimeText.setText(chargeTimeString);
        chargeTimeText.setTextColor(ThemeHelper.anchorColor(context));
        chargeTimeText.setBackgroundResource(ThemeHelper.resolveResourceId(context, R.attr.forecastChargeTimeBackground));
    }

    /**
     * The label is a fixed 180 dp box whose margins follow the thumb centre. Widths come from the
     * last layout pass, so before the first layout they are 0 and the left branch runs. Example:
     * padding 20, label 100, thumb at 200, slider 600 wide (560 inner). 200-50 exceeds 20 and
     * 50+200 is under 560, so the centre branch sets a left margin of 160 and a right margin of
     * 20. A thumb at 540 gives 590, which is not under 560, so the label goes right.
     */
    private void layoutChargeTime() {
        int width = ViewUtils.dpToPx(context.getResources(), 180);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        int thumbX = seekBar.getThumbDrawable().getBounds().centerX();
        int paddingSize = seekBar.getPaddingLeft();
        int chargeTimeWidth = chargeTimeText.getWidth();
        int seekBarWidth = seekBar.getWidth() - seekBar.getPaddingRight() - seekBar.getPaddingLeft();

        if (!seekBar.isEnabled()) {
            // When disabled, center the text in the parent.
            params.gravity = Gravity.CENTER;
        } else if ((thumbX - (chargeTimeWidth / 2)) <= paddingSize || chargeTimeWidth == 0 || seekBar.getWidth() == 0) {
            // When thumb is near the left, position the text at the left of the parent
            // with left padding.
            params.setMargins(paddingSize, 0, 0, 0);
        } else if (((chargeTimeWidth / 2) + thumbX) < seekBarWidth) {
            // When thumb is in the center of parent, position the text just under the thumb.
            params.setMargins(thumbX - (chargeTimeWidth / 2) + (paddingSize / 2), 0, paddingSize, 0);
        } else {
            // When thumb is near the right, position the text at the right of the parent
            // with right padding.
            params.gravity = Gravity.RIGHT;
            params.setMargins(0, 0, paddingSize, 0);
        }
        chargeTimeText.setLayoutParams(params);
    }

}
