/*
 * Static front for error reporting: each call is forwarded to the RemoteBugTracker installed by
 * setRemoteBugTracker, and does nothing until one is installed, so failures can be reported before
 * a tracker exists.
 */
package com.garnenex.common.util;

public class BugTracker
{
    public static RemoteBugTracker remoteBugTracker;

    public static void report(String message, Throwable exception)
    {
        if (remoteBugTracker != null)
            remoteBugTracker.report(message, exception);
    }

    public static void report(Throwable throwable)
    {
        if (remoteBugTracker != null)
            remoteBugTracker.report(throwable);
    }

    public static void addBreadcrumb(String category, String message)
    {
        if (remoteBugTracker != null)
            remoteBugTracker.addBreadcrumb(category, message);
    }

    public static void setRemoteBugTracker(RemoteBugTracker remoteBugTracker)
    {
        BugTracker.remoteBugTracker = remoteBugTracker;
    }
}
