/*
 * Abstract base for one battery-boost row: an icon, title, subtitle and switch inflated from a
 * shared layout. Subclasses supply the icon and the analytics name, and set the title. The switch
 * is inverted: unchecked means boosted and checked means unboosted. Tapping it logs analytics,
 * tells the listeners and disables the switch. The switch comes back only when the owner calls
 * setBoosted or setUnboosted.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BatteryBoostControl extends FrameLayout {

    protected ImageView icon;
    protected TextView title;
    protected TextView subtitle;
    protected SwitchCompat toggle;
    /**
     * Index 0 holds the boosted color and index 1 the unboosted color. statusTexts uses the same
     * indexing.
     */
    protected int[] colors;
    protected String[] statusTexts;
    private List<ToggleListener> listeners;

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The switch has already flipped when onClick runs, so checked here means the user
            // just turned boosting off: the listeners hear that a boosted control was tapped.
            if (toggle.isChecked()) {
                // trackToggle inverts its flag, so a checked switch is logged with ON_OFF "On".
                trackToggle(false);
                for (ToggleListener listener : listeners) {
                    listener.onBoosted();
                }
            } else {
                trackToggle(true);
                for (ToggleListener listener : listeners) {
                    listener.onUnboosted();
                }
            }
            // This blocks repeat taps until the owner applies the new state through setBoosted or
            // setUnboosted, both of which re-enable the switch.
            toggle.setEnabled(false);
        }
    };

    public BatteryBoostControl(Context context) {
        this(context, null, 0);
    }

    public BatteryBoostControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryBoostControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @TargetApi(value = 21)
    public BatteryBoostControl(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    /**
     * The layout must be inflated before the findViewById calls. getIconRes runs inside the base
     * constructor, before any subclass fields are set, so overrides must not rely on instance
     * state.
     */
    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.battery_boost_control, this);
        icon = (ImageView) findViewById(R.id.battery_boost_control_icon);
        icon.setImageResource(getIconRes());
        title = (TextView) findViewById(R.id.battery_boost_control_title);
        subtitle = (TextView) findViewById(R.id.battery_boost_control_subtitle);
        toggle = (SwitchCompat) findViewById(R.id.battery_boost_control_toggle);
        toggle.setOnClickListener(toggleClickListener);

        // The TypedArray is recycled right after the colors are copied out of it, and must not be
        // used after that.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.battery_boost_control, defStyle, 0
        );
        readColors(a);
        a.recycle();
        loadStatusTexts();
        listeners = new ArrayList<ToggleListener>();
    }

    /**
     * Reads styleable indices 0 and 1, falling back to the light_accent and alert colors when an
     * attribute is absent.
     */
    private void readColors(TypedArray a) {
        colors = new int[2];
        colors[0] = a.getColor(0,
                getResources().getColor(R.color.light_accent)
        );
        colors[1] = a.getColor(1,
                getResources().getColor(R.color.alert)
        );
    }

    private void loadStatusTexts() {
        statusTexts = new String[2];
        statusTexts[0] = getResources().getString(R.string.boost_saving_power);
        statusTexts[1] = getResources().getString(R.string.boost_consuming_power);
    }

    /**
     * Boosted shows as an unchecked switch, paired with the index-0 text and color.
     */
    public void setBoosted() {
        subtitle.setText(statusTexts[0]);
        subtitle.setTextColor(colors[0]);
        toggle.setChecked(false);
        toggle.setEnabled(true);
    }

    public void setUnboosted() {
        subtitle.setText(statusTexts[1]);
        subtitle.setTextColor(colors[1]);
        toggle.setChecked(true);
        toggle.setEnabled(true);
    }

    /**
     * The inverse of the checked state, matching setBoosted and setUnboosted.
     */
    public boolean isBoosted() {
        return !toggle.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        toggle.setEnabled(enabled);
    }

    /**
     * This reports the switch rather than the frame. After a tap disables the switch, the whole
     * control reads as disabled even though the frame itself stays enabled.
     */
    @Override
    public boolean isEnabled() {
        return toggle.isEnabled();
    }

    /**
     * toggleOn true is logged as "Off" and false as "On". WHICH comes from the subclass's
     * getTypeName.
     */
    private void trackToggle(boolean toggleOn) {
        Analytic analytic = new Analytic.Builder()
                .withEvent(Analytic.Event.BATTERY_BOOST_TOGGLED)
                .withProperty(Analytic.Property.WHICH, getTypeName())
                .withProperty(Analytic.Property.ON_OFF, toggleOn ? "Off" : "On")
                .build();
        LeanServices.getAnalytics(getContext()).track(analytic);
    }

    protected abstract int getIconRes();

    protected abstract String getTypeName();

    public void addListener(ToggleListener listener) {
        listeners.add(listener);
    }

    /**
     * Callbacks run on each switch tap, in the order the listeners were added.
     */
    public interface ToggleListener {

        void onBoosted();

        void onUnboosted();
    }
}
