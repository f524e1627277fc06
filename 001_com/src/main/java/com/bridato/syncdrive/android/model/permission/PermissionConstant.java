package com.bridato.syncdrive.android.model.permission;

import android.os.Build;

/**
 * The runtime permissions each data class needs. Media and storage permissions follow the
 * platform: API 33 and later ask for the media permissions, earlier releases for external storage.
 * The one-letter names are the forms the sync code uses.
 */
public final class PermissionConstant {

    private static final boolean MEDIA_SPLIT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    public static final String[] MEDIA_PERMISSIONS = MEDIA_SPLIT
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    public static final String[] STORAGE_PERMISSIONS = MEDIA_SPLIT
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    public static final String[] MUSIC_PERMISSIONS = MEDIA_SPLIT
            ? new String[]{"android.permission.READ_MEDIA_AUDIO"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /** What every backup needs: the photos and videos. */
    public static final String[] BASE_PERMISSIONS = MEDIA_PERMISSIONS;

    public static final String[] CONTACTS_PERMISSIONS = {
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

    /** A phone's contacts also need the accounts, for the contact account. */
    public static final String[] PHONE_CONTACTS_PERMISSIONS = {
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};

    public static final String[] MESSAGES_PERMISSIONS = {
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS"};

    public static final String[] MESSAGE_PERMISSIONS = MESSAGES_PERMISSIONS;

    public static final String[] CALL_LOGS_PERMISSIONS = {
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"};

    public static final String[] CALL_LOG_PERMISSIONS = CALL_LOGS_PERMISSIONS;

    public static final String[] PHONE_STATE_PERMISSIONS = {"android.permission.READ_PHONE_STATE"};

    public static final String[] PHONE_STATE_AND_NUMBERS_PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS"};

    /** Without telephony there is no phone state to read: the base permissions alone. */
    public static final String[] a = BASE_PERMISSIONS;
    public static final String[] b = PHONE_CONTACTS_PERMISSIONS;
    public static final String[] c = CONTACTS_PERMISSIONS;
    public static final String[] d = CONTACTS_PERMISSIONS;
    public static final String[] e = MESSAGES_PERMISSIONS;
    public static final String[] f = CALL_LOGS_PERMISSIONS;
    public static final String[] g = MEDIA_PERMISSIONS;
    public static final String[] h = PHONE_STATE_PERMISSIONS;
    public static final String[] i = PHONE_STATE_AND_NUMBERS_PERMISSIONS;

    private PermissionConstant() {
    }
}
