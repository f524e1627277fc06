/*
 * Handles a push message carrying one setting change. The constructor picks the command object
 * from the payload's "key", and the confirmation shows the header plus one bullet for that
 * command. On approval, it acknowledges "executed" and applies the change.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.gcm.InvalidCcsMessageException;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.dm.command.InvalidCommandException;

public class SingleSettingCommand extends SettingChangeCommand {
	private AbstractSettingCommand command;

	private SingleSettingCommand(Context context, Bundle extras) throws InvalidCommandException, InvalidCcsMessageException {
		super(context, extras);
		
		// try to parse a command from the remaining payload data
		String commandId = this.payload.optString("key");
		// optString returns "" for a missing key, so an absent key and an empty key both reject
		// the message.
		if (!commandId.equals("")) {
			// The whole payload is passed as the command's parameters, so raw_value is read from
			// that same object.
			this.command = createCommand(commandId, context, this.payload);
		} else {
			throw new InvalidCommandException("No command key specified");
		}
	}
	
	@Override
	protected void onDeclined() {
		sendAck("declined");
	}
	
	@Override
	protected void onExecuted() {
		sendAck("executed");
		
		try {
			this.command.apply();
		} catch (AbstractSettingCommand.Exception e) {
			ErrorReporter2.getInstance().logError("Error executing " + this.command.getDescription() + " setting command", e);
		}
	}
	
	public static SingleSettingCommand create(Context context, Bundle extras) throws InvalidCommandException, InvalidCcsMessageException {
		return new SingleSettingCommand(context, extras);
	}

	@Override
	protected String getConfirmationHtml() {
		return getConfirmationText() + describeCommand(this.command);
	}
}
