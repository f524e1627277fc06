/*
 * Base activity that applies the app theme right after creation. It also offers action bar
 * helpers: showing the logo as the home icon, and tinting the bar with the theme's primary color
 * at a given alpha.
 */
package com.garnenex.base.ui.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnenex.base.helper.ThemeHelper;
import com.garvimex.android.R;

public abstract class ThemedActionBarActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ThemeHelper.applyTheme(this);
  }

  protected void showIcon() {
    // Setup the Actionbar for Home (icon in UI)
    this.getSupportActionBar().setDisplayShowHomeEnabled(true);
    this.getSupportActionBar().setIcon(R.drawable.actionbar_logo);
    this.getSupportActionBar().setLogo(R.drawable.actionbar_logo);

  }

  protected void setActionBarTransparency(int alpha) {
    // Reads colorPrimary from the current theme and falls back to opaque black when it is missing;
    // alpha runs from 0 (clear) to 255 (opaque), as ColorDrawable.setAlpha expects.
    int[] attrs = new int[] { io.intercom.android.R.attr.colorPrimary };
    TypedArray a = this.getTheme().obtainStyledAttributes(attrs);

    int primaryColor = a.getColor(0, 0xff000000);
    a.recycle();

    ColorDrawable tintedColor = new ColorDrawable(primaryColor);
    tintedColor.setAlpha(alpha);
    getSupportActionBar().setBackgroundDrawable(tintedColor);
  }
}
