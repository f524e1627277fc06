/*
 * Handles a broadcast by running injection for the given context and, only when injection reports
 * success, asking the stories notification handler to check for new stories.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;

import javax.inject.Inject;

public class StoriesNotificationBroadCast extends InjectedBroadcastReceiver
{

    @Inject
    public StoriesNotificationHandler storiesNotificationHandler;


    @Override
    public void onReceive( Context context, Intent intent )
    {
        if ( !inject( context ) )
        {
            return;
        }
        storiesNotificationHandler.checkIfNewStoriesAvailable();
    }


}
