/*
 * Builds the "More" tab, which has a tools section of widgets (data monitor, storage manager,
 * battery boost, speed test, battery forecast) and an "other" section of launcher rows, each shown
 * or hidden by a client feature flag. initPresenter wires the parts in a fixed order. onShown then
 * registers a local feature-change receiver and a battery broadcast receiver, fetches each boost
 * setting's state, starts the change monitors and applies visibility, and onHidden undoes all of
 * it. Each monitor fires a Void callback that re-fetches one boost task's status; that status
 * fills one slot of toolBoostStates, and the true slots are recounted for the battery boost
 * widget. Battery broadcasts feed a background forecast estimate that is painted into the forecast
 * widget.
 */
package com.garnenex.tabbedmore.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.ui.activity.DeveloperPreferencesActivity;
import com.garnenex.base.ui.activity.SingleFragmentActivity;
import com.garnenex.base.ui.activity.UserPreferenceActivity;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.base.util.ValueCallback;
import com.garnenex.battery.forecast.estimate.ProgressNotifier;
import com.garnenex.battery.forecast.estimate.BatteryForecastTask;
import com.garnenex.battery.forecast.model.ForecastData;
import com.garnenex.battery.forecast.ui.activity.BatteryForecastActivity;
import com.garnenex.batteryboost.command.BatteryBoostTask;
import com.garnenex.batteryboost.command.BluetoothBoost;
import com.garnenex.batteryboost.command.ScreenBrightnessBoost;
import com.garnenex.batteryboost.command.ScreenTimeoutBoost;
import com.garnenex.batteryboost.command.SilentModeBoost;
import com.garnenex.batteryboost.command.WiFiBoost;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.UICallback;
import com.garnenex.connectivitytest.speedtest.SpeedTestFetcher;
import com.garnenex.diagnostic.alerts.DataUsageMonitor;
import com.garnenex.diagnostic.data.collector.BluetoothStateMonitor;
import com.garnenex.diagnostic.data.collector.BrightnessObserver;
import com.garnenex.diagnostic.data.collector.CallbackTask;
import com.garnenex.diagnostic.data.collector.RingerStateMonitor;
import com.garnenex.diagnostic.data.collector.ScreenTimeoutObserver;
import com.garnenex.diagnostic.data.collector.WifiStateReceiver;
import com.garnenex.home.ui.view.TabbedView;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.StorageManagerActivity;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garnenex.storage.manager.widget.StorageManagerToolWidget;
import com.garnenex.tabbedmore.ui.model.DataMonitorResult;
import com.garnenex.tabbedmore.ui.activity.BatteryBoostActivity;
import com.garnenex.tabbedmore.ui.activity.DataForecastActivity;
import com.garnenex.tabbedmore.ui.activity.SharingToolActivity;
import com.garnenex.tabbedmore.ui.activity.SpeedTestActivity;
import com.garnenex.tabbedmore.ui.control.BatteryBoostToolWidget;
import com.garnenex.tabbedmore.ui.control.BatteryForecastToolWidget;
import com.garnenex.tabbedmore.ui.control.DataManagerToolWidget;
import com.garnenex.tabbedmore.ui.control.MoreItemLayout;
import com.garnenex.tabbedmore.ui.control.SpeedTestToolWidget;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.android.R;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.data.SpeedTestResult;

import java.util.Date;
import java.util.List;

/**
 * A tab view whose work starts in initPresenter and whose live updates run only between onShown
 * and onHidden.
 */
public class TabbedMoreView extends TabbedView {

	/**
	 * Source of every feature flag checked in the visibility methods; set at the start of
	 * initPresenter.
	 */
	private ClientFeatureDao featureDao;

	/**
	 * Cached getContext(), set first in initPresenter because the later init steps read it.
	 */
	private Context context;

	private View toolsHeader;
	private DataManagerToolWidget dataManagerWidget;
	private StorageManagerToolWidget storageManagerWidget;
	private SpeedTestToolWidget speedTestWidget;
	private BatteryForecastToolWidget batteryForecastWidget;
	private BatteryBoostToolWidget batteryBoostWidget;

	/**
	 * Chain for slot 3: batteryBoostFinishedCallback re-fetches the WiFiBoost state, and
	 * batteryBoostStatusCallback records it.
	 */
	private UICallback<Void> batteryBoostFinishedCallback;
	private UICallback<BatteryBoost.Status> batteryBoostStatusCallback;
	/**
	 * Chain for slot 4, the Bluetooth slot. It is only reached when hasBluetooth is true.
	 */
	private UICallback<Void> featureChangeCallback;
	private UICallback<BatteryBoost.Status> featureStatusCallback;

	/**
	 * Built once in createFeatureReceiver and reused on every show; it is registered only while
	 * the tab is shown.
	 */
	private BroadcastReceiver featureReceiver;

	private View otherHeader;
	private MoreItemLayout sharingToolItem;
	private MoreItemLayout appSettingsItem;
	private MoreItemLayout devSettingsItem;

	private StorageUsageRepository storageUsageManager;
	private ModelCache modelCache;
	/**
	 * Read synchronously from the repository on each storage refresh.
	 */
	private DeviceStorage deviceStorage;
	/**
	 * Last loaded usage. It stays null until the first loadUsage callback arrives, so the first
	 * widget update gets null here.
	 */
	private StorageUsage storageUsage;

	private BatteryForecastTask batteryForecastTask;
	private DataUsageMonitor dataMonitor;
	/**
	 * Non-null only between registerBatteryReceiver and unregisterBatteryReceiver.
	 */
	private BroadcastReceiver batteryReceiver;

	/**
	 * Set in initBatteryTasks. It decides the size of toolBoostStates, the widget's slot count,
	 * and whether the Bluetooth task and monitor are used at all.
	 */
	private boolean hasBluetooth;
	// One entry per boost setting; true while that setting can still be boosted
	private boolean[] toolBoostStates;

	/**
	 * Slot mapping in toolBoostStates: this SilentModeBoost task fills 0, ScreenTimeoutBoost fills
	 * 1, ScreenBrightnessBoost fills 2, WiFiBoost fills 3 and BluetoothBoost fills 4.
	 */
	private BatteryBoostTask<BatteryBoost.Status> batteryBoostStatusTask;
	private BatteryBoostTask<Pair<BatteryBoost.Status, Long>> batteryBoostPowerTask;
	private BatteryBoostTask<Pair<BatteryBoost.Status, Integer>> batteryBoostLevelTask;
	private BatteryBoostTask<BatteryBoost.Status> batteryBoostToggleTask;
	private BatteryBoostTask<BatteryBoost.Status> batteryBoostResetTask;

	/**
	 * Change monitors started in onShown and stopped in onHidden: ringer, screen timeout,
	 * brightness, WiFi and, with Bluetooth only, Bluetooth state.
	 */
	private CallbackTask dataMonitorTask;
	private CallbackTask settingsResolverTask;
	private CallbackTask contentTask;
	private CallbackTask networkUsageTask;
	private CallbackTask featureTask;

	/**
	 * Callback pairs for slots 0 to 2. In each pair the Void callback re-fetches one task's state,
	 * and the typed callback stores the result.
	 */
	private UICallback<Void> batteryBoostCallbackVoid;
	private UICallback<BatteryBoost.Status> batteryBoostStatusCallbackA;
	private UICallback<Void> powerCallback;
	private UICallback<Pair<BatteryBoost.Status, Long>> powerLevelCallback;
	private UICallback<Void> toggleCallback;
	private UICallback<Pair<BatteryBoost.Status, Integer>> toggleLevelCallback;

	public TabbedMoreView(Context context) {
		super(context);
	}

	public TabbedMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabbedMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initPresenter() {
		// The order below matters. Each step reads fields that an earlier step sets.
		context = getContext();
		featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();

		// Must run before initTasks, which hands these callback fields to the monitor
		// constructors; any field still null at that point would be passed as null.
		initCallbacks();
		// Also runs initBatteryTasks, which sets hasBluetooth and sizes toolBoostStates. initTasks
		// and initViews both read hasBluetooth, so they must come after it.
		initStorageAndCache();
		initTasks();
		createFeatureReceiver();
		// Needs storageUsageManager from initStorageAndCache, because initStorageManagerWidget
		// calls refreshStorageUsage right away.
		initViews();
		initOtherSection();
	}

	private void initCallbacks() {
		// Slot 0 chain: when the ringer monitor reports a change, the SilentModeBoost task's
		// current status is fetched again.
		batteryBoostCallbackVoid = new UICallback<Void>() {
			@Override
			protected void onComplete(Void aVoid) {
				batteryBoostStatusTask.fetchState(batteryBoostStatusCallbackA);
			}
		};
		batteryBoostStatusCallbackA = new UICallback<BatteryBoost.Status>() {
			@Override
			protected void onComplete(BatteryBoost.Status status) {
				// A setting counts as boostable when its status is UNBOOSTED or UNBOOSTING; any
				// other status stores false. For example, UNBOOSTING gives true.
				toolBoostStates[0] = status == BatteryBoost.Status.UNBOOSTED ||
						status == BatteryBoost.Status.UNBOOSTING;
				updateBatteryBoostCount();
			}
		};
		powerCallback = new UICallback<Void>() {
			@Override
			protected void onComplete(Void aVoid) {
				// Slot 1 chain: after a screen timeout change, the ScreenTimeoutBoost state is
				// fetched again. Only the status half of the pair is used.
				batteryBoostPowerTask.fetchState(powerLevelCallback);
			}
		};
		powerLevelCallback = new UICallback<Pair<BatteryBoost.Status, Long>>() {
			@Override
			protected void onComplete(Pair<BatteryBoost.Status, Long> statusLongPair) {
				toolBoostStates[1] = statusLongPair.first == BatteryBoost.Status.UNBOOSTED ||
						statusLongPair.first == BatteryBoost.Status.UNBOOSTING;
				updateBatteryBoostCount();
			}
		};
		toggleCallback = new UICallback<Void>() {
			@Override
			protected void onComplete(Void aVoid) {
				// Slot 2 chain: after a brightness change, the ScreenBrightnessBoost state is
				// fetched again.
				batteryBoostLevelTask.fetchState(toggleLevelCallback);
			}
		};
		toggleLevelCallback = new UICallback<Pair<BatteryBoost.Status, Integer>>() {
			@Override
			protected void onComplete(Pair<BatteryBoost.Status, Integer> status) {
				toolBoostStates[2] = status.first == BatteryBoost.Status.UNBOOSTED ||
						status.first == BatteryBoost.Status.UNBOOSTING;
				updateBatteryBoostCount();
			}
		};

		batteryBoostFinishedCallback = new UICallback<Void>() {
			@Override
			protected void onComplete(Void aVoid) {
				batteryBoostToggleTask.fetchState(batteryBoostStatusCallback);
			}
		};
		batteryBoostStatusCallback = new UICallback<BatteryBoost.Status>() {
			@Override
			protected void onComplete(BatteryBoost.Status status) {
				toolBoostStates[3] = status == BatteryBoost.Status.UNBOOSTED ||
						status == BatteryBoost.Status.UNBOOSTING;
				updateBatteryBoostCount();
			}
		};
		featureChangeCallback = new UICallback<Void>() {
			@Override
			protected void onComplete(Void aVoid) {
				// Without Bluetooth the array has only 4 slots, so index 4 below must never be
				// written. The guard here and the one in onShown keep slot 4 untouched in that
				// case.
				if (hasBluetooth) {
					batteryBoostResetTask.fetchState(featureStatusCallback);
				}
			}
		};
		featureStatusCallback = new UICallback<BatteryBoost.Status>() {
			@Override
			protected void onComplete(BatteryBoost.Status status) {
				toolBoostStates[4] = status == BatteryBoost.Status.UNBOOSTED ||
						status == BatteryBoost.Status.UNBOOSTING;
				updateBatteryBoostCount();
			}
		};
	}

	private void initTasks() {
		// Each monitor is given the Void callback that starts its slot's re-fetch: ringer goes to
		// slot 0, screen timeout to 1, brightness to 2 and WiFi to 3.
		dataMonitorTask = new RingerStateMonitor(getContext(), batteryBoostCallbackVoid);
		settingsResolverTask = new ScreenTimeoutObserver(getContext().getContentResolver(), powerCallback);
		contentTask = new BrightnessObserver(getContext().getContentResolver(), toggleCallback);
		networkUsageTask = new WifiStateReceiver(getContext(), batteryBoostFinishedCallback);
		if (hasBluetooth) {
			featureTask = new BluetoothStateMonitor(getContext(), featureChangeCallback);
		} else {
			// featureTask stays null without Bluetooth, so onShown and onHidden check hasBluetooth
			// before calling start or stop on it.
			featureTask = null;
		}
	}

	@Override
	public void onShown() {
		super.onShown();
		// Receivers are registered anew on every show and released in onHidden.
		registerFeatureReceiver();
		registerBatteryReceiver();
		// Fetches every slot once up front, so the boost count is correct before any monitor
		// reports a change.
		batteryBoostStatusTask.fetchState(batteryBoostStatusCallbackA);
		batteryBoostPowerTask.fetchState(powerLevelCallback);
		batteryBoostLevelTask.fetchState(toggleLevelCallback);
		batteryBoostToggleTask.fetchState(batteryBoostStatusCallback);
		if (hasBluetooth) {
			batteryBoostResetTask.fetchState(featureStatusCallback);
		}
		// Monitors are started after the initial fetches. From here on, only a reported change
		// triggers a re-fetch.
		dataMonitorTask.start();
		settingsResolverTask.start();
		contentTask.start();
		networkUsageTask.start();
		if (hasBluetooth) {
			featureTask.start();
		}
		// Applies the feature flags last. Turning widgets on also starts their data refreshes.
		refreshVisibility();
	}

	@Override
	public void onHidden() {
		// Everything started in onShown is stopped here, so monitors and receivers run only
		// while the tab is visible.
		super.onHidden();
		// Stops exactly the monitors that onShown started, using the same hasBluetooth guard.
		dataMonitorTask.stop();
		settingsResolverTask.stop();
		contentTask.stop();
		networkUsageTask.stop();
		if (hasBluetooth) {
			featureTask.stop();
		}
		unregisterBatteryReceiver();
		unregisterFeatureReceiver();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tabbed_more_fragment;
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_action_more;
	}

	@Override
	public int getTitleResId() {
		return R.string.more;
	}

	@Override
	public String getTabName() {
		// Fixed identifier for this tab, returned no matter which title resource is shown.
		return "overflow";
	}

	private void initStorageAndCache() {
		modelCache = ModelCache.getInstance(context);
		StorageApi storageApi = GarviMexApi.getInstance(context).getStorageApi();
		// The repository pairs the shared model cache with the storage API and serves both device
		// storage and usage data.
		storageUsageManager = new StorageUsageRepository(modelCache, storageApi);

		// Runs before the forecast task is built, and sets hasBluetooth for the rest of
		// initPresenter.
		initBatteryTasks();
		batteryForecastTask = new ProgressNotifier(GarviMexApi.getInstance(getContext()).getBatteryForecastApi());
	}

	private void initBatteryTasks() {
		BatteryBoostApi batteryBoostApi = GarviMexApi.getInstance(getContext()).getBatteryBoostApi();
		batteryBoostStatusTask = new SilentModeBoost(batteryBoostApi);
		batteryBoostPowerTask = new ScreenTimeoutBoost(batteryBoostApi);
		batteryBoostLevelTask = new ScreenBrightnessBoost(batteryBoostApi);
		batteryBoostToggleTask = new WiFiBoost(batteryBoostApi);
		batteryBoostResetTask = new BluetoothBoost(batteryBoostApi);

		// BluetoothAdapter.getDefaultAdapter() returns null on devices without Bluetooth support.
		hasBluetooth = BluetoothAdapter.getDefaultAdapter() != null;
		// One slot per boost setting, including Bluetooth only when an adapter exists.
		toolBoostStates = new boolean[hasBluetooth ? 5 : 4];
	}

	private void initViews() {
		toolsHeader = findViewById(R.id.more_tools_header);
		initDataMonitorWidget();
		initStorageManagerWidget();
		initBatteryBoostWidget();
		initSpeedTestWidget();
		initBatteryForecastWidget();
	}

	private void initDataMonitorWidget() {
		dataMonitor = new DataUsageMonitor(
				GarviMexApi.getInstance(context).getDataMonitorApi(), new DataSizeFormatter(context));
		dataManagerWidget = (DataManagerToolWidget) findViewById(R.id.more_data_forecast);
		// An initial usage fetch, so the widget has data before refreshVisibility runs.
		dataMonitor.fetchDataUsageState(createDataMonitorCallback());
		dataManagerWidget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is tracked before the plan check, so it is logged whichever screen
				// opens next.
				LeanServices.getAnalytics(getContext())
						.track(new Analytic.Builder()
								.withEvent(Analytic.Event.GEEK_TOOL_OPENED)
								.withProperty(Analytic.Property.TOOL, "Data monitor")
								.build());

				dataMonitor.fetchDataPlanSetup(new UICallback<Boolean>() {
					@Override
					protected void onComplete(Boolean isPlanSet) {
						// With a data plan already set, the forecast screen opens directly.
						// Otherwise the setup fragment opens inside the generic single-fragment
						// host.
						if (isPlanSet) {
							context.startActivity(new Intent(context, DataForecastActivity.class));
						} else {
							Intent intent = new Intent(context, SingleFragmentActivity.class);
							// FLAG_ACTIVITY_NO_HISTORY keeps the setup host out of the back stack
							// once the user leaves it.
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							// The host activity gets the fragment to show as a class name under
							// the "showFragment" extra.
							intent.putExtra("showFragment",
									DataForecastSetupFragment.class.getName());
							context.startActivity(intent);
						}
					}
				});
			}
		});
	}

	private boolean updateDataMonitorVisibility() {
		boolean shown;
		// Each refresh while enabled also re-fetches usage. The returned flag feeds the tools
		// header decision.
		if (featureDao.isEnabled("tools.datamonitor")) {
			dataManagerWidget.setVisibility(View.VISIBLE);
			dataMonitor.fetchDataUsageState(createDataMonitorCallback());
			shown = true;
		} else {
			dataManagerWidget.setVisibility(GONE);
			shown = false;
		}
		return shown;
	}

	private UICallback<DataMonitorResult> createDataMonitorCallback() {
		return new UICallback<DataMonitorResult>() {
			@Override
			protected void onComplete(DataMonitorResult result) {
				// Passes the monitor along with the result, so the widget can use both.
				dataManagerWidget.updateUsage(dataMonitor, result);
			}
		};
	}

	private void initBatteryBoostWidget() {
		batteryBoostWidget = (BatteryBoostToolWidget) findViewById(R.id.more_settings_battery_boost);
		batteryBoostWidget.setOnClickListener(new AnalyticsActivityLauncher(getContext(), null,
				AnalyticsActivityLauncher.ToolType.BATTERY_BOOST));
		// Must match the length of toolBoostStates, so that the count given to updateBoostLevel
		// fits the widget's slots.
		batteryBoostWidget.setBoostSettingsWidgetList(hasBluetooth ? 5 : 4);
	}

	private boolean updateBatteryBoostVisibility() {
		boolean shown;
		if (featureDao.isEnabled("tools.batteryboost")) {
			batteryBoostWidget.setVisibility(View.VISIBLE);
			shown = true;
		} else {
			batteryBoostWidget.setVisibility(GONE);
			shown = false;
		}
		return shown;
	}

	/**
	 * Counts the true slots. For example, states {true, false, true, true} give a boost level of
	 * 3.
	 */
	private void updateBatteryBoostCount() {
		int boostCount = 0;
		for (boolean isAvailableForBoost : toolBoostStates) {
			if (isAvailableForBoost) {
				boostCount++;
			}
		}
		batteryBoostWidget.updateBoostLevel(boostCount);
	}

	private void initSpeedTestWidget() {
		speedTestWidget = (SpeedTestToolWidget) findViewById(R.id.more_tab_speedtest_widget);
		speedTestWidget.setOnClickListener(new AnalyticsActivityLauncher(getContext(), null,
				AnalyticsActivityLauncher.ToolType.SPEED_TEST));
	}

	private boolean updateSpeedTestVisibility() {
		boolean shown;
		if (featureDao.isEnabled("tools.speedtest")) {
			speedTestWidget.setVisibility(View.VISIBLE);
			// A new fetcher is created on every refresh while the flag is on.
			new SpeedTestFetcher(getContext(), new SpeedTestFetcher.ResultsListener() {
				@Override
				public void onResults(List<SpeedTestResult> results) {
					// Only the first result in the list is shown. An empty list passes null to the
					// widget.
					if (!results.isEmpty()) {
						speedTestWidget.showResult(results.get(0));
					} else {
						speedTestWidget.showResult(null);
					}
				}
			}).fetchResults();
			shown = true;
		} else {
			speedTestWidget.setVisibility(GONE);
			shown = false;
		}
		return shown;
	}

	private void initStorageManagerWidget() {
		storageManagerWidget = (StorageManagerToolWidget) findViewById(R.id.more_settings_storage_manager);
		// Paints storage as soon as the widget is found, before any visibility refresh.
		refreshStorageUsage();
		storageManagerWidget.setOnClickListener(new AnalyticsActivityLauncher(getContext(), null,
				AnalyticsActivityLauncher.ToolType.STORAGE_MANAGER));
	}

	private boolean updateStorageManagerVisibility() {
		boolean shown;
		if (featureDao.isEnabled("tools.storagemanager")) {
			storageManagerWidget.setVisibility(View.VISIBLE);
			// Asks the repository to refresh storage before refreshStorageUsage reads device
			// storage from it.
			storageUsageManager.refreshStorage();
			refreshStorageUsage();
			shown = true;
		} else {
			storageManagerWidget.setVisibility(GONE);
			shown = false;
		}
		return shown;
	}

	private void refreshStorageUsage() {
		deviceStorage = storageUsageManager.getDeviceStorage();
		// Paints at once with the previous usage (null on the first call), then paints again when
		// loadUsage delivers a new value.
		storageManagerWidget.updateStorage(deviceStorage, storageUsage);
		storageUsageManager.loadUsage(new ValueCallback<StorageUsage>() {
			@Override
			protected void onValue(StorageUsage value) {
				storageUsage = value;
				storageManagerWidget.updateStorage(deviceStorage, storageUsage);
			}
		});
	}

	private void registerBatteryReceiver() {
		// A fresh receiver each time. ACTION_BATTERY_CHANGED is a sticky broadcast, so the current
		// battery state is delivered soon after registration.
		batteryReceiver = createBatteryReceiver();
		getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	private void unregisterBatteryReceiver() {
		// The null check and reset make a second call, or a call with nothing registered, do
		// nothing.
		if (batteryReceiver != null) {
			getContext().unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
	}

	private BroadcastReceiver createBatteryReceiver() {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The plugged extra defaults to -1 when it is absent, and
				// ChargingType.forExtraPlugged maps the raw value.
				ChargingType chargingType = ChargingType.forExtraPlugged(
						intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));

				// Level divided by scale gives a fraction. For example, 45 / 100 gives 0.45, in
				// the 0 to 1 range that updateBatteryForecast declares. The float cast avoids
				// integer division, which would give 0.
				float batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, Integer.MIN_VALUE)
						/ (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, Integer.MIN_VALUE);

				updateBatteryForecast(batteryLevel, chargingType);
			}
		};
	}

	private void initBatteryForecastWidget() {
		batteryForecastWidget = (BatteryForecastToolWidget) findViewById(R.id.more_settings_battery_forecast);
		batteryForecastWidget.setOnClickListener(new AnalyticsActivityLauncher(getContext(), null,
				AnalyticsActivityLauncher.ToolType.BATTERY_FORECAST));
	}

	private boolean updateBatteryForecastVisibility() {
		boolean shown;
		if (featureDao.isEnabled("tools.batteryforecast")) {
			batteryForecastWidget.setVisibility(View.VISIBLE);
			shown = true;
		} else {
			batteryForecastWidget.setVisibility(GONE);
			shown = false;
		}
		return shown;
	}

	private void updateBatteryForecast(final @FloatRange(from = 0, to = 1) float batteryLevel,
									   final ChargingType chargingType) {
		// Hidden forecast widgets get no estimate, so battery broadcasts do no work while the flag
		// is off.
		if (batteryForecastWidget.getVisibility() != VISIBLE) {
			return;
		}
		// The estimate runs on a background thread, and onPostExecute delivers the result to the
		// widget on the UI thread.
		ParallelAsyncTask<Void, Void, ForecastData> forecastTask = new ParallelAsyncTask<Void, Void, ForecastData>() {

			@SuppressWarnings("unchecked")
			@Override
			protected ForecastData doInBackground(Void... params) {
				return computeForecast(params);
			}

			@Override
			protected void onPostExecute(ForecastData forecastData) {
				showForecast(forecastData);
			}

			protected ForecastData computeForecast(Void... params) {
				// Estimates from the given level, the charging type, a fixed 0f argument and the
				// current time.
				return batteryForecastTask.estimate(batteryLevel, chargingType, 0f, new Date());
			}

			protected void showForecast(ForecastData forecastData) {
				batteryForecastWidget.setForecast(forecastData);
			}
		};
		// Started with no parameters, because the inputs come from the captured final arguments.
		forecastTask.executeInParallel(new Void[0]);
	}

	private void initOtherSection() {
		otherHeader = findViewById(R.id.more_other_header);
		initSharingTool();
		initAppSettings();
		initDevSettings();
	}

	private void initSharingTool() {
		sharingToolItem = (MoreItemLayout) findViewById(R.id.more_sharing_tool);
		sharingToolItem.setOnClickListener(new ActivityLauncher(getContext(), SharingToolActivity.class, null));
	}

	private void updateSharingToolVisibility() {
		// Unlike the tool widgets, this row does not affect either header.
		if (featureDao.isEnabled("sharing_tool")) {
			sharingToolItem.setVisibility(View.VISIBLE);
		} else {
			sharingToolItem.setVisibility(GONE);
		}
	}

	private void initAppSettings() {
		appSettingsItem = (MoreItemLayout) findViewById(R.id.more_settings_app_settings);
		// Fills the "{app_name}" placeholder in the settings title template with the app name
		// string.
		appSettingsItem.setSettingsTitle(getResources().getString(R.string.app_name_settings)
				.replace("{app_name}", getResources().getString(R.string.app_name)));
		// App settings have no feature flag, so this row keeps its layout visibility.
		appSettingsItem.setOnClickListener(new ActivityLauncher(getContext(), UserPreferenceActivity.class, null));
	}

	private void initDevSettings() {
		devSettingsItem = (MoreItemLayout) findViewById(R.id.tabbed_dev_settings_launcher);
		devSettingsItem.setOnClickListener(new ActivityLauncher(getContext(), DeveloperPreferencesActivity.class, null));
	}

	private void updateDevSettingsVisibility() {
		if (featureDao.isEnabled("developer_settings")) {
			devSettingsItem.setVisibility(View.VISIBLE);
		} else {
			devSettingsItem.setVisibility(GONE);
		}
	}

	/**
	 * Feature flags can change while the tab is shown. This receiver re-applies every visibility
	 * rule when the local feature change event arrives. It is registered only between onShown
	 * and onHidden.
	 */
	private void createFeatureReceiver() {
		// Reruns the full visibility pass on each feature change event, which also refreshes the
		// data of enabled widgets.
		featureReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshVisibility();
			}
		};
	}

	private void registerFeatureReceiver() {
		// Uses the in-process LocalBroadcastManager, so only local broadcasts with this action
		// reach the receiver.
		LocalBroadcastManager.getInstance(context)
				.registerReceiver(featureReceiver,
						new IntentFilter("com.garnenex.FEATURE_CHANGED_EVENT"));
	}

	private void unregisterFeatureReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(featureReceiver);
	}

	private void refreshVisibility() {
		// Each tool method returns whether its widget is shown, and those flags decide the
		// headers.
		boolean dataMonitorShown = updateDataMonitorVisibility();
		boolean speedTestShown = updateSpeedTestVisibility();
		boolean batteryForecastShown = updateBatteryForecastVisibility();
		boolean storageManagerShown = updateStorageManagerVisibility();
		boolean batteryBoostShown = updateBatteryBoostVisibility();
		boolean hasVisibleTools = updateToolsHeaderVisibility(
				dataMonitorShown, storageManagerShown, batteryForecastShown, batteryBoostShown, speedTestShown);
		// The "other" header follows the tools header: it is shown only when at least one tool is
		// shown.
		setOtherHeaderVisible(hasVisibleTools);
		updateSharingToolVisibility();
		updateDevSettingsVisibility();
	}

	private boolean updateToolsHeaderVisibility(boolean dataMonitorShown,
												boolean storageManagerShown,
												boolean batteryForecastShown,
												boolean batteryBoostShown,
												boolean speedTestShown) {
		// Shown if any of the five tools is shown. For example, only the speed test enabled still
		// shows the header and returns true.
		boolean toolsShown = true;
		if (dataMonitorShown || storageManagerShown || batteryForecastShown || batteryBoostShown || speedTestShown) {
			toolsHeader.setVisibility(View.VISIBLE);
		} else {
			toolsHeader.setVisibility(GONE);
			toolsShown = false;
		}
		return toolsShown;
	}

	private void setOtherHeaderVisible(boolean visible) {
		if (!visible) {
			otherHeader.setVisibility(GONE);
		} else {
			otherHeader.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A click listener that opens a fixed activity class from the stored context.
	 */
	private static class ActivityLauncher implements View.OnClickListener {
		protected Context context;
		private Class activityClass;
		private Bundle extras = null;

		public ActivityLauncher(Context context, Class activityClass, Bundle extras) {
			this.context = context;
			this.activityClass = activityClass;
			this.extras = extras;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, activityClass);
			// Extras are optional and are only added when non-null. Every caller in this view
			// passes null.
			if (extras != null) {
				intent.putExtras(extras);
			}
			context.startActivity(intent);
		}
	}

	/**
	 * Adds a "tool opened" analytics event before launching. The activity class comes from the
	 * ToolType.
	 */
	private static class AnalyticsActivityLauncher extends ActivityLauncher {

		public enum ToolType {

			/**
			 * Each constant pairs the tool name sent to analytics with the activity that opens for
			 * it.
			 */
			STORAGE_MANAGER("Storage manager", StorageManagerActivity.class),
			BATTERY_FORECAST("Battery forecast", BatteryForecastActivity.class),
			BATTERY_BOOST("Battery boost", BatteryBoostActivity.class),
			SPEED_TEST("Speed test", SpeedTestActivity.class);

			final String analyticsName;
			final Class activityClass;

			ToolType(String analyticsName, Class activityClass) {
				this.analyticsName = analyticsName;
				this.activityClass = activityClass;
			}
		}

		private ToolType toolType;

		public AnalyticsActivityLauncher(Context context, Bundle extras, ToolType toolType) {
			super(context, toolType.activityClass, extras);
			this.toolType = toolType;
		}

		@Override
		public void onClick(View v) {
			// Tracks the event first, then the base class starts the activity.
			LeanServices.getAnalytics(context)
					.track(new Analytic.Builder()
							.withEvent(Analytic.Event.GEEK_TOOL_OPENED)
							.withProperty(Analytic.Property.TOOL, toolType.analyticsName)
							.build());
			super.onClick(v);
		}
	}
}
