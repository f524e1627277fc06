/*
 * Defines and creates the local SQLite store behind the share content provider: seven tables for
 * shares, their resources, members, owners, links, per-type resource counts and recipient entries.
 * All but the last are tied together by a text share_uid column rather than by foreign keys.
 * SQLiteOpenHelper calls onCreate the first time a readable or writable database is requested and
 * no file exists. It calls onUpgrade when the stored version is lower than DATABASE_VERSION.
 * Upgrading never migrates: it drops every table and rebuilds the schema, so all stored rows are
 * lost on any version increase.
 */
package com.bridato.syncdrive.android.model.cs.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injection graph, so every caller shares the same helper and the open connection
 * SQLiteOpenHelper caches.
 */
@Singleton
public class CsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes the next open run onUpgrade, which drops and recreates all seven
     * tables; for example, a file stored at version 15 is wiped when it is opened at 16.
     */
    private static final int DATABASE_VERSION = 16;

    @Inject
    public CsDatabaseHelper(Context pContext) {
        // Names the file cloud_share.db and uses the default cursor factory; the constructor opens
        // nothing, and the file is opened or created only when a database is first requested.
        super(pContext, "cloud_share.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Resource rows: uid is an auto-incremented integer key, while resource_uid and direction
        // must be non-null, so an insert lacking either fails; size defaults to 0.
        String CREATE_TABLE_RESOURCE = new StringBuilder().
                append("CREATE TABLE ").
                append("resources").
                append("(").
                append("uid").
                append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("resource_uid").
                append(" TEXT NOT NULL,").
                append("share_uid").
                append(" TEXT,").
                append("direction").
                append(" TEXT NOT NULL,").
                append("type").
                append(" TEXT,").
                append("subtype").
                append(" TEXT,").
                append("mime_type").
                append(" TEXT,").
                append("location").
                append(" TEXT,").
                append("resource_id").
                append(" TEXT,").
                append("size").
                append(" INTEGER NOT NULL DEFAULT 0,").
                append("name").
                append(" TEXT,").
                append("resource_last_modified_date").
                append(" DATETIME,").
                append("content_token").
                append(" TEXT)").toString();

        // Share rows: share_uid and direction are required, and share_uid is not declared unique;
        // the member count, resource count and is_viewed all default to 0.
        String CREATE_TABLE_SHARE = new StringBuilder().
                append("CREATE TABLE ").
                append("shares").
                append("(").
                append("uid").
                append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("share_uid").
                append(" TEXT NOT NULL,").
                append("total_members_count").
                append(" INTEGER NOT NULL DEFAULT 0,").
                append("total_resource_count").
                append(" INTEGER NOT NULL DEFAULT 0,").
                append("expires_in").
                append(" INTEGER,").
                append("expiration_date").
                append(" DATETIME,").
                append("creation_date").
                append(" DATETIME,").
                append("last_modified_date").
                append(" DATETIME,").
                append("visibility").
                append(" TEXT,").
                append("public_invite_key").
                append(" TEXT,").
                append("inbound_last_modified").
                append(" TEXT,").
                append("is_viewed").
                append(" INTEGER NOT NULL DEFAULT 0,").
                append("direction").
                append(" TEXT NOT NULL)").toString();

        // Member rows are keyed by a text _uid supplied by the caller rather than an
        // auto-increment, so inserting a second row with an existing _uid breaks the primary key
        // and that insert fails.
        String CREATE_TABLE_MEMBERS = new StringBuilder().
                append("CREATE TABLE ").
                append("members").
                append("(").
                append("_uid").
                append(" TEXT NOT NULL PRIMARY KEY,").
                append("share_uid").
                append(" TEXT,").
                append("first_name").
                append(" TEXT,").
                append("last_name").
                append(" TEXT,").
                append("phone_number").
                append(" INTEGER,").
                append("email_address").
                append(" TEXT,").
                append("membership_status").
                append(" TEXT,").
                append("contact_guid").
                append(" TEXT,").
                append("group_guid").
                append(" TEXT,").
                append("is_viewed").
                append(" INTEGER NOT NULL DEFAULT 0,").
                append("invite_key").
                append(" TEXT)").toString();

        // Owner rows get an auto-incremented _uid, and direction is required.
        String CREATE_TABLE_OWNERS = new StringBuilder().
                append("CREATE TABLE ").
                append("owners").
                append("(").
                append("_uid").
                append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("share_uid").
                append(" TEXT,").
                append("direction").
                append(" TEXT NOT NULL,").
                append("first_name").
                append(" TEXT,").
                append("last_name").
                append(" TEXT,").
                append("phone_number").
                append(" INTEGER,").
                append("email_address").
                append(" TEXT)").toString();

        // Link rows hold source, share_uid, resource_id, rel and href as text, with an
        // auto-incremented _uid and a required direction.
        String CREATE_TABLE_LINKS = new StringBuilder().
                append("CREATE TABLE ").
                append("links").
                append("(").
                append("_uid").
                append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("source").
                append(" TEXT,").
                append("share_uid").
                append(" TEXT,").
                append("direction").
                append(" TEXT NOT NULL,").
                append("resource_id").
                append(" TEXT,").
                append("rel").
                append(" TEXT,").
                append("href").
                append(" TEXT)").toString();

        // Summary rows hold a count next to share_uid, direction, type, subtype and resource_id;
        // count defaults to 0 when not supplied.
        String CREATE_TABLE_RESOURCE_SUMMARY_GROUP = new StringBuilder().
                append("CREATE TABLE ").
                append("resourceSummaryGroup").
                append("(").
                append("_uid").
                append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("share_uid").
                append(" TEXT,").
                append("direction").
                append(" TEXT NOT NULL,").
                append("type").
                append(" TEXT,").
                append("subtype").
                append(" TEXT,").
                append("resource_id").
                append(" TEXT,").
                append("count").
                append(" INTEGER NOT NULL DEFAULT 0)").toString();

        // Recipient rows are keyed by a caller-supplied text _id and need a non-null value; unlike
        // the other six tables they have no share_uid or direction.
        String CREATE_TABLE_RECIPIENT_FIELDS = new StringBuilder().
                append("CREATE TABLE ").
                append("recipientFields").
                append("(").
                append("_id").
                append(" TEXT NOT NULL PRIMARY KEY,").
                append("first_name").
                append(" TEXT,").
                append("last_name").
                append(" TEXT,").
                append("mobile_or_email").
                append(" INTEGER,").
                append("type").
                append(" INTEGER,").
                append("value").
                append(" TEXT NOT NULL,").
                append("photo_thumbnail_uri").
                append(" TEXT)").toString();

        // None of the statements declares a foreign key, so the creation order carries no
        // dependency; SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement
        // leaves no partial schema.
        db.execSQL(CREATE_TABLE_RESOURCE);
        db.execSQL(CREATE_TABLE_SHARE);
        db.execSQL(CREATE_TABLE_MEMBERS);
        db.execSQL(CREATE_TABLE_OWNERS);
        db.execSQL(CREATE_TABLE_LINKS);
        db.execSQL(CREATE_TABLE_RESOURCE_SUMMARY_GROUP);
        db.execSQL(CREATE_TABLE_RECIPIENT_FIELDS);
    }

    /**
     * Ignores both version numbers, so every upgrade path is handled the same way, whatever the
     * start version. It drops all seven tables with IF EXISTS, so tables missing from an older
     * schema cause no error, and then reruns onCreate to build the current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase pDB, int pOldVersion, int pNewVersion) {
        pDB.execSQL("DROP TABLE IF EXISTS shares");
        pDB.execSQL("DROP TABLE IF EXISTS resources");
        pDB.execSQL("DROP TABLE IF EXISTS members");
        pDB.execSQL("DROP TABLE IF EXISTS owners");
        pDB.execSQL("DROP TABLE IF EXISTS links");
        pDB.execSQL("DROP TABLE IF EXISTS resourceSummaryGroup");
        pDB.execSQL("DROP TABLE IF EXISTS recipientFields");
        onCreate(pDB);
    }
}
