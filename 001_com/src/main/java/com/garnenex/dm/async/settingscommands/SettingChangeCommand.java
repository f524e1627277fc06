/*
 * Base for push messages that ask the user to approve setting changes. The constructor parses the
 * extras JSON and the optional csr_name and carrier_name values. requestConfirmation opens a
 * confirmation screen with HTML built by the subclass, then waits for a local broadcast with the
 * answer and calls onExecuted or onDeclined. createCommand maps each setting key to the command
 * object that applies it.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.garnenex.base.gcm.InvalidCcsMessageException;
import com.garnenex.common.util.StringUtils;
import com.garnenex.dm.async.CcsMessageHandler;
import com.garnenex.dm.command.InvalidCommandException;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingChangeCommand extends CcsMessageHandler {

	protected SettingChangeCommand(Context context, Bundle extras) throws InvalidCommandException, InvalidCcsMessageException {
		super(context, extras);
		
		try {
			if (extras.containsKey("extras")) {
				// A message without "extras", or whose extras are not valid JSON, is rejected as
				// InvalidCommandException. The superclass has already sent the "received"
				// acknowledgement by then.
				payload = new JSONObject(extras.getString("extras"));
			} else {
				throw new InvalidCommandException();
			}
			
			csrName = StringUtils.convertNullToString(extras.getString("csr_name"));
			carrierName = StringUtils.convertNullToString(extras.getString("carrier_name"));
			
		} catch (JSONException e) {
			e.getMessage();
			throw new InvalidCommandException();
		}
	}
	
	/**
	 * Field initializers run right after super(...) returns and before the rest of the constructor
	 * body, so the values assigned there are not overwritten by these defaults.
	 */
	String csrName = "";
	String carrierName = "";
	
	public String getConfirmationText() {
		// An empty name is replaced by the generic localized wording, and the replacement is kept
		// in the field.
		if (csrName.equals("")) { csrName = context.getString(R.string.a_customer_service_representative); }
		
		String carrierText = "";
		if (!carrierName.equals("")) { carrierText = " " + context.getString(R.string.from) + " <b>" + TextUtils.htmlEncode(carrierName) + "</b>"; }
		String text = context.getString(R.string.change_setting_text) + "<br/>";
		// Both names are HTML-escaped before substitution. For example, csr_name "A & B" becomes
		// "<b>A &amp; B</b>", and with no carrier the {carrier_name} placeholder is simply
		// removed.
		text = text.replace("{csr_name}", "<b>" + TextUtils.htmlEncode(csrName) + "</b>");
		text = text.replace("{carrier_name}", carrierText);
		
		return text;
	}

    /**
     * Produces one bullet line, for example "<br/> &#8226; description (value)". Both parts are
     * HTML-escaped. A missing raw_value is formatted as "".
     */
    protected static String describeCommand(AbstractSettingCommand command) {
        return "<br/> &#8226; " + TextUtils.htmlEncode(command.getDescription()) +
                " (" + TextUtils.htmlEncode(command.formatValue(command.params.optString("raw_value"))) + ")";
    }
		
	public void requestConfirmation() throws InvalidCommandException {
		IntentFilter filter = new IntentFilter("ChangeSettingsConfirmed");
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing result extra defaults to false, so it counts as a decline.
				if (intent.getBooleanExtra("ChangeSettingsResult", false))
					onExecuted();
				else
					onDeclined();
				
				// The receiver removes itself after the first answer, so each request handles
				// exactly one reply.
				LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
			}
		};
		
		// Registered before the activity starts, so the answer cannot be broadcast before anything
		// is listening.
		LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
		
		Intent intent = new Intent("RequestSettingsConfirm");
		intent.putExtra("html_message", getConfirmationHtml());
		// Needed because the stored context is the application context, and starting an activity
		// from outside an activity requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	protected abstract String getConfirmationHtml();
	
	protected abstract void onExecuted();
	protected abstract void onDeclined();
	
	/**
	 * Matching is exact and case-sensitive. For example, "silent_toggle" gives a
	 * SilentSettingCommand, while "Silent_Toggle" falls through to the generic command.
	 */
	public static AbstractSettingCommand createCommand(String key, Context context, JSONObject params) {
		// keys without a dedicated command fall back to a generic system setting command
		if (key.equals("android.provider.Settings.Secure.BLUETOOTH_ON")) {
			return new BluetoothSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.WIFI_ON")) {
			return new WifiSettingCommand(context, params);
		} else if (key.equals("silent_toggle")) {
			return new SilentSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE")) {
			return new AutoBrightnessSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.SCREEN_OFF_TIMEOUT")) {
			return new ScreenTimeoutSettingCommand(context, params);
		} else if (key.equals("vibrate_toggle")) {
			return new VibrateSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.ACCELEROMETER_ROTATION")) {
			return new AutoRotateSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.VOLUME_ALARM")) {
			return new AlarmVolumeSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.VOLUME_VOICE")) {
			return new VoiceVolumeSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.VOLUME_RING_SPEAKER")) {
			return new RingerVolumeSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.VOLUME_MUSIC")) {
			return new MusicVolumeSettingCommand(context, params);
		} else if(key.equals("android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED")) {
			return new LocationServicesSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.Secure.MOBILE_DATA")) {
			return new MobileDataSettingCommand(context, params);
		} else if (key.equals("wifi_ap")) {
			return new WifiHotspotSettingCommand(context, params);
		} else if (key.equals("android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED")) {
			return new HapticFeedbackSettingCommand(context, params);
		} else if (key.equals("launch_screen")) {
			return new OpenSettingsScreenCommand(context, params);
		} else {
			return new SetSystemSettingCommand(context, params);
		}
	}
}
