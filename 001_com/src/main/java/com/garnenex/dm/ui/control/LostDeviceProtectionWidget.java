package com.garnenex.dm.ui.control;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * The lost device row: the verdict, a line that says which service is off, and the last known
 * position once the checks pass.
 */
public class LostDeviceProtectionWidget extends ProtectionFeatureItem {
    private final TextView servicesDisabledView;
    private final TextView locationView;

    public LostDeviceProtectionWidget(Context context) {
        this(context, null);
    }

    public LostDeviceProtectionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        servicesDisabledView = new TextView(context);
        locationView = new TextView(context);
        textColumn.addView(servicesDisabledView);
        textColumn.addView(locationView);
    }

    public void setServicesDisabledTextView(String text) {
        servicesDisabledView.setText(text);
    }

    /**
     * A passing check clears the line about a disabled service.
     */
    @Override
    public void setPassFailState(boolean pass) {
        super.setPassFailState(pass);
        servicesDisabledView.setVisibility(pass ? GONE : VISIBLE);
        locationView.setVisibility(pass ? VISIBLE : GONE);
    }

    public void updateLocation(Location location) {
        locationView.setText(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
    }
}
