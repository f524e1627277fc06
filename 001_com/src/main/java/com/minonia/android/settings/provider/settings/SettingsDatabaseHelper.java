package com.minonia.android.settings.provider.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Implements managing underlying database for settings.
 */
public class SettingsDatabaseHelper extends SQLiteOpenHelper
{
    public static final String TAG = SettingsDatabaseHelper.class.getSimpleName();

    public Context context;

    /**
     * Shared helper instance.
     */
    @SuppressLint ( "StaticFieldLeak" )
    public static SettingsDatabaseHelper instance;

    public SettingsDatabaseHelper(Context context, Log log, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion)
    {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }

    /**
     * Populates already created database or inserts default settings into just upgraded database.
     * @param db the database to query
     */
    public void insertDefaultSettings ( final SQLiteDatabase db )
    {
        String appVersion = "";
        try
        {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo ( context.getPackageName ( ), 0 );
            if ( pInfo != null )
                appVersion = pInfo.versionName + "." + pInfo.versionCode;
        }
        catch ( PackageManager.NameNotFoundException ignored )
        {
        }
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('app.version'," +
                "'" + appVersion + "',0,0)" );

        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('api.level','4',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('api.min.level','2',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('app.state','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('contacts.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('videos.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('photos.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('music.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('messages.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('calllogs.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('document.sync','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('is.wifi.on','1',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('sync.interval.seconds','0',0,0)" );
        db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('instant.photo.upload','0',0,0)" );
    }

    /**
     * {@inheritDoc}
     * <p>
     * Initializes underlying database tables.
     */
    @Override
    public void onCreate(final SQLiteDatabase db)
    {
        db.execSQL ( "CREATE TABLE settings(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'name' TEXT NOT NULL UNIQUE ON CONFLICT REPLACE," +
                "'value' TEXT NOT NULL,type INTEGER NOT NULL DEFAULT 0,dirty INTEGER NOT NULL DEFAULT 1);" );
        db.execSQL ( "CREATE TABLE mappings(_id INTEGER PRIMARY KEY AUTOINCREMENT,'mdn_number' TEXT not null, " +
                "'f1_user_name' TEXT not null," +
                "'device_user_name' TEXT not null, 'is_native' BOOL not null );" );
        insertDefaultSettings ( db );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade ( final SQLiteDatabase db, int oldVersion, int newVersion )
    {
        switch ( newVersion )
        {
            case 4:
                db.execSQL ( "INSERT INTO settings (name,value,type,dirty) VALUES ('instant.photo.upload','0',0,0)" );
                break;
            case 5:
                // check that settings table contains "app.state" setting
                boolean isProperMarkExists = false;
                final Cursor cursor = db.query ( "settings", new String[] {"name", "value"}, null, null, null, null, null );
                while( cursor.moveToNext( ) )
                {
                    final String name = cursor.getString ( cursor.getColumnIndex ( "name" ) ) ;
                    if ( name.equals ( "app.state" ) )
                    {
                        isProperMarkExists = 1 == cursor.getInt ( cursor.getColumnIndex ( "value" ) );
                        break;
                    }
                }
                cursor.close( );

                if ( !isProperMarkExists )
                    insertDefaultSettings ( db );
                break;
            case 6:
                db.execSQL ( "DROP TABLE IF EXISTS mappings" );
                break;
            default:
                break;
        }
    }
}
