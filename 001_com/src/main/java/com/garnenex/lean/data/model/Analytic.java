/*
 * Builds analytics records made of an event name and an optional map from property names to
 * values. Event and Property are catalogs of named constants, and only their name strings end up
 * in a record. Builder takes one event and any number of properties, then build checks the name
 * and makes the Analytic through the private constructor. Two Analytic values are equal when their
 * names and property maps are equal, and hashCode follows the same fields, so records can be used
 * as hash keys or compared by content.
 */
package com.garnenex.lean.data.model;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Analytic
{
    /**
     * Holds the string that Event and Property constants carry; it is private to Analytic, so only
     * the nested types here extend it. The name is public and final, so Builder reads it directly
     * and it never changes after construction. No equals is defined, so two constants compare by
     * identity.
     */
    private static abstract class NamedBase
    {
        public final String name;

        protected NamedBase(String name)
        {
            this.name = name;
        }
    }

    /**
     * Catalog of event names; the string passed to the constructor, not the constant's identifier,
     * is what withEvent copies into an Analytic.
     */
    public static class Event extends NamedBase
    {
        public static final Event DIAGNOSITC_ALERT_VIEWED = new Event("Diagnostic alert viewed");
        public static final Event MORE_ALERT_ACTION_TAPPED = new Event("More alert action tapped");
        public static final Event PRIMARY_ALERT_ACTION_TAPPED = new Event("Primary alert action tapped");
        public static final Event SECONDARY_ALERT_ACTION_TAPPED = new Event("Secondary alert action tapped");
        public static final Event IGNORED_ALERTS_RESET = new Event("Ignored alerts reset");
        public static final Event ALERTS_SCREEN_CLOSED = new Event("Alerts screen closed");
        public static final Event GEEK_TOOL_OPENED = new Event("Geek tool opened");
        public static final Event EXIT_TAPPED = new Event("Exit tapped");
        public static final Event TAB_VIEWED = new Event("Tab viewed");
        public static final Event ADVANCED_PROTECTION_ENABLED = new Event("Advanced protection enabled");
        public static final Event ADVANCED_PROTECTION_DISABLED = new Event("Advanced protection disabled");
        public static final Event AUTO_BACKUP_ENABLED = new Event("Auto backup enabled");
        public static final Event AUTO_BACKUP_DISABLED = new Event("Auto backup disabled");
        public static final Event BACKUP_BEGUN = new Event("Backup begun");
        public static final Event BACKUP_FAILED = new Event("Backup failed");
        public static final Event BACKUP_NOT_STARTED = new Event("Backup not started");
        public static final Event BACKUP_SUCCEEDED = new Event("Backup succeeded");
        public static final Event BATTERY_BOOST_TOGGLED = new Event("Battery boost toggled");
        public static final Event BOOST_ALL_TAPPED = new Event("Boost all tapped");
        public static final Event CACHE_CLEANER_TAPPED = new Event("Cache cleaner tapped");
        public static final Event CHAT_STARTED = new Event("Chat started");
        public static final Event CLEAN_JUNK_COMPLETED = new Event("Clean junk completed");
        public static final Event CLEAN_JUNK_TAPPED = new Event("Clean junk tapped");
        public static final Event DEEP_LINK_TAPPED = new Event("Deep link tapped");
        public static final Event DEVICE_NICKNAME_UPDATED = new Event("Device nickname updated");
        public static final Event DIAGNOSTIC_ALERT_NOTIFICATION_DISMISSED = new Event(
            "Diagnostic alert notification dismissed");
        public static final Event DIAGNOSTIC_ALERT_NOTIFICATION_TAPPED = new Event(
            "Diagnostic alert notification tapped");
        public static final Event DIAGNOSTICS_ENABLED = new Event("Diagnostics enabled");
        public static final Event DIAGNOSTICS_DISABLED = new Event("Diagnostics disabled");
        public static final Event ESCALATION_CALL_PLACED = new Event("Escalation call placed");
        public static final Event ESCALATION_REMINDER_PLACED = new Event("Escalation reminder placed");
        public static final Event ESCALATION_SCREEN_DISMISSED = new Event("Escalation screen dismissed");
        public static final Event ESCALATION_SCREEN_IN_VIEW = new Event("Escalation screen in view");
        public static final Event FEEDBACK_SUBMITTED = new Event("Feedback submitted");
        public static final Event FORCED_UPDATE_BUTTON_TAPPED = new Event("Forced update button tapped");
        public static final Event JUNK_CLEANER_FLOATING_ACTION_BUTTON_TAPPED = new Event(
            "Junk cleaner floating action button tapped");
        public static final Event LEGAL_NOTICE_ACCEPTED = new Event("Legal notice accepted");
        public static final Event LEGAL_NOTICE_VIEWED = new Event("Legal notice viewed");
        public static final Event LIVE_HELP_TAPPED = new Event("Live help tapped");
        public static final Event NEXT_BUTTON_TAPPED = new Event("Next button tapped");
        public static final Event NOTIFICATION_DISABLED = new Event("Notification disabled");
        public static final Event NOTIFICATION_ENABLED = new Event("Notification enabled");
        public static final Event NOTIFICATION_TAPPED = new Event("Notification tapped");
        public static final Event OLD_DOWNLOADS_CONFIGURED = new Event("Old downloads configured");
        public static final Event PHONE_NUMBER_SUBMITTED = new Event("Phone number submitted");
        public static final Event PHONE_NUMBER_UPDATED = new Event("Phone number updated");
        public static final Event PREVIOUS_BUTTON_TAPPED = new Event("Previous button tapped");
        public static final Event PRIVACY_LINK_TAPPED = new Event("Privacy link tapped");
        public static final Event PROTECTION_ITEM_TAPPED = new Event("Protection item tapped");
        public static final Event REMIND_ME_LATER_NOTIFICATION_TAPPED = new Event(
            "Remind me later notification tapped");
        public static final Event REPORT_PILL_TAPPED = new Event("Report pill tapped");
        public static final Event RESTORE_BEGUN = new Event("Restore begun");
        public static final Event RESTORE_FAILED = new Event("Restore failed");
        public static final Event RESTORE_SUCCEEDED = new Event("Restore succeeded");
        public static final Event SCAN_DIAL_PULLED = new Event("Scan dial pulled");
        public static final Event SCAN_RESULT_DISPLAYED = new Event("Scan result displayed");
        public static final Event SCAN_RESULT_TAPPED = new Event("Scan result tapped");
        public static final Event SEARCH_RESULT_TAPPED = new Event("Search result tapped");
        public static final Event SETTINGS_LAUNCHED = new Event("Settings launched");
        public static final Event SPEED_TEST_HISTORY_TAPPED = new Event("Speed test history tapped");
        public static final Event START_CLEANING_TAPPED = new Event("Start cleaning tapped");
        public static final Event SPEED_TEST_RUN = new Event("Speed test run");
        public static final Event TERMS_LINK_TAPPED = new Event("Terms link tapped");
        public static final Event TIP_CATEGORY_TAPPED = new Event("Tip category tapped");
        public static final Event TIP_NOTIFICATION_DISMISSED = new Event("Tip notification dismissed");
        public static final Event TIP_NOTIFICATION_TAPPED = new Event("Tip notification tapped");
        public static final Event TIP_NOTIFICATIONS_SCHEDULED = new Event("Tip notifications scheduled");
        public static final Event TIP_SHARED = new Event("Tip shared");
        public static final Event TIP_TAPPED_FROM_CATEGORY = new Event("Tip tapped from category");
        public static final Event TIP_VOTE_REVOKED = new Event("Tip vote revoked");
        public static final Event TIP_VOTED_ON = new Event("Tip voted on");
        public static final Event TRENDING_TROUBLESHOOTING_CONTENT_TAPPED = new Event(
            "Trending troubleshooting content tapped");
        public static final Event TROUBLESHOOTING_ARTICLE_TAPPED = new Event("Troubleshooting article tapped");
        public static final Event TROUBLESHOOTING_CATEGORY_SELECTED = new Event("Troubleshooting category selected");
        public static final Event TROUBLESHOOTING_SEARCH = new Event("Troubleshooting search");
        public static final Event APPLICATION_SETTINGS_TAPPED = new Event("Application settings tapped");
        public static final Event APPLICATION_LAUNCHED = new Event("Application launched");
        public static final Event UNUSED_APPS_CONFIGURED = new Event("Unused apps configured");
        public static final Event USER_REGISTERED = new Event("User registered");
        public static final Event ACCOUNT_SETUP_FINISHED = new Event("Account setup finished");
        public static final Event UPLOAD_ON_WIFI_ONLY_ENABLED = new Event("Upload on Wi-Fi only enabled");
        public static final Event UPLOAD_ON_WIFI_ONLY_DISABLED = new Event("Upload on Wi-Fi only disabled");
        public static final Event PHONE_STATE_PERMISSION_TRIGGERED = new Event("Phone state permission triggered");
        public static final Event ALLOW_PHONE_ACCESS_TAPPED = new Event("Allow phone access tapped");
        public static final Event PHONE_STATE_PERMISSION_GRANTED = new Event("Phone state permission granted");
        public static final Event PHONE_STATE_PERMISSION_DENIED = new Event("Phone state permission denied");
        public static final Event PHONE_STATE_REQUEST_VIEWED = new Event("Phone state request viewed");
        public static final Event PHONE_STATE_DENIED_VIEWED = new Event("Phone state denied viewed");
        public static final Event ACCOUNT_PROTECTED_FEATURE_DIALOG_BUTTON_TAPPED = new Event(
            "Account protected feature dialog button tapped");
        public static final Event LOCATION_SERVICES_ENABLED = new Event("Location services enabled");
        public static final Event ALL_NOTIFICATIONS_ENABLED = new Event("All notifications enabled");
        public static final Event ALL_NOTIFICATIONS_DISABLED = new Event("All notifications disabled");

        /**
         * Protected, so code in this package or in a subclass can add events, while other callers
         * are limited to the constants above.
         */
        protected Event(String name)
        {
            super(name);
        }
    }

    /**
     * Catalog of property keys; withProperty stores the key's name string, so two Property objects
     * with the same name write to the same map entry.
     */
    public static class Property extends NamedBase
    {
        public static final Property ACTION = new Property("Action");
        public static final Property ALERT = new Property("Alert");
        public static final Property ALERTS = new Property("Alerts");
        public static final Property BOOKMARKS = new Property("Bookmarks");
        public static final Property CALL_LOGS = new Property("Call Logs");
        public static final Property CAMPAIGN_ID = new Property("Campaign Id");
        public static final Property CATEGORY = new Property("Category");
        public static final Property CATEGORY_NAME = new Property("Category name");
        public static final Property CONTACTS = new Property("Contacts");
        public static final Property COUNT = new Property("Count");
        public static final Property DESELECTED_APPS_COUNT = new Property("Deselected apps count");
        public static final Property DESELECTED_APPS_SIZE = new Property("Deselected apps size");
        public static final Property DESELECTED_DOWNLOADS_COUNT = new Property("Deselected downloads count");
        public static final Property DESELECTED_DOWNLOADS_SIZE = new Property("Deselected downloads size");
        public static final Property DOCUMENTS = new Property("Documents");
        public static final Property DOWNLOAD_SPEED = new Property("Download speed");
        public static final Property DONT_SHOW_ME_THIS_AGAIN = new Property("Don't show me this again");
        public static final Property EVENTS = new Property("Events");
        public static final Property EVERY_X_DAYS = new Property("Every x days");
        public static final Property FEATURE = new Property("Feature");
        public static final Property FEEDBACK = new Property("Feedback");
        public static final Property FROM = new Property("From");
        public static final Property RESULT = new Property("Result");
        public static final Property MMS = new Property("MMS");
        public static final Property MUSIC = new Property("Music");
        public static final Property NETWORK_NAME = new Property("Network name");
        public static final Property NETWORK_TYPE = new Property("Network type");
        public static final Property ON_OFF = new Property("On/Off");
        public static final Property PHOTOS = new Property("Photos");
        public static final Property PING_IN_MILLISECONDS = new Property("Ping in milliseconds");
        public static final Property POSITION = new Property("Position");
        public static final Property REASON = new Property("Reason");
        public static final Property SCREEN = new Property("Screen");
        public static final Property SEARCH_TERM = new Property("Search term");
        public static final Property SELECTED_APPS_COUNT = new Property("Selected apps count");
        public static final Property SELECTED_APPS_SIZE = new Property("Selected apps size");
        public static final Property SELECTED_DOWNLOADS_COUNT = new Property("Selected downloads count");
        public static final Property SELECTED_DOWNLOADS_SIZE = new Property("Selected downloads size");
        public static final Property SELECTED_FILES_COUNT = new Property("Selected files count");
        public static final Property SELECTED_FILES_SIZE = new Property("Selected files size");
        public static final Property TAB_NAME = new Property("Tab name");
        public static final Property TITLE = new Property("Title");
        public static final Property TIP_ID = new Property("Tip id");
        public static final Property TOOL = new Property("Tool");
        public static final Property TOTAL_APPS_COUNT = new Property("Total apps count");
        public static final Property TOTAL_APPS_SIZE = new Property("Total apps size");
        public static final Property TOTAL_DOWNLOADS_COUNT = new Property("Total downloads count");
        public static final Property TOTAL_DOWNLOADS_SIZE = new Property("Total downloads size");
        public static final Property SMS = new Property("SMS");
        public static final Property UPLOAD_SPEED = new Property("Upload speed");
        public static final Property URL = new Property("Url");
        public static final Property UNINSTALLED_APPS_COUNT = new Property("Uninstalled apps count");
        public static final Property UNINSTALLED_APPS_SIZE = new Property("Uninstalled apps size");
        public static final Property VIDEOS = new Property("Videos");
        public static final Property VOTE = new Property("Vote");
        public static final Property WALLPAPERS = new Property("Wallpapers");
        public static final Property WHICH = new Property("Which");

        /**
         * Protected for the same reason as Event's constructor: only this package or subclasses
         * can create further keys.
         */
        protected Property(String name)
        {
            super(name);
        }
    }

    /**
     * Mutable, unsynchronized assembly of an Analytic. Set the event, add properties in any order,
     * then call build. A builder can be reused: each build copies the current state, a later
     * withEvent replaces the name, and properties keep accumulating across builds.
     */
    public static class Builder
    {
        /**
         * Stays null until withEvent is called, and build rejects a null name.
         */
        private String name = null;
        /**
         * Created on the first withProperty call, so an Analytic built without properties holds
         * null rather than an empty map, and the map is never empty once it exists.
         */
        private Map<String, Object> properties = null;

        public Builder()
        {
        }

        /**
         * Copies only the event's name; a second call overwrites the first, and a null event
         * throws NullPointerException when its name is read.
         */
        public Builder withEvent(Analytic.Event event)
        {
            name = event.name;
            return this;
        }

        /**
         * Entries are keyed by property.name, so setting the same key twice keeps the last value:
         * withProperty(COUNT, 1) then withProperty(COUNT, 2) leaves {"Count"=2}. HashMap accepts
         * null values, so a null value is stored as is, while a null property throws
         * NullPointerException.
         */
        public Builder withProperty(Analytic.Property property, Object value)
        {
            if (properties == null)
            {
                properties = new HashMap<>();
            }
            properties.put(property.name, value);
            return this;
        }

        public Analytic build()
        {
            // Rejects null, empty and whitespace-only names: for a name of "  ", trim() gives ""
            // and build throws IllegalStateException. With the shown constants, every name is
            // non-blank, so this fires when withEvent was never called.
            if (name == null || name.trim().isEmpty())
            {
                throw new IllegalStateException("Analytic must have a name");
            }

            // The map is copied, so further withProperty calls on this builder do not change
            // any Analytic already built from it.
            return new Analytic(name, properties == null ? null : new HashMap<>(properties));
        }
    }

    /**
     * Never null for any instance, since the private constructor is reached only through build,
     * which rejects null; equals and hashCode dereference it without a check.
     */
    @NonNull
    public final String name;
    /**
     * Either null or the map copied at build time. The field is final, but the HashMap it refers
     * to is not wrapped, so any change to its entries also changes the results of equals and
     * hashCode.
     */
    public final Map<String, Object> properties;

    /**
     * Private, so Builder is the only way to create an Analytic, and the name check in build
     * applies to every instance.
     */
    private Analytic(String name, Map<String, Object> properties)
    {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Compares the name strings first, then the property maps by content. A null map equals only a
     * null map, so a record without properties never equals one whose map is present.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof Analytic))
        {
            return false;
        }

        Analytic analytic = (Analytic) o;

        if (!name.equals(analytic.name))
        {
            return false;
        }
        return this.properties != null
            ? this.properties.equals(analytic.properties)
            : analytic.properties == null;
    }

    /**
     * Uses the 31-multiplier scheme over the same fields that equals uses, so equal records hash
     * the same. With name hash h and no properties the result is 31*h + 0; with a map whose hash
     * is m it is 31*h + m.
     */
    @Override
    public int hashCode()
    {
        int result = name.hashCode();
        result = 31 * result + (this.properties != null ? this.properties.hashCode() : 0);
        return result;
    }
}
