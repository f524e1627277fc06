/*
 * Hosts a DiagnosticDial with one radio button per dial state and a separate scan-item button, so
 * each dial transition can be triggered by hand. onCreate builds the scan titles, wraps the system
 * PowerManager and wires every control to the matching dial call. Every transition callback does
 * nothing. onResume waits for a layout pass and then checks the radio button matching the dial's
 * current state, using radioButtonForState to turn the integer state into a button. The ids in
 * radioButtonForState and in the click wiring must name the same buttons, or the two directions
 * disagree.
 */
package com.garnenex.dev.ui;

import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.activity.ThemedActionBarActivity;
import com.garnenex.base.ui.control.DiagnosticDial;
import com.garnenex.base.voip.PowerSaveState;
import com.garnenex.base.voip.PowerSaveStateImpl;
import com.garnenex.common.util.UICallback;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticDialControlTestActivity extends ThemedActionBarActivity
{
    private static final LogTag log = new LogTag(DiagnosticDialControlTestActivity.class);
	
	/**
	 * Titles handed to the dial when scanning starts; filled once in onCreate with the ten strings
	 * below, in that order.
	 */
	private List<String> scanItemTitles;
	private DiagnosticDial dial;
	/**
	 * Wraps the system PowerManager and is queried on each scan-item press rather than cached, so
	 * the flag follows the current power-save setting.
	 */
	private PowerSaveState powerInfo;

	public DiagnosticDialControlTestActivity()
	{
		scanItemTitles = new ArrayList<>();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        powerInfo = new PowerSaveStateImpl((PowerManager) getSystemService(POWER_SERVICE));
		// Ten titles are added. The lost-device scan text sits at the first and eighth positions,
		// so the dial receives it twice.
		scanItemTitles.add(getResources().getString(R.string.alert_lost_device_scan_text));
		scanItemTitles.add(getResources().getString(R.string.app_data_usage));
		scanItemTitles.add(getResources().getString(R.string.app_battery_usage));
		scanItemTitles.add(getResources().getString(R.string.alert_app_update));
		scanItemTitles.add(getResources().getString(R.string.battery_health));
		scanItemTitles.add(getResources().getString(R.string.charge_irregular));
		scanItemTitles.add(getResources().getString(R.string.data_plan_overage));
		scanItemTitles.add(getResources().getString(R.string.alert_lost_device_scan_text));
		scanItemTitles.add(getResources().getString(R.string.antivirus));
		scanItemTitles.add(getResources().getString(R.string.health_item_temperature));

		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.activity_control_test_diagnostic_dial);
	
	    dial = (DiagnosticDial) findViewById(R.id.activity_control_test_diagnostic_dial_dial);
	
	    // Each state button follows the same pattern: the transition runs only when the click
	    // leaves the button checked, and its completion callback is empty.
	    findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_scanning_inactive)
	            .setOnClickListener(new View.OnClickListener()
	            {
		            @Override
		            public void onClick(View v)
		            {
		    	        if (((RadioButton)v).isChecked())
		    	        {
		    	        	dial.setScanningInactive(new UICallback<Void>()
                            {

                                @Override
                                protected void onComplete(Void result)
                                {
                                    // Nothing to do when the transition completes
                                }
                            });
		    	        }
		            }
	            });
	
	    findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_scanning)
	            .setOnClickListener(new View.OnClickListener()
	            {
		            @Override
		            public void onClick(View v)
		            {
		    	        if (((RadioButton)v).isChecked())
		    	        {
		    	        	// Passes the shared title list, so the dial scans the ten titles
		    	        	// prepared in onCreate.
		    	        	dial.startScanning(scanItemTitles, new UICallback<Void>()
                            {

                                @Override
                                protected void onComplete(Void result)
                                {
                                    // Nothing to do when the transition completes
                                }

                            });
		    	        }	
		            }
	            });
		
	    findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_ok)
	            .setOnClickListener(new View.OnClickListener()
	            {
		            @Override
		            public void onClick(View v)
		            {
		    	        if (((RadioButton)v).isChecked())
		    	        {
		    	        	dial.showOk(new UICallback<Void>()
                            {

                                @Override
                                protected void onComplete(Void result)
                                {
                                    // Nothing to do when the transition completes
                                }
                            });
		    	        }
		            }
	            });
		
	    findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_ok_inactive)
	            .setOnClickListener(new View.OnClickListener()
	            {
		            @Override
		            public void onClick(View v)
		            {
		    	        if (((RadioButton)v).isChecked())
		    	        {
		    	        	dial.setOkInactive(new UICallback<Void>()
                            {

                                @Override
                                protected void onComplete(Void result)
                                {
                                    // Nothing to do when the transition completes
                                }
                        });
		    	        }
		            }
	            });
		
	    findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_alert)
	            .setOnClickListener(new View.OnClickListener()
	            {
		            @Override
		            public void onClick(View v)
		            {
		    	        if (((RadioButton)v).isChecked())
		    	        {
		    	        	dial.showAlert(1, new UICallback<Void>()
                            {

                                @Override
                                protected void onComplete(Void result)
                                {
                                    // Nothing to do when the transition completes
                                }
                            });
		    	        }
		            }
	            });
		
	    findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_alert_inactive)
	            .setOnClickListener(new View.OnClickListener()
	            {
		            @Override
		            public void onClick(View v)
		            {
		    	        if (((RadioButton)v).isChecked())
		    	        {
		    	        	dial.setAlertInactive(new UICallback<Void>()
                            {

                                @Override
                                protected void onComplete(Void result)
                                {
                                    // Nothing to do when the transition completes
                                }
                            });
		    	        }
		            }
	            });	
		
	    // This is not a radio button, so there is no checked-state test and scanItem runs on every
	    // press.
	    findViewById(R.id.activity_control_test_diagnostic_dial_scan_item_button)
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The power-save flag is read at the moment of the press and passed after
                        // the callback.
                        dial.scanItem(new UICallback<Void>()
                        {

                            @Override
                            protected void onComplete(Void result)
                                      {
                                          // Nothing to do when the animation completes
                                      }
                                  },
                                powerInfo.isPowerSaveEnabled());
                    }
                });
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// The dial's state is read only after a layout pass has completed. setChecked does not
		// fire the OnClickListeners above, so syncing the buttons never re-runs a transition.
		dial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
	    {
	        @Override
	        public void onGlobalLayout()
	        {
	            RadioButton rb = radioButtonForState(dial.getState());
	            rb.setChecked(true);
	                
	            // Removing the listener makes the sync run once per resume; the next onResume
	            // registers a fresh one.
	            dial.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	        }
	    });
	}
	
	/**
	 * Maps the dial's integer state to its radio button: 0 scanning, 1 scanning inactive, 2 ok, 3
	 * ok inactive, 4 alert, 5 alert inactive. For example, a dial in state 3 checks the
	 * ok-inactive button.
	 */
	private RadioButton radioButtonForState(int state)
	{
		switch (state)
		{
		case 0:
			return (RadioButton)findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_scanning);
		case 1:
			return (RadioButton)findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_scanning_inactive);
		case 2:
			return (RadioButton)findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_ok);
		case 3:
			return (RadioButton)findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_ok_inactive);
		case 4:
			return (RadioButton)findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_alert);
		case 5:
			return (RadioButton)findViewById(R.id.activity_control_test_diagnostic_dial_state_radio_button_alert_inactive);
		default:
			// Any other state throws here, inside onGlobalLayout during the sync started by
			// onResume.
			throw new IllegalArgumentException("No radio button mapping for diagnostic dial state, " + state);
		}	
	}
}
