/*
 * Lets the user configure a data plan and sends them on to the forecast screen once the input is
 * saved. On creation, a DataPlanManager is built and each init method asks it to load a stored
 * value: the unlimited flag, the period start day, the data limit and the data used. Each callback
 * writes its value into the radio buttons, text fields and unit toggles. The fields
 * periodStartDay, activeColor and inactiveColor are shared by the listeners, the load callbacks,
 * the start-day dialog and the save handler. Tapping the complete action validates the text
 * fields, saves usage and then the plan type, and starts DataForecastActivity only if every step
 * succeeds.
 */
package com.garnenex.tabbedmore.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.dataplan.model.DataInput;
import com.garnenex.dataplan.validator.DataInputValidator;
import com.garnenex.dataplan.validator.DefaultDataInputValidator;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.base.util.Either;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.manager.DataPlanManager;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.tabbedmore.ui.activity.DataForecastActivity;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;
import com.garnenex.lean.UserMetricsTracker;
import com.garvimex.tools.DataMonitorApi;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Fragment for get Data Plan info and data limit input
 */

public class DataForecastSetupFragment extends BaseActionBarFragment {
    
    /**
     * Tags every error logged by the save handler with this class's simple name.
     */
    private static final LogHelper LOG                              = new LogHelper(DataForecastSetupFragment.class.getSimpleName());
    //Fragment title
    @Override
    public int getLayoutResId() {
        return R.string.data_manager;
    }
    
    /**
     * Set in onCreate from getActivity() and read by nearly every later step, so nothing here may
     * run before onCreate.
     */
    private Context         context;
    /**
     * Receives the plan size and usage attributes after a successful save.
     */
    private UserMetricsTracker analytics;
    /**
     * Resolved in initViews before any listener or load callback runs, because every one of them
     * colours labels with these two values.
     */
    int                     activeColor;                   //Active text color
    int                     inactiveColor;              //Inactive text color
    // UIs

    private RadioButton     monthlyRadioButton;
    private RadioButton     unlimitedRadioButton;
    
    /**
     * Shown when the monthly plan is checked and hidden when the unlimited plan is checked.
     */
    private LinearLayout    nextDataPeriodArea;
    private LinearLayout    dataLimitArea;
    
    private TextView        dataPeriodStartDate;
    /**
     * Day of month, starting at 1, used for the next data period. It is written only through
     * setPeriodStartDay, read when the dialog opens and passed to setMonthlyPlan on save.
     */
    int                     periodStartDay;
    /**
     * The limit and usage inputs each pair a text field with MB/GB toggles; the checked toggle
     * decides which DataUnits value the text is read in.
     */
    private EditText        data_limit_text;
    private RadioButton     data_limit_mb_unit;
    private RadioButton     data_limit_gb_unit;
    
    private EditText data_used_text;
    private RadioButton data_used_mb_unit;
    private RadioButton data_used_gb_unit;
    
    RelativeLayout          completeAction;
    
    /**
     * Created in onCreateView, so it exists before initViews starts the load calls that depend on
     * it.
     */
    private DataPlanManager dataPlanManager;
    
    // Main Functions
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        analytics = LeanServices.getUserMetrics(context);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.data_forecast_setup_layout, container, false);
        // Built before initViews because each init method calls a load method on this manager
        // right away.
        dataPlanManager = new DataPlanManager(GarviMexApi.getInstance(context).getDataMonitorApi(),new PreferenceHelper(context));
        // Get and initialize UIs
        initViews(view);
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        //Eliminate the auto focus of data input edit text
        data_limit_text.clearFocus();
        data_used_text.clearFocus();
    }
    
    @Override
    public String getTitle() {
        return("data_manager_setup");
    }
    
    /**
     * Get and initialize UIs of this fragment
     *
     * @param view root view of this fragment
     */
    private void initViews(View view) {
        // Every lookup must finish before the init calls at the end of this method, since they
        // attach listeners to these views and fill them in.
        monthlyRadioButton = (RadioButton) view.findViewById(R.id.monthly_radio_button);
        unlimitedRadioButton = (RadioButton) view.findViewById(R.id.unlimited_radio_button);
        
        nextDataPeriodArea = (LinearLayout) view.findViewById(R.id.next_data_period_area);
        dataPeriodStartDate = (TextView) view.findViewById(R.id.data_period_start_date);
        
        dataLimitArea = (LinearLayout) view.findViewById(R.id.data_limit_area);
        data_limit_text = (EditText) view.findViewById(R.id.data_limit_text);
        data_limit_mb_unit = (RadioButton) view.findViewById(R.id.data_limit_mb_unit);
        data_limit_gb_unit = (RadioButton) view.findViewById(R.id.data_limit_gb_unit);
        
        data_used_text = (EditText) view.findViewById(R.id.data_used_text);
        data_used_mb_unit = (RadioButton) view.findViewById(R.id.data_used_mb_unit);
        data_used_gb_unit = (RadioButton) view.findViewById(R.id.data_used_gb_unit);
        
        completeAction = (RelativeLayout) view.findViewById(R.id.data_setup_complete_action);
        
        // Initialize colors
        activeColor = ThemeHelper.accentColor(context);
        // Colours come after the view lookups and before the init calls, whose listeners and
        // callbacks read them.
        inactiveColor = ThemeHelper.resolveColorAttr(context, R.attr.lightAccent);
        
        // Plan type comes first, so its listeners are attached before a loaded value toggles the
        // buttons and sets which areas are visible.
        initDataPlanRadioButtons();
        initNextPeriodBeginAction();
        initDataLimitAction();
        initDataUsedAction();
        initDataPlanActions();
    }
    
    /**
     * Initialize actions of using monthly data plan or unlimited data plan
     */
    private void initDataPlanRadioButtons() {
        monthlyRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Picking the monthly plan shows both the start-day area and the limit area again
                // after the unlimited plan has hidden them.
                if (isChecked) {
                    monthlyRadioButton.setTextColor(activeColor);
                    
                    nextDataPeriodArea.setVisibility(View.VISIBLE);
                    dataLimitArea.setVisibility(View.VISIBLE);
                } else {
                    monthlyRadioButton.setTextColor(inactiveColor);
                }
            }
        });
        
        unlimitedRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An unlimited plan has no period or limit, so those input areas are removed from
                // the layout with GONE rather than just hidden.
                if (isChecked) {
                    unlimitedRadioButton.setTextColor(activeColor);
                    
                    nextDataPeriodArea.setVisibility(View.GONE);
                    dataLimitArea.setVisibility(View.GONE);
                } else {
                    unlimitedRadioButton.setTextColor(inactiveColor);
                }
            }
        });
        
        // The result is cast to Boolean and unboxed, so the manager is expected to deliver a
        // non-null Boolean.
        dataPlanManager.loadIsUnlimited(new UICallback() {
            @Override
            protected void onComplete(Object result) {
                applyUnlimitedState((Boolean)result);
            }
    
            // Sets both buttons explicitly so that exactly one is checked after loading. Each
            // change fires the listeners above, which update text colour and area visibility.
            protected void applyUnlimitedState(Boolean isUnlimited) {
                unlimitedRadioButton.setChecked(isUnlimited);
                monthlyRadioButton.setChecked(!isUnlimited);
            }
        });
    }
    
    
    /**
     * Initialize actions of setting next data period
     */
    private void initNextPeriodBeginAction() {
        // The result is cast to Integer, and -1 marks a start day that has not been stored yet.
        dataPlanManager.loadPeriodStartDay(new UICallback() {
            @Override
            protected void onComplete(Object result) {
                applyBeginDay((Integer)result);
            }
    
            protected void applyBeginDay(Integer beginDay) {
                // With no stored day, the period starts on today's day of month; on the 23rd, for
                // example, the label shows entry 23 of the day list.
                if (beginDay==-1){
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    setPeriodStartDay(currentDay);
                }
                else{
                    setPeriodStartDay(beginDay);
                }
            }
        });
        
        // The start-day label is the only way to open the day picker.
        dataPeriodStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPeriodStartDayDialog();
            }
        });
    }
    
    /**
     * Set day of next data period to target day and show this day in UI
     *
     * @param day day of month, starting at 1
     */
    private void setPeriodStartDay(int day) {
        // Keeps the field and the label in step, because the save handler reads the field and not
        // the label.
        periodStartDay = day;
        dataPeriodStartDate.setText(getPeriodStartDayText(periodStartDay));
    }
    
    /**
     * Get date string of day of next data period
     *
     * @param day day of month, starting at 1
     * @return the display text of the day
     */
    private String getPeriodStartDayText(int day) {
        // Converts the 1-based day to a 0-based array index, so day 15 reads entry 14. The day
        // must lie between 1 and the array length, or the lookup throws.
        return context.getResources().getStringArray(R.array.data_period_begins_day)[day - 1];
    }
    
    /**
     * Initialize actions of setting data limit
     */
    private void initDataLimitAction() {
        // Tapping the field empties it so a new number can be typed without deleting the loaded
        // value first.
        data_limit_text.setOnTouchListener(createInputTouchListener());
        dataPlanManager.loadDataLimit(new UICallback() {
            @Override
            protected void onComplete(Object result) {
                applyDataLimit((Long)result);
            }
    
            protected void applyDataLimit(Long dataLimit) {
                // A stored limit of zero or less is shown as 0.00 with GB selected.
                if (dataLimit <= 0) {
                    data_limit_text.setText(new DecimalFormat("0.00").format(0));
                    data_limit_gb_unit.setChecked(true);
                    data_limit_gb_unit.setTextColor(activeColor);
                    data_limit_mb_unit.setTextColor(inactiveColor);
                } else if (dataLimit < DataUnits.GB.getValue()) {
                    // A limit below one GB is shown in MB. Because the pattern "#.00" has no
                    // required integer digit, half an MB shows as ".50".
                    data_limit_text.setText(new DecimalFormat("#.00").format((double) dataLimit / DataUnits.MB.getValue()));
                    data_limit_mb_unit.setChecked(true);
                    data_limit_mb_unit.setTextColor(activeColor);
                    data_limit_gb_unit.setTextColor(inactiveColor);
                } else {
                    // A limit of one GB or more is shown in GB, so two and a half GB worth of data
                    // shows as "2.50".
                    data_limit_text.setText(new DecimalFormat("#.00").format((double) dataLimit / DataUnits.GB.getValue()));
                    data_limit_gb_unit.setChecked(true);
                    data_limit_gb_unit.setTextColor(activeColor);
                    data_limit_mb_unit.setTextColor(inactiveColor);
                }
            }
        });
        
        // Only the label colour changes here. The value in the text field is not converted when
        // the unit switches; it is read in the checked unit when the user saves.
        data_limit_mb_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data_limit_mb_unit.setTextColor(isChecked ? activeColor : inactiveColor);
            }
        });
        
        data_limit_gb_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data_limit_gb_unit.setTextColor(isChecked ? activeColor : inactiveColor);
            }
        });
    }
    
    /**
     * Initialize actions of setting data usage
     */
    private void initDataUsedAction() {
        dataPlanManager.loadDataUsage(new UICallback() {
            @Override
            protected void onComplete(Object result) {
                applyDataUsed((Long)result);
            }
    
            // Same thresholds and formatting as the data limit: zero or less shows 0.00 GB, under
            // one GB shows MB, otherwise GB.
            protected void applyDataUsed(Long rawUsage) {
                if (rawUsage <= 0) {
                    data_used_text.setText(new DecimalFormat("0.00").format(0));
                    data_used_gb_unit.setChecked(true);
                    data_used_gb_unit.setTextColor(activeColor);
                    data_used_mb_unit.setTextColor(inactiveColor);
                } else if (rawUsage < DataUnits.GB.getValue()) {
                    data_used_text.setText(new DecimalFormat("#.00").format((double) rawUsage / DataUnits.MB.getValue()));
                    data_used_mb_unit.setChecked(true);
                    data_used_mb_unit.setTextColor(activeColor);
                    data_used_gb_unit.setTextColor(inactiveColor);
                } else {
                    data_used_text.setText(new DecimalFormat("#.00").format((double) rawUsage / DataUnits.GB.getValue()));
                    data_used_gb_unit.setChecked(true);
                    data_used_gb_unit.setTextColor(activeColor);
                    data_used_mb_unit.setTextColor(inactiveColor);
                }
            }
        });
        
        data_used_text.setOnTouchListener(createInputTouchListener());

        data_used_mb_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data_used_mb_unit.setTextColor(isChecked ? activeColor : inactiveColor);
            }
        });
        
        data_used_gb_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data_used_gb_unit.setTextColor(isChecked ? activeColor : inactiveColor);
            }
        });
    }
    
    /**
     * Clears the EditText when it is tapped by user, and removes its error message on other touch events
     *
     * @return the touch listener for the data input fields
     */
    private View.OnTouchListener createInputTouchListener() {
        // One listener instance is created per input field, and the view is cast to EditText, so
        // it only suits text fields.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the finger-up of a tap clears the text. Every other touch event just clears
                // a leftover validation error.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((EditText) view).setText("");
                    // Reports the tap as a click so the view's click handling still runs when a
                    // touch listener is set.
                    view.performClick();
                } else {
                    ((EditText) view).setError(null);
                }
                // Returning false lets the EditText do its own touch handling, such as taking
                // focus and showing the keyboard.
                return false;
            }
        };
    }
    
    /**
     * Initialize actions when the setup is completed
     */
    private void initDataPlanActions() {
        completeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new validator is made on each tap; the handler keeps no validation state
                // between taps.
                DataInputValidator validator = new DefaultDataInputValidator();

                // Usage is validated for both plan types, so an invalid usage value is flagged
                // even when the monthly limit also fails.
                Either usageValidateResult = validator.validateUsage(new DataInput(data_used_text.getText().toString().trim(),
                        data_used_gb_unit.isChecked() ? DataUnits.GB : DataUnits.MB));
                
                // In Either, leftFlag true means failure and leftValue holds the error; on
                // success, rightValue holds the amount as a Long.
                if (usageValidateResult.leftFlag) {
                    data_used_text.setError(getString(R.string.data_plan_input_usage_error_message));
                }
                
                // The unlimited plan needs only a valid usage. The limit field is not validated
                // because its area is hidden.
                if (unlimitedRadioButton.isChecked()) { // Unlimited data plan
                    if (!usageValidateResult.leftFlag) {
                        try {
                            // Usage is stored before the plan type. If setUnlimitedPlan throws,
                            // the usage is already saved while the activity is not started.
                            dataPlanManager.setDataUsage(((Long) usageValidateResult.rightValue).longValue());
                            dataPlanManager.setUnlimitedPlan();
                            // Attributes are set only after both manager calls return without an
                            // exception.
                            analytics.setAttribute("Data plan size", "Unlimited");
                            analytics.setAttribute("Data plan usage", usageValidateResult.rightValue);
                            startDataForecastActivity();
                        } catch (DataMonitorApi.DataMonitorException ex) {
                            // On failure the user stays on this screen and no message is shown;
                            // the exception only reaches the log.
                            LOG.error("Could not complete unlimited data plan setup", ex);
                        }
                    }
                } else { // Monthly data plan
                    // The limit is validated only for a monthly plan, in the unit chosen by its
                    // own MB/GB toggle.
                    Either limitValidateResult = validator.validateLimit(new DataInput(data_limit_text.getText().toString().trim(),
                            data_limit_gb_unit.isChecked() ? DataUnits.GB : DataUnits.MB));
                    // limit input failed
                    if (limitValidateResult.leftFlag) {
                        // Only INVALID and EMPTY show a message; any other error value leaves the
                        // field without one. Nothing is saved while the limit fails, even if usage
                        // is valid.
                        if (limitValidateResult.leftValue == DataInput.InputError.INVALID) {
                            data_limit_text.setError(getString(R.string.data_plan_input_limit_error_message_invalid));
                        } else if (limitValidateResult.leftValue == DataInput.InputError.EMPTY) {
                            data_limit_text.setError(getString(R.string.data_plan_input_limit_error_message_empty));
                        }
                    } else if (!usageValidateResult.leftFlag) {
                        // Reached only when both the limit and the usage are valid.
                        try {
                            dataPlanManager.setDataUsage(((Long) usageValidateResult.rightValue).longValue());
                            // Uses the start day held in periodStartDay, which is updated only
                            // when the dialog's OK button is pressed.
                            dataPlanManager.setMonthlyPlan(periodStartDay, ((Long) limitValidateResult.rightValue).longValue());
                            analytics.setAttribute("Data plan size", limitValidateResult.rightValue);
                            analytics.setAttribute("Data plan usage", usageValidateResult.rightValue);
                            startDataForecastActivity();
                        } catch (DataMonitorApi.DataMonitorException ex) {
                            LOG.error("Could not complete monthly data plan setup", ex);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Start DataForecastActivity
     */
    private void startDataForecastActivity() {
        // Uses the activity context stored in onCreate and does not finish the current activity.
        context.startActivity(new Intent(context, DataForecastActivity.class));
    }
    
    //********* The following are dialog related methods **********/
    
    int selectedStartDay;
    
    /**
     * Create a dialog for select next start day
     */
    private void showPeriodStartDayDialog() {
        // The choice goes into selectedStartDay so that Cancel leaves periodStartDay as it was;
        // only OK copies it back.
        selectedStartDay = periodStartDay;
        // From Lollipop on, the framework dialog is built with the app's dialog style; older
        // versions use the support-library dialog, which takes no style here. Both branches build
        // the same list and buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_GarneNex_AlertDialog);
            
            // The list is pre-selected at periodStartDay - 1, matching the 0-based index used by
            // getPeriodStartDayText.
            AlertDialog dialog = builder.setTitle(context.getResources().getString(R.string.next_data_period))
                    .setSingleChoiceItems(R.array.data_period_begins_day, periodStartDay - 1, createDayChoiceListener())
                    .setPositiveButton(R.string.ok, createConfirmListener())
                    .setNegativeButton(R.string.cancel, createCancelListener())
                    .create();
            
            dialog.show();
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            
            android.support.v7.app.AlertDialog dialog = builder.setTitle(context.getResources().getString(R.string.next_data_period))
                    .setSingleChoiceItems(R.array.data_period_begins_day, periodStartDay - 1, createDayChoiceListener())
                    .setPositiveButton(R.string.ok, createConfirmListener())
                    .setNegativeButton(R.string.cancel, createCancelListener())
                    .create();
            
            dialog.show();
        }
    }
    
    /**
     * Set day of next data period to selected one
     *
     * @return the listener for the day choices
     */
    private DialogInterface.OnClickListener createDayChoiceListener() {
        // Every tap on a list item overwrites the pending choice, so the last tap before OK wins.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Turns the 0-based list position into a day of month, so the third entry gives
                // day 3.
                selectedStartDay = which + 1;
            }
        };
    }
    
    /**
     * Apply the setting change after user press OK
     *
     * @return the listener for the OK button
     */
    private DialogInterface.OnClickListener createConfirmListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Applies the pending day through setPeriodStartDay so the label and the field
                // change together.
                setPeriodStartDay(selectedStartDay);
            }
        };
    }
    
    /**
     * Quit the dialog after user press CANCEL
     *
     * @return the listener for the CANCEL button
     */
    private DialogInterface.OnClickListener createCancelListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Just closes the dialog; selectedStartDay is reset from periodStartDay the next
                // time the dialog opens.
                dialog.dismiss();
            }
        };
    }
    
}
