package com.mivilin.rescuesdk.internal.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Internal event class indicating that the trial warning was declined.
 */
public class TrialWarningDeclineEvent extends Event {

}
