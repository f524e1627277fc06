/*
 * Developer screen for exercising a ProgressButton by hand. A radio group switches the button
 * between its states, and a seek bar drives its progress. Views are looked up and listeners
 * attached in onCreateView, so each recreated view gets fresh bindings.
 */
package com.garnenex.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.garnenex.base.ui.control.ProgressButton;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garvimex.android.R;

public class ProgressButtonTest extends BaseActionBarFragment {
  @Override
  public int getLayoutResId() {
    return R.string.test;
  }

  @Override
  public String getTitle() {
    return null;
  }

  ProgressButton progressButton;
  RadioGroup stateGroup;
  SeekBar progressBar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view returned by the superclass is discarded; only the layout inflated below is
    // returned.
    super.onCreateView(inflater, container, savedInstanceState);

    View rootView = inflater.inflate(R.layout.progress_button_test,
            container, false);

    progressButton = (ProgressButton) rootView.findViewById(R.id.progress_button);
    stateGroup = (RadioGroup) rootView.findViewById(R.id.progress_state_group);
    progressBar = (SeekBar) rootView.findViewById(io.intercom.android.R.id.progress_bar);

    stateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to one button state, and an id not listed leaves the state unchanged.
        switch (checkedId) {
          case io.intercom.android.R.id.start:
            progressButton.setState(ProgressButton.ButtonState.STARTING);
            break;
          case R.id.disable:
            progressButton.setState(ProgressButton.ButtonState.DISABLED);
            break;
          case R.id.ready:
            progressButton.setState(ProgressButton.ButtonState.READY);
            break;
          case R.id.progress:
            progressButton.setState(ProgressButton.ButtonState.IN_PROGRESS);
            break;
          case R.id.finish:
            progressButton.setState(ProgressButton.ButtonState.FINISHED);
            break;
          case R.id.fail:
            progressButton.setState(ProgressButton.ButtonState.FAILED);
            break;
        }
      }
    });

    progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Divides by 100, so a progress of 42 becomes 0.42 and a progress of 100 becomes 1.0.
        progressButton.setCurrentProgress((float)progress / 100f);
      }

      // Only the progress value matters, so the touch-tracking callbacks are left empty.
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    return rootView;
  }

}
