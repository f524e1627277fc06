/*
 * Lets the user pick one of their backed-up phones to restore from, or, when the intent extra
 * "manage_devices" is true, tick several devices and delete their backups. In restore mode the
 * list is filled after MainActivity.magnet.GetPhonesInfo() is called, and the primary button
 * copies the chosen entry into selectedPhone and opens ContentType. In manage mode GetDevicesTask
 * loads devices on a background thread and hands them to addPhones, which appends them on the UI
 * thread. The list rows come from PhoneListAdapter, which wraps the same phones list. The phones
 * and selections lists are kept index for index, and every list position is shifted by one because
 * of the header view.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.mediamagnet.MediaMagnet;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhoneActivity extends BaseActivity {
	/**
	 * Holds a copy of the chosen phone. It is static, so it stays readable after this activity has
	 * finished.
	 */
	public static MagnetPhoneInfo selectedPhone = null;
	
	/**
	 * Counts the phones added by the latest addPhones call; it is reset to zero there first.
	 */
	private static int             phoneCount = 0;
	/**
	 * Index into phones, with the header excluded. It is static and onCreate never resets it, so
	 * it starts at 0 (the first phone shows as selected) or keeps its value from an earlier
	 * instance.
	 */
	private static int             selectedIndex = 0;
	public PhoneListAdapter        adapter;
	public boolean                 paddingApplied;
	/**
	 * Set when two or more listed phones carry this device's udid. getView then labels each one as
	 * current or old instead of plain "this phone".
	 */
	private boolean hasDuplicateUdid = false;

	private LinearLayout headerLayout = null;
	private ArrayList<MagnetPhoneInfo> phones = null;
	/**
	 * One flag per entry in phones, at the same index. It is only read and toggled in manage mode.
	 */
	private ArrayList<Boolean> selections = null;
	private View headerView = null;
	private boolean manageMode = false;

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no instance
	 * is alive.
	 */
	static ChoosePhoneActivity instance = null;
	public static ChoosePhoneActivity getInstance() { return instance; }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		Intent intent = this.getIntent();
		// Chooses between the two modes. Almost every later branch in this class tests this flag.
		manageMode = intent.getBooleanExtra("manage_devices", false);
		if (manageMode) {
			setContentView(R.layout.hl_pref_manage_backups);
			((TextView)findViewById(R.id.backup_status_0)).
				setText(R.string.hl_manage_devices_settings);
        	// Fills the meter in the activity layout itself. The header copy is filled later, once
        	// headerView has been inflated.
        	updateStorageMeter(false);
		} else {
			setContentView(R.layout.hl_choose_phone);
	        ((TextView)findViewById(R.id.backup_items_step)).setText(R.string.hl_step_one);
			((TextView)findViewById(R.id.backup_status_0)).setText(R.string.hl_choose_phone);
			((TextView)findViewById(R.id.backup_status_1)).setText(R.string.hl_choose_phone_subtitle);
		}
		setupActionBar();
		ActionBar actionBar = getSupportActionBar();
		if (manageMode) {
			actionBar.setTitle(R.string.hl_manage_devices_title);
		} else {
			actionBar.setTitle(R.string.hl_title_restore);
		}
		registerUsageReceiver();

		MainActivity.initMagnet(this);
		
		// The lists are emptied in place, not replaced, because the adapter built below keeps a
		// reference to phones.
		if (phones != null) {
			phones.clear();
		} else {
			phones = new ArrayList<MagnetPhoneInfo>();
		}
		if (selections != null) {
			selections.clear();
		} else {
			selections = new ArrayList<Boolean>();
		}

		TextView progress = (TextView)findViewById(R.id.progress_label);
		if (progress != null) progress.setText(R.string.hl_getting_phone_info);
       			
		final ListView listView = (ListView)findViewById(R.id.PhoneSelectionListView);
		// ArrayAdapter keeps the list it is given, so adapter.add and adapter.clear change phones
		// directly.
		adapter = new PhoneListAdapter(this, phones);
		if (manageMode) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   		View layout = inflater.inflate(R.layout.hl_primary_button,
	   				null, false);
	   		listView.addFooterView(layout);
			((Button)findViewById(R.id.primary_button)).setText(R.string.hl_delete_selected);
	   		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   		headerView = inflater.inflate(R.layout.hl_header_account,
	   				null, false);
			// The header is added as not selectable. It takes list position 0, which is why the
			// click handlers subtract 1.
			listView.addHeaderView(headerView, null, false);
			((TextView)headerView.findViewById(R.id.backup_status_0)).setText(R.string.hl_manage_devices_settings);
        	updateStorageMeter(true);
			// Loads asynchronously. The rows and the selections are filled later through
			// addPhones.
			new GetDevicesTask().execute();
		} else {
	    	LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View layout = inflater.inflate(R.layout.hl_primary_button,
	   				null, false);
	   		listView.addFooterView(layout);
	    	inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	headerView = inflater.inflate(R.layout.hl_header_setup, null, false);
			listView.addHeaderView(headerView, null, false);
	        ((TextView)headerView.findViewById(R.id.backup_items_step)).setText(R.string.hl_step_one);
			((TextView)headerView.findViewById(R.id.backup_status_0)).setText(R.string.hl_choose_phone);
			((TextView)headerView.findViewById(R.id.backup_status_1)).setText(R.string.hl_choose_phone_subtitle);
			// Restore mode only sends the request here; nothing in this method fills phones.
			MainActivity.magnet.GetPhonesInfo();
		}
		listView.setAdapter(adapter);
		if (!manageMode) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	       		@Override
	       		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	       			// subtract 1 to ignore header item
	       			selectedIndex = position - 1;
	       			listView.setItemChecked(position, true);
	       			// Redraws the rows so that only the row at selectedIndex shows its radio
	       			// button checked.
	       			adapter.notifyDataSetChanged();
	       		}
			});
		} else {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	       		@Override
	       		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	       			// subtract 1 to ignore header item
	       			Boolean checked = selections.get(position-1);
	       			if (checked) {
	       				selections.set(position-1, false);
	       			} else {
	       				selections.set(position-1, true);
	       			}
	       			listView.setItemChecked(position-1, true);
	       			String selected = adapter.getSelectedNames();
	       			Button button = (Button)findViewById(R.id.primary_button);
	       			// Deleting is only enabled while at least one device is ticked.
	       			// getSelectedNames returns an empty string when none are ticked.
	       			if (selected.isEmpty()) {
		       			button.setEnabled(false);
	       			} else {
		       			button.setEnabled(true);
	       			}
	       			adapter.notifyDataSetChanged();
	       		}
			});
		}
		Button button = (Button)findViewById(R.id.primary_button);
		if (button != null) {
			// Starts disabled. addPhones enables it in restore mode, and the item listener enables
			// it in manage mode.
			button.setEnabled(false);
			button.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (manageMode) {
        				// The checks run in order: an active backup blocks deletion first, then a
        				// missing connection, then an empty selection. Only when all three pass is
        				// the confirmation shown.
        				if (MainActivity.isBackingUp()) {
        					showBackupInProgress(R.string.hl_delete_a_backup);
        				} else if (!BackupHelper.isInternetAvailable(ChoosePhoneActivity.this, true)) {
                			AlertDialog.Builder nameAdlg = new AlertDialog.Builder(ChoosePhoneActivity.this)
                        	.setMessage(R.string.hl_no_internet_connection)
                        	.setTitle(R.string.hl_no_internet_title).setCancelable(false)
                        	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        		@Override
                        		public void onClick(DialogInterface dialog, int which) {
                        			dialog.dismiss();
                        		}
                        	});
                			nameAdlg.show();
        				} else {
        					String selected = adapter.getSelectedNames();
        					if (selected.isEmpty()) {
        	        			AlertDialog.Builder nameAdlg = new AlertDialog.Builder(ChoosePhoneActivity.this)
        	                	.setMessage(R.string.hl_nothing_to_delete)
        	                	.setTitle(R.string.hl_confirm_delete_title).setCancelable(false)
        	                	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        	                		@Override
        	                		public void onClick(DialogInterface dialog, int which) {
        	                			dialog.dismiss();
        	                		}
        	                	});
        	        			nameAdlg.show();
        					} else {
        						String msg = String.format(getString(R.string.hl_confirm_delete), selected);
        						
        	        			AlertDialog.Builder nameAdlg = new AlertDialog.Builder(ChoosePhoneActivity.this)
        	                	.setMessage(msg)
        	                	.setTitle(R.string.hl_confirm_delete_title)
        	                	.setPositiveButton(R.string.hl_delete, new DialogInterface.OnClickListener() {
        	                		@Override
        	                		public void onClick(DialogInterface dialog, int which) {
        	                			dialog.dismiss();
        	                			// The loop indexes selections with the phones index, which
        	                			// relies on both lists having the same length.
        	                			for (int i = 0; i < phones.size(); ++i) {
        	                				MagnetPhoneInfo phone = phones.get(i);
        	                				Boolean checked = selections.get(i);
        	                				if (checked) {
        	                					// Asks to remove phases only when the device being
        	                					// deleted is this device.
        	                					boolean removePhases = phone.udid.equals(MainActivity.getDeviceId(ChoosePhoneActivity.this));
        	                					MainActivity.magnet.DeletePhoneBackup(phone, removePhases);
        	                					// A second delete, keyed by deviceid, runs after the
        	                					// backup delete. A failure is reported, but the loop
        	                					// goes on to the remaining ticked devices.
        	                					int error = MediaMagnet.hasData.DeleteDevice(phone.deviceid);
        	                					if (error != 0) {
        	            							ErrorStatus errorStatus = ErrorStatus.fromInt(ChoosePhoneActivity.this, error);
        	            							BackupHelper.reportError(ChoosePhoneActivity.this, "DeleteDevice failed:" + errorStatus.msg);
        	                					}
        	                				}
        	                			}
        	                			// Reloads the list, since GetDevicesTask clears both lists
        	                			// before refilling them. It then refreshes the quota and
        	                			// the meter.
        	                			new GetDevicesTask().execute();
        	                			LoginProgressActivity.fetchUserQuota(ChoosePhoneActivity.this);
        	                        	updateStorageMeter(true);
        	                		}
        	                	}).setNegativeButton(R.string.hl_cancel_popup_btn, new DialogInterface.OnClickListener() {
        	                		@Override
        	                		public void onClick(DialogInterface dialog, int which) {
        	                			dialog.dismiss();
        	                		}
        	                	});
        	        			nameAdlg.show();	        						
        					}
        				}
    				} else if (selectedIndex < 0 || selectedIndex >= phones.size() ||
    						phones.get(selectedIndex) == null) {
    					if(phones.size() > 0) {
    						AlertDialog.Builder nameAdlg = new AlertDialog.Builder(ChoosePhoneActivity.this)           
    						.setMessage(R.string.hl_choose_phone_msg)
    						.setTitle(R.string.hl_choose_phone_title).setCancelable(false)
    						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

    							@Override
    							public void onClick(DialogInterface dialog, int which) {
    								dialog.dismiss();
    							}
    						});

    						nameAdlg.show();
    						
    					} else {
    						// With no phones listed, the button just closes the screen.
    						finish();
    					}
    					
    				} else {
    					// Stores a copy, so later changes to the list do not affect the chosen
    					// phone.
    					selectedPhone = new MagnetPhoneInfo(phones.get(selectedIndex));
    					// Restoring onto the same device needs confirmation. ContentType is only
    					// started from the positive button.
    					if (selectedPhone.udid.equals(MainActivity.getDeviceId(ChoosePhoneActivity.this))) {
    						AlertDialog.Builder nameAdlg = new AlertDialog.Builder(ChoosePhoneActivity.this)           
    						.setMessage(R.string.hl_restore_same_phone)
    						.setTitle(R.string.hl_restore_same_phone_title).setCancelable(false)
    						.setPositiveButton(R.string.hl_ok, new DialogInterface.OnClickListener() {

    							@Override
    							public void onClick(DialogInterface dialog, int which) {
    								Intent intent = new Intent();
    								intent.setClass(ChoosePhoneActivity.this, ContentType.class);
    								startActivity(intent);
    								dialog.dismiss();
    								finish();
    							}
    						})
    						.setNegativeButton(R.string.hl_popup_cancel, new DialogInterface.OnClickListener() {
    							@Override
    							public void onClick(DialogInterface dialog, int which) {
    								dialog.dismiss();
    							}
    						});

    						nameAdlg.show();
    					}else {
    						Intent intent = new Intent();
    						intent.setClass(ChoosePhoneActivity.this, ContentType.class);
    						startActivity(intent);
    						finish();
    					}
    				}
    			}
    		});	
		}
		button = (Button)findViewById(R.id.back);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	public void addPhones(final List<MagnetPhoneInfo> phones) {
		// Posts to the UI thread because GetDevicesTask calls this method from its background
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.loading_layout).setVisibility(View.GONE);
				View content = findViewById(R.id.content);
				if (content != null) {
					content.setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.PhoneSelectionListView).setVisibility(View.VISIBLE);
				}
				Button button = (Button)findViewById(R.id.primary_button);
				// In manage mode the button stays disabled until a device is ticked.
				if (button != null && !manageMode) button.setEnabled(true);
				boolean thisPhoneSeen = false;
				String thisUdid = MainActivity.getDeviceId(ChoosePhoneActivity.this);
				// Entries are appended, not replaced. GetDevicesTask clears the adapter and
				// selections before loading, so the lists are not doubled.
				phoneCount = 0;
				for (MagnetPhoneInfo phone: phones) {
					// The first entry with this device's udid only sets thisPhoneSeen; a second
					// one sets hasDuplicateUdid. For example, udids [X, Y, X] with X as this
					// device's id set the flag.
					if (phone.udid.equals(thisUdid)) {
						if (!thisPhoneSeen) {
							thisPhoneSeen = true;
						} else {
							hasDuplicateUdid = true;
						}
					}
					adapter.add(phone);
					// Adds a false flag next to each phone, so selections stays the same length as
					// phones.
					selections.add(false);
					++phoneCount;
				}
			}
		});
	}

	public void showMessage(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clearing the adapter empties phones, so the message replaces the list.
				if (adapter != null) adapter.clear();
				TextView progress = (TextView)findViewById(R.id.progress_label);
				if (progress != null) {
					progress.setText(msg);
					progress.setVisibility(View.VISIBLE);
				}
				findViewById(R.id.pbExtracting).setVisibility(View.GONE);
				Button button = (Button)findViewById(R.id.primary_button);
				if (button != null) {
					button.setText(R.string.hl_close);
					// The button is retitled but hidden, which leaves back as the only way out.
					button.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
    protected void onDestroy() {
    	unregisterUsageReceiver();
    	// Clears the static reference so getInstance stops returning a destroyed activity.
    	instance = null;
    	super.onDestroy();
    }

	@Override
	public void onResume() {
		super.onResume();
		// headerView is inflated in onCreate in both modes, so it exists here. If that header has
		// no meter, updateStorageMeter does nothing.
		updateStorageMeter(true);
		// Padding and dividers are removed only on the first resume.
		if (!paddingApplied) {
			ListView lv = (ListView)findViewById(R.id.PhoneSelectionListView);
			lv.setPadding(0, 0, 0, 0);
			lv.setDividerHeight(0);
			paddingApplied = true;
		}
	}
	
	/**
	 * Follows the same restore path as the primary button's listener, except that in manage mode
	 * it always finishes.
	 */
	public void onClick(View v) {
		
		if (manageMode || selectedIndex < 0 || selectedIndex >= phones.size() ||
				phones.get(selectedIndex) == null) {
			if(!manageMode && phones.size() > 0) {
				AlertDialog.Builder nameAdlg = new AlertDialog.Builder(this)           
				.setMessage(R.string.hl_choose_phone_msg)
				.setTitle(R.string.hl_choose_phone_title).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				nameAdlg.show();
				
			} else {
				finish();
			}
			
		} else {
			selectedPhone = new MagnetPhoneInfo(phones.get(selectedIndex));
			if (selectedPhone.udid.equals(MainActivity.getDeviceId(ChoosePhoneActivity.this))) {
				AlertDialog.Builder nameAdlg = new AlertDialog.Builder(this)           
				.setMessage(R.string.hl_restore_same_phone)
				.setTitle(R.string.hl_restore_same_phone_title).setCancelable(false)
				.setPositiveButton(R.string.hl_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(ChoosePhoneActivity.this, ContentType.class);
						startActivity(intent);
						dialog.dismiss();
						finish();
					}
				})
				.setNegativeButton(R.string.hl_popup_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				nameAdlg.show();
			}else {
				Intent intent = new Intent();
				intent.setClass(this, ContentType.class);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Fetches every device on a background thread, then passes the result to addPhones or
	 * showMessage.
	 */
	class GetDevicesTask extends AsyncTask<String, Integer, Integer> {
		
		// Called on the UI thread
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs before the background work, on the UI thread, so both lists are emptied
			// together and stay aligned.
			if (adapter != null) adapter.clear();
			if (selections != null) selections.clear();
		}
		
		// Called on a background thread (so long-running operations are OK)
		@Override
		protected Integer doInBackground(String... cmd) {
			return loadDevices(cmd);
		}
		
		protected Integer loadDevices(String... params) {
			ArrayList<MagnetPhoneInfo> phones = new ArrayList<MagnetPhoneInfo>();
			int error = MediaMagnet.hasData.GetAllDevices(phones);
			ErrorStatus errorStatus = ErrorStatus.fromInt(ChoosePhoneActivity.this, error);
			if (error == 0) {
				final ArrayList<MagnetPhoneInfo> addPhones = new ArrayList<MagnetPhoneInfo>();
				for (MagnetPhoneInfo phoneInfo: phones) {
					// Only devices with positive usage are listed. A device at exactly 0 GB, or at
					// the -1 value, is left out.
					if (phoneInfo.usage_in_gb > 0d) {
						addPhones.add(phoneInfo);
					}
				}
				if (addPhones.size() > 0) {
					addPhones(addPhones);
				} else {
					// If every device is filtered out, a message is shown instead of an empty
					// list.
					showMessage(getString(R.string.hl_no_phones_found_manage));
				}
			} else {
				BackupHelper.reportError(ChoosePhoneActivity.this, "GetAllDevices failed:" + errorStatus.msg);
				showMessage(errorStatus.msg);
			}
			// Always returns 0. All results and errors have already reached the UI through
			// addPhones or showMessage.
			return 0;
		}
		
	}
	
	/**
	 * Builds each row from the outer phones list and reads selections and selectedIndex for its
	 * checked state.
	 */
	public class PhoneListAdapter extends ArrayAdapter<MagnetPhoneInfo> {
        final Context context;
        LayoutInflater inflater;
        
        public PhoneListAdapter(Context context, ArrayList<MagnetPhoneInfo> items) {
            super(context, R.layout.hl_has_phone_info, items);
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row on every call and ignores the view passed in for reuse.
            view = inflater.inflate(R.layout.hl_has_phone_info, null);
        	// Reads the outer phones field, which is the same list this adapter holds.
        	MagnetPhoneInfo phone = phones.get(position);
            if (phone != null) {
                CheckedTextView tvPhoneName = (CheckedTextView) view.findViewById(R.id.tvPhoneName);
                boolean thisPhone = phone.udid.equals(MainActivity.getDeviceId(context));
                TextView tvPhoneUsage = (TextView) view.findViewById(R.id.tvPhoneUsage);
                tvPhoneName.setText(phone.phoneName);
                // A usage of -1 hides the usage line. Any other value is converted to bytes with
                // bytesPerGiga and formatted.
                if(phone.usage_in_gb != -1) {
                	
                	long usage_in_bytes =(long)(phone.usage_in_gb * bytesPerGiga);
                	String beginTextUsed = "";
                    if (thisPhone) {
                    	if (hasDuplicateUdid) {
                    		// Tells apart two entries that share this device's udid: the one whose
                    		// deviceid equals the stored device id key is marked current, and the
                    		// other is marked old.
                    		String myId = MainActivity.magnet.GetKeyValue(HLMobileMagnetPlugin.deviceIdKey);
                    		if (phone.deviceid.equals(myId)) {
                    			beginTextUsed = getString(R.string.hl_this_phone_current);
                    		} else {
                    			beginTextUsed = getString(R.string.hl_this_phone_old);
                    		}
                    	} else {
                    		beginTextUsed = getString(R.string.hl_this_phone);
                    	}
                    }
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                	String formattedText = String.format(getString(R.string.hl_used_space), formatBytes(ChoosePhoneActivity.this, usage_in_bytes));
                    ssb.append(formattedText);
                    if (thisPhone) {
	                    // The bold span starts just after the added space. For example, if
	                    // formattedText has 10 characters, the span runs from index 11 to the end,
	                    // so only the label is bold.
	                    int spanOffset = formattedText.length()+1;
	                    ssb.append(" ");
	                    ssb.append(beginTextUsed);
	                    ssb.setSpan(new StyleSpan(Typeface.BOLD), spanOffset, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvPhoneUsage.setText(ssb);

                } else {
                	tvPhoneUsage.setVisibility(View.GONE);
                }
                final ImageView deviceIcon = (ImageView) view.findViewById(R.id.ivPhoneType);
                final RadioButton selectionBox = (RadioButton) view.findViewById(R.id.CheckMark);
                final CheckBox multiSelectionBox = (CheckBox) view.findViewById(R.id.CheckMark2);
                if (manageMode) {
                    selectionBox.setVisibility(View.GONE);
                    multiSelectionBox.setVisibility(View.VISIBLE);
                    // Assumes selections has an entry for this position; addPhones adds both lists
                    // together.
                    Boolean checked = selections.get(position);
                	if (checked) {
                        tvPhoneName.setChecked(true);
                    	deviceIcon.setSelected(true);
                    	multiSelectionBox.setChecked(true);
                    } else {
                        tvPhoneName.setChecked(false);
                    	deviceIcon.setSelected(true);
                    	multiSelectionBox.setChecked(false);
                    }
                } else {
	                // position counts rows without the header, while selectedIndex is the list
	                // position minus 1, so the two compare directly.
	                if (position == selectedIndex) {
	                    tvPhoneName.setChecked(true);
	                	selectionBox.setChecked(true);	
	                	deviceIcon.setSelected(true);
	                } else {
	                	deviceIcon.setSelected(true);
	                }
                    selectionBox.setVisibility(View.VISIBLE);
                    multiSelectionBox.setVisibility(View.GONE);
                }
            }
            return view;
        }
        
        /**
         * Quotes each ticked name and joins them with the separator string. For example, with A
         * and B ticked and ", " as separator, the text 'A', 'B', becomes 'A', 'B' once the
         * trailing separator is cut.
         */
        public String getSelectedNames() {
        	String result = "";
           	String nameSeparator = getString(R.string.hl_phone_separator);
           	for (int i = 0; i < phones.size(); ++i) {
           		Boolean checked = selections.get(i);
           		if (checked) {
           			result += "'"+ phones.get(i).phoneName + "'";
           			result += nameSeparator;
           		}
           	}
   			if (!result.isEmpty()) {
   				result = result.substring(0, result.length() - nameSeparator.length());
   			}
   			return result;
        }
	}

	/**
	 * Shows the account's usage against its plan, reading both values from the default shared
	 * preferences. inHeader chooses whether to look in the list header or in the activity layout.
	 */
	protected void updateStorageMeter(boolean inHeader) {
		ProgressBar pb;
		if (inHeader) {
			pb = (ProgressBar) headerView.findViewById(R.id.storage_meter);
		} else {
			pb = (ProgressBar) findViewById(R.id.storage_meter);
		}
		SharedPreferences settings = PreferenceManager.
			getDefaultSharedPreferences(this);
		float tmp = settings.getFloat("userPlan", 0.0f);
		float tmp1 = settings.getFloat("userUsage", 0.0f);
		// Both values are multiplied by 1024 and truncated so the bar works in whole steps. For
		// example, a plan of 5.0 and usage of 1.5 give a max of 5120 and progress of 1536; missing
		// preferences give 0 and 0.
		int userPlan = (int)((double)(tmp*1024d));
		long userPlanL = (long)(userPlan*bytesPerMega);
		int userUsage = (int)((double)(tmp1*1024d));
		long userUsageL = (long)(tmp1*bytesPerGiga);
		// Nothing is updated when the chosen layout has no meter or the meter is hidden.
		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			TextView statusTextView;
			if (inHeader) {
				statusTextView = (TextView) headerView.findViewById(R.id.backup_status_1);
			} else {
				statusTextView = (TextView)findViewById(R.id.backup_status_1);
			}
			pb.setMax(userPlan);
			pb.setProgress(userUsage);
			String msg = getString(R.string.hl_formatted_usage_manage);
			String bytesUsedStr = formatBytes(this, userUsageL);
			String planStr = formatBytes(this, userPlanL);
			msg = String.format(msg, bytesUsedStr, planStr);
			statusTextView.setText(msg);
		}
	}
	
}
