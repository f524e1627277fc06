/*
 * Registers the device-info chat actions with Guice. configure creates four map binders and then
 * installs one inner module per action. Three of the maps are keyed by the same lowercase action
 * name: the action service, the requested event and the sent event. The fourth is a
 * FeatureMap-annotated map from feature key to "enabled". Each inner module adds one entry to
 * every map. The inner modules are non-static and write through the outer fields, so they only
 * work when installed from configure after those fields are set. A new action needs its own inner
 * module with a unique key, plus an install call here.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.MapBinder;
import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.battery.BatteryInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.battery.BatteryInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.memory.MemoryInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.memory.MemoryInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork.MobileNetworkInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork.MobileNetworkInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork.TelephonyInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork.TelephonyInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.os.OsInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.os.OsInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.storage.StorageInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.storage.StorageInfoSentEvent;
import com.mivilin.rescuesdk.api.deviceinfo.system.SystemInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.system.SystemInfoSentEvent;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;
import com.mivilin.rescuesdk.internal.deviceinfo.battery.BatteryInfoAction;
import com.mivilin.rescuesdk.internal.deviceinfo.battery.L1BatteryAction;
import com.mivilin.rescuesdk.internal.deviceinfo.memory.MemInfoAction;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.L1MobileNetworkAction;
import com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork.LineInfoAction;
import com.mivilin.rescuesdk.internal.deviceinfo.os.OsInfoAction;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageAction;
import com.mivilin.rescuesdk.internal.deviceinfo.system.L1SystemAction;
import com.mivilin.rescuesdk.internal.session.FeatureMap;

public class ActionsModule extends AbstractModule {
	/**
	 * These are set in configure and read by the inner modules. Their private constructors mean
	 * the inner modules are only created in configure, after assignment, so the fields are never
	 * read while still null.
	 */
	MapBinder<String, ChatActionDataService> chatActionBinder;
	MapBinder<String, DeviceInfoRequestedEvent> requestedEventBinder;
	MapBinder<String, DeviceInfoSentEvent> sentEventBinder;
	MapBinder<String, String> featureBinder;

	public ActionsModule() {
	}

	@Override
	public void configure() {
		// Guice merges every newMapBinder call for the same key and value types into one map, so
		// other modules can contribute actions as well. A key bound twice fails injector creation
		// unless duplicates are permitted.
		chatActionBinder = MapBinder.newMapBinder(binder(), String.class, ChatActionDataService.class);
		requestedEventBinder = MapBinder.newMapBinder(binder(), String.class, DeviceInfoRequestedEvent.class);
		sentEventBinder = MapBinder.newMapBinder(binder(), String.class, DeviceInfoSentEvent.class);
		// The FeatureMap annotation keeps this map apart from any other Map<String, String>
		// binding. Its keys use an "ACTION." prefix rather than the lowercase action names above.
		featureBinder = MapBinder.newMapBinder(binder(), String.class, String.class, FeatureMap.class);

		// Each install runs the inner module's configure immediately, while this module's binder
		// is active, so the four binder fields are already assigned.
		install(new BatteryModule());
		install(new L1BatteryModule());
		install(new LineInfoActionModule());
		install(new L1SystemActionModule());
		install(new MemInfoActionModule());
		install(new OsInfoActionModule());
		install(new StorageActionModule());
		install(new L1MobileNetworkActionModule());
	}

	/**
	 * Binds "batteryinfo" in all three action maps to the battery action and its event pair, and
	 * flags ACTION.BatteryInfo as enabled.
	 */
	public class BatteryModule  extends AbstractModule {
		private BatteryModule() {
		}

		@Override public void configure() {
			chatActionBinder.addBinding("batteryinfo").to(BatteryInfoAction.class);
			requestedEventBinder.addBinding("batteryinfo").to(BatteryInfoRequestedEvent.class);
			sentEventBinder.addBinding("batteryinfo").to(BatteryInfoSentEvent.class);
			featureBinder.addBinding("ACTION.BatteryInfo").toInstance("enabled");
		}
	}

	public class L1BatteryModule  extends AbstractModule {
		private L1BatteryModule() {
		}

		@Override public void configure() {
			chatActionBinder.addBinding("l1battery").to(L1BatteryAction.class);
			// This reuses the battery event types, so "batteryinfo" and "l1battery" resolve to the
			// same requested and sent event classes while using different action services.
			requestedEventBinder.addBinding("l1battery").to(BatteryInfoRequestedEvent.class);  // same event
			sentEventBinder.addBinding("l1battery").to(BatteryInfoSentEvent.class);            // same event
			featureBinder.addBinding("ACTION.L1Battery").toInstance("enabled");
		}
	}

	public class LineInfoActionModule extends AbstractModule {
		private LineInfoActionModule() {
		}

		@Override public void configure() {
			// The "lineinfo" key maps to the telephony event pair.
			chatActionBinder.addBinding("lineinfo").to(LineInfoAction.class);
			requestedEventBinder.addBinding("lineinfo").to(TelephonyInfoRequestedEvent.class);
			sentEventBinder.addBinding("lineinfo").to(TelephonyInfoSentEvent.class);
			featureBinder.addBinding("ACTION.LineInfo").toInstance("enabled");
		}
	}

	public class L1SystemActionModule extends AbstractModule {
		private L1SystemActionModule() {
		}

		@Override public void configure() {
			// "l1system" uses the system info event types.
			chatActionBinder.addBinding("l1system").to(L1SystemAction.class);
			requestedEventBinder.addBinding("l1system").to(SystemInfoRequestedEvent.class);
			sentEventBinder.addBinding("l1system").to(SystemInfoSentEvent.class);
			featureBinder.addBinding("ACTION.L1System").toInstance("enabled");
		}
	}

	public class MemInfoActionModule extends AbstractModule {
		private MemInfoActionModule() {
		}

		@Override public void configure() {
			chatActionBinder.addBinding("meminfo").to(MemInfoAction.class);
			requestedEventBinder.addBinding("meminfo").to(MemoryInfoRequestedEvent.class);
			sentEventBinder.addBinding("meminfo").to(MemoryInfoSentEvent.class);
			featureBinder.addBinding("ACTION.MemInfo").toInstance("enabled");
		}
	}

	public class OsInfoActionModule extends AbstractModule {
		private OsInfoActionModule() {
		}

		@Override public void configure() {
			chatActionBinder.addBinding("osinfo").to(OsInfoAction.class);
			requestedEventBinder.addBinding("osinfo").to(OsInfoRequestedEvent.class);
			sentEventBinder.addBinding("osinfo").to(OsInfoSentEvent.class);
			// The feature key spells OS in capitals, unlike the lowercase "osinfo" action key. The
			// two strings are independent and need not match.
			featureBinder.addBinding("ACTION.OSInfo").toInstance("enabled");
		}
	}

	public class StorageActionModule  extends AbstractModule {
		private StorageActionModule() {
		}

		@Override public void configure() {
			chatActionBinder.addBinding("storage").to(StorageAction.class);
			requestedEventBinder.addBinding("storage").to(StorageInfoRequestedEvent.class);
			sentEventBinder.addBinding("storage").to(StorageInfoSentEvent.class);
			featureBinder.addBinding("ACTION.Storage").toInstance("enabled");
		}
	}

	public class L1MobileNetworkActionModule  extends AbstractModule {
		private L1MobileNetworkActionModule() {
		}

		@Override public void configure() {
			// "l1mobilenetwork" pairs with the mobile network events. The telephony events
			// imported alongside them belong to "lineinfo".
			chatActionBinder.addBinding("l1mobilenetwork").to(L1MobileNetworkAction.class);
			requestedEventBinder.addBinding("l1mobilenetwork").to(MobileNetworkInfoRequestedEvent.class);
			sentEventBinder.addBinding("l1mobilenetwork").to(MobileNetworkInfoSentEvent.class);
			featureBinder.addBinding("ACTION.L1MobileNetwork").toInstance("enabled");
		}
	}
}
