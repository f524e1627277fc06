package com.minonia.android.settings.provider.settings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.minonia.android.settings.R;
import com.minonia.android.settings.langutils.LangUtils;
import com.minonia.android.settings.security.Permissions;

/**
 * Settings content provider
 * Provides storage for application settings
 */
public class SettingsProvider extends ContentProvider
{
	public static final UriMatcher uriMatcher = new UriMatcher ( UriMatcher.NO_MATCH );
	public static final String TAG = SettingsProvider.class.getSimpleName();

	private static final int SETTINGS_DIR = 1;
	private static final int SETTINGS_ITEM = 2;

	public SettingsDatabaseHelper dbHelper;
	public SQLiteDatabase database;
	public boolean initialized;

	/**
	 * get database helper
	 *
	 * @param context android context
	 * @return database helper instance
	 */
	public SettingsDatabaseHelper getDatabaseHelper ( final Context context )
	{
		final SettingsDatabaseHelper helper;
		synchronized ( SettingsDatabaseHelper.class )
		{
			if ( SettingsDatabaseHelper.instance == null )
				SettingsDatabaseHelper.instance = new SettingsDatabaseHelper ( context, null, "settings.db", null, 6 );
			helper = SettingsDatabaseHelper.instance;
		}

		return helper;
	}

	/**
	 * Returns an open writable database, opening it again if needed.
	 */
	public final SQLiteDatabase getWritableDatabase2 ( )
	{
		if ( this.database == null
			|| !this.database.isOpen ( ) )
		{
			this.database = this.getDatabaseHelper ( this.getContext ( ) ).getWritableDatabase ( );
		}

		return this.database;
	}

	public final synchronized void ensureInitialized ( )
	{
		if ( !this.initialized )
		{
			// register URI matchers
			final String authority = getContext ( ).getString ( R.string.chsettings_authority );
			uriMatcher.addURI ( authority, "settings", SettingsProvider.SETTINGS_DIR);
			uriMatcher.addURI ( authority, "settings/#", SettingsProvider.SETTINGS_ITEM);

			try
			{
				this.dbHelper = getDatabaseHelper ( getContext() );
			}
			catch ( RuntimeException e )
			{
			}
			this.initialized = true;
		}
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs)
	{
		this.ensureInitialized ( );
		int rowsDeleted = 0;

        if ( Permissions.hasCallingPermission ( getContext ( ), Permissions.getCloudPermission ( getContext ( ) ) ) ) {
            final SQLiteDatabase database = this.getWritableDatabase2 ( );
            switch ( uriMatcher.match ( uri ) )
            {
                case SETTINGS_DIR:
                    rowsDeleted = database.delete ( "settings", selection, selectionArgs );
                    break;

                case SETTINGS_ITEM:
                    rowsDeleted = database.delete ( "settings",
                                                    Settings.SettingsTable._ID + "=" + uri.getPathSegments().get ( 1 ) +
                                                            (
                                                                !LangUtils.isNullOrEmpty ( selection ) ?
                                                                " AND(" + selection + ')' :
                                                                ""
                                                            ),
                                                            selectionArgs );
                    break;

                default:
                    throw new IllegalArgumentException ( "Unknown URI " + uri );
            }
            // without selection arguments the default settings are inserted again
            if ( selectionArgs == null || selectionArgs.length == 0 ) {
                this.dbHelper.insertDefaultSettings ( database );
            }
            this.getContext ( ).getContentResolver ( ).notifyChange ( uri, null);

		} else {
            rowsDeleted = 0;
        }

		this.getContext ( ).getContentResolver ( ).notifyChange ( uri, null);

		return rowsDeleted;
	}

	@Override
	public String getType ( final Uri uri )
	{
		this.ensureInitialized ( );
		switch ( uriMatcher.match ( uri ) )
		{
			case SETTINGS_DIR:
				return "vnd.torsavio.cursor.dir/settings";
			case SETTINGS_ITEM:
				return "vnd.torsavio.cursor.item/settings";
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues contentValues)
	{
		this.ensureInitialized ( );
        Uri insertedItemUri = null;

        if ( Permissions.hasCallingPermission ( getContext ( ), Permissions.getCloudPermission ( getContext ( ) ) ) ) {
            final SQLiteDatabase database = this.getWritableDatabase2 ( );
            long id;

            switch ( uriMatcher.match ( uri ) )
            {
                case SETTINGS_DIR:
                    String nullColumnHack = "";
                    id = database.insert ( "settings", nullColumnHack, contentValues );
                    if ( id > 0 ) {
                        insertedItemUri = ContentUris.withAppendedId ( Settings.SettingsTable.getContentUri ( this.getContext ( ) ), id );
                        this.getContext ( ).getContentResolver ( ).notifyChange ( insertedItemUri, null);
                    }
                    break;

                default:
                    throw new IllegalArgumentException ( "Unsupported URI: " + uri );
            }

        }


        return insertedItemUri;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query ( final Uri uri, final String[] queryProjection, final String selection,
						  final String[] selectionArgs, final String sortOrder )
	{
		this.ensureInitialized();

		String [] projection;
		if ( queryProjection == null )
		{
			projection = Settings.SettingsTable.columns;
		}
		else
		{
			projection = queryProjection;
		}

		final String orderBy;

		final Cursor cursor;
		final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder ( );
		final SQLiteDatabase database = this.getWritableDatabase2();
        final String tbl_name = "settings";
        switch ( uriMatcher.match ( uri ) )
		{
			case SETTINGS_DIR:
				queryBuilder.setTables ( tbl_name );
				if ( sortOrder == null
					|| sortOrder.isEmpty ( ) )
				{
					orderBy = Settings.SettingsTable.COL_NAME;
				}
				else
				{
					orderBy = sortOrder;
				}
				break;
			case SETTINGS_ITEM:
				queryBuilder.setTables ( tbl_name );
				queryBuilder.appendWhere ( Settings.SettingsTable._ID + "=" + uri.getPathSegments ( ).get ( 1 ) );
				if ( sortOrder == null
					|| sortOrder.isEmpty ( ) )
				{
					orderBy = Settings.SettingsTable.COL_NAME;
				}
				else
				{
					orderBy = sortOrder;
				}
				break;
			default:
				throw new IllegalArgumentException ( "Unknown URI " + uri );
		}

		cursor = queryBuilder.query ( database, projection, selection, selectionArgs, null, null, orderBy );
		if ( cursor != null )
		{
			cursor.setNotificationUri ( getContext().getContentResolver(), uri);
		}

		return cursor;
	}

	@Override
	public int update(final Uri uri, final ContentValues inputContentValues, final String selection, final String[] selectionArgs)
	{
		this.ensureInitialized ( );
		int rowsUpdated = 0;

		ContentValues contentValues = inputContentValues;

		if(uri != null && contentValues != null)
		{
			try
			{
				final SQLiteDatabase database = this.getWritableDatabase2 ( );

				if ( !Permissions.hasCallingPermission ( getContext ( ), Permissions.getCloudPermission ( getContext ( ) ) ) ) {
					contentValues.remove ( Settings.SettingsTable.COL_NAME );
					contentValues.put ( "dirty", "1" );
				} else if ( !contentValues.containsKey ( "dirty" ) ) {
					contentValues.put ( "dirty", "1" );
				}

				if ( contentValues.size() == 0 ) {
					return 0;
				}

				switch ( uriMatcher.match ( uri ) )
				{
					case SETTINGS_DIR:
                        if ( !Permissions.hasCallingPermission ( getContext ( ), Permissions.getCloudPermission ( getContext ( ) ) ) ) {
                            contentValues.remove ( Settings.SettingsTable.COL_NAME );
                            contentValues.put ( "dirty", "1" );
                        } else if ( !contentValues.containsKey ( "dirty" ) ) {
                            contentValues.put ( "dirty", "1" );
                        }

                        if ( contentValues.size() == 0 ) {
                            return 0;
                        }

						rowsUpdated = database.update ( "settings", contentValues, selection, selectionArgs );
						break;
					case SETTINGS_ITEM:
						if ( !Permissions.hasCallingPermission ( getContext ( ), Permissions.getCloudPermission ( getContext ( ) ) ) ) {
                            contentValues.remove ( Settings.SettingsTable.COL_NAME );
                            contentValues.put ( "dirty", "1" );
                        } else if ( !contentValues.containsKey ( "dirty" ) ) {
                            contentValues.put ( "dirty", "1" );
                        }

                        if ( contentValues.size() == 0 ) {
                            return 0;
                        }
						rowsUpdated = database.update ( "settings", contentValues,
													    Settings.SettingsTable._ID + "=" + uri.getPathSegments ( ).get ( 1 )
													        + ( !LangUtils.isNullOrEmpty ( selection ) ?
														        " AND(" + selection + ")" :
														        "" ),
												        selectionArgs );
						break;
					default:
						throw new IllegalArgumentException ( "Unknown URI " + uri );
				}
			}
			catch ( final RuntimeException e )
			{
				// failures are passed on to the caller, listeners are not notified
				throw e;
			}

			this.getContext ( ).getContentResolver ( ).notifyChange ( uri, null );
		}

		return rowsUpdated;
	}
}
