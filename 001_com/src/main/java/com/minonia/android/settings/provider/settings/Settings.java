package com.minonia.android.settings.provider.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import com.minonia.android.settings.R;

/**
 * Holds the nested types that callers name as Settings.X.
 */
public final class Settings {

    private Settings() {
    }

    /**
     * Defines table and columns for settings database.
     */
    public static final class SettingsTable implements BaseColumns
    {
        /**
         * Setting's columns list.
         */
        public static final String[] columns =
            {
                BaseColumns._ID,
                Settings.SettingsTable.COL_NAME,
                Settings.SettingsTable.COL_VALUE,
                Settings.SettingsTable.COL_TYPE
            };

        /**
         * SettingsTable columns containing setting's name.
         */
        public static final String COL_NAME = "name";

        /**
         * SettingsTable columns containing setting's value.
         */
        public static final String COL_VALUE = "value";

        /**
         * SettingsTable columns containing setting's data type.
         */
        public static final String COL_TYPE = "type";

        /**
         * Retrieves the URI for all settings.
         *
         * @param context application's context
         * @return the URI for all settings, or null if context is null
         */
        public static Uri getContentUri(final Context context)
        {
            Uri uri = null;
            if ( context != null )
            {
                uri = Uri.parse
                ( new StringBuilder ( "content://" )
                                .append
                                (
                                    context != null ?
                                    String.format ( "%s/settings",
                                                    context.getString ( R.string.chsettings_authority ) ) :
                                    null
                                )
                                .toString ( )
                );
            }

            return uri;
        }

        /**
         * Queries setting item.
         *
         * @param settingId setting's ID
         * @param context application's context
         * @return cursor to be returned for the item's query operation,
         * cursor must be closed after the item is retrieved.
         */
        public static Cursor querySetting(String settingId, Context context)
        {
            return context.getContentResolver ( ).query ( getContentUri(context),
                    columns,
                    COL_NAME + "=?",
                    new String[] { settingId },
                    COL_NAME );
        }

        /**
         * Retrieves setting value.
         * @param settingId setting's ID
         * @param context context of application
         * @return setting's current value or null if there is no such
         * setting or it is unavailable
         */
        public static Integer getSettingValue(final String settingId, final Context context)
        {
            Integer val = null;
            Cursor cursor = null;
            try
            {
                cursor = querySetting(settingId, context);

                if ( cursor != null )
                {
                    if ( cursor.moveToFirst ( ) )
                    {
                        val = cursor.getInt(cursor.getColumnIndex ( COL_VALUE ) );
                    }
                }
            }
            finally
            {
                if ( cursor != null )
                {
                    cursor.close ( );
                }
            }
            return val;
        }

        /**
         * Updates setting item.
         * @param settingId setting's ID
         * @param contentValues content of update operation
         * @param context application's context
         * @return the number of updated rows
         */
        public static int updateSetting(final String settingId, final ContentValues contentValues,
                                           final Context context)
        {
            return context.getContentResolver ( ).update ( getContentUri(context), contentValues,
                                                           COL_NAME + "=?",
                                                           new String[] { settingId } );
        }

        /**
         * Whether at least one of the settings currently holds the value; settings that are
         * missing or unavailable count as not holding it.
         */
        public static boolean anyHasValue(final String[] settingIds, final int value,
                                          final Context context)
        {
            for ( String settingId : settingIds )
            {
                Integer current = getSettingValue(settingId, context);
                if ( current != null && current == value )
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * constructor is forbidden, this class cannot be instantiated
         * as mostly provides public constants.
         */
        private SettingsTable ( )
        {
        }
    }
}
