/*
 * Handles a push message that carries several setting changes at once. create parses the
 * "commands" array from the extras JSON into setting commands. The confirmation HTML lists each
 * command under the shared header text. Once the user accepts, the commands are applied in order.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.gcm.InvalidCcsMessageException;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.dm.command.InvalidCommandException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchSettingCommand extends SettingChangeCommand  {
	private static final LogTag logger = new LogTag(SingleSettingCommand.class.getSimpleName());	
	List<AbstractSettingCommand> commands;
	
	private BatchSettingCommand(Context context, Bundle extras) throws InvalidCommandException, InvalidCcsMessageException {
		super(context, extras);
	}
	
	public static BatchSettingCommand create(Context context, Bundle extras) throws InvalidCcsMessageException, InvalidCommandException {
		// By this point the superclass constructor has already sent the "received" acknowledgement
		// and rejected any message without extras.
		BatchSettingCommand ccsCommand = new BatchSettingCommand(context, extras);
		List<AbstractSettingCommand> commands = new ArrayList<AbstractSettingCommand>();
		
		try {
			if (extras.containsKey("extras")) {
				JSONObject mainPayload = new JSONObject(extras.getString("extras"));
				JSONArray payloads = mainPayload.getJSONArray("commands");
				for (int i = 0; i < payloads.length(); i++) {
					// Only InvalidCommandException is caught per entry, so an entry lacking key or
					// raw_value is skipped and the rest are kept. An entry that is not a JSON
					// object throws JSONException instead, which fails the whole message.
					try{
						JSONObject payload = payloads.getJSONObject(i);
						if (payload.has("raw_value") && payload.has("key")) {
							commands.add(createCommand(payload.optString("key"), context, payload));
						} else {
							throw new InvalidCommandException("raw_value or key missing from command");
						}
					} catch(InvalidCommandException e3) {
						e3.getLocalizedMessage();
					}
				}
			} else {
				throw new InvalidCommandException();
			}
			
			ccsCommand.csrName = StringUtils.convertNullToString(extras.getString("csr_name"));
			ccsCommand.carrierName = StringUtils.convertNullToString(extras.getString("carrier_name"));
			
		} catch (JSONException e2) {
			e2.getLocalizedMessage();
			throw new InvalidCommandException();
		}
		
		ccsCommand.setCommands(commands);
		
		return ccsCommand;
	}
	
	@Override
	protected String getConfirmationHtml() {
		String html = getConfirmationText();
		// With no valid commands, the HTML is just the header text.
		for (AbstractSettingCommand command : commands) {
			html += describeCommand(command);
		}
		
		return html;
	}
	
	@Override
	protected void onDeclined() {
		sendAck("declined");
	}
	
	@Override
	protected void onExecuted() {
		// The acknowledgement goes out before any command runs. A failing command is logged, and
		// the remaining commands still run.
		sendAck("executed");
		
		for (AbstractSettingCommand command : this.commands)
			try {
				command.apply();
			} catch (AbstractSettingCommand.Exception e) {
				ErrorReporter2.getInstance().logError("Error executing " + command.getDescription() + " setting command", e);
			}
	}
	
	private void setCommands(List<AbstractSettingCommand> commands) {
		this.commands = commands;
	}
}
