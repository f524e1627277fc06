/*
 * Holds integer resource ids for the notification module's drawable, color, layout, string and
 * style resources, grouped into nested holder classes. Each holder has a private constructor, so
 * it cannot be instantiated.
 */
package com.minonia.android.notification;

/**
 * Resource ids used by the notification module.
 */
public final class R_2
{
    private R_2()
    {
    }

    public static final class drawable
    {
        private drawable()
        {
        }

        public static int ic_android_notification_icon = 2131231010;
    }

    public static final class color
    {
        private color()
        {
        }

        public static int notification_transparent = 2131100540;
    }

    public static final class layout
    {
        private layout()
        {
        }

        public static int notification_transparent_activity = 2131558608;
    }

    public static final class string
    {
        private string()
        {
        }

        public static int notification_default_channel_name = 2131953015;

        public static int notification_default_desc = 2131953016;

        /**
         * A string of this name is used by NotificationChannelBuilder as a format string, with the
         * notification id as its argument, to form each channel id.
         */
        public static int notification_channel_prefix = 2131953012;
    }

    public static final class style
    {
        private style()
        {
        }

        public static int NotificationTransparentActivity = 2132017571;
    }
}
