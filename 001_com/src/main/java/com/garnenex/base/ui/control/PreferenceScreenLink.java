/*
 * A settings entry that opens an activity when tapped; setTargetActivity supplies the activity
 * class, and the constructors only pass their arguments to Preference.
 */
package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;

public class PreferenceScreenLink extends Preference {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreferenceScreenLink(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PreferenceScreenLink(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreferenceScreenLink(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceScreenLink(Context context) {
        super(context);
    }

    /**
     * Replaces any click listener already set; a click starts the activity with an explicit intent
     * built from the preference's context and returns true to mark the click as handled.
     */
    public void setTargetActivity(final Class activity) {
        setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
            @Override
            public boolean onPreferenceClick(Preference p)
            {
                Context context = getContext();
                context.startActivity(new Intent(context, activity));
                return true;
            }
        });
    }
}
