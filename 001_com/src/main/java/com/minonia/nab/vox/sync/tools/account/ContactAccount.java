/*
 * Holds one contact account, its name and type plus sync flags such as default, read-only, slave
 * and minimum SDK, and is the element type AccountTools works with. Equality and hashing use only
 * name and type, compared exactly, which is how AccountTools matches definitions against device
 * accounts. The four-argument constructor looks up the contacts sync adapter to set authority and
 * read-only, the five-argument one only stores its arguments, and the copy constructor builds on
 * the five-argument one. Context, log and icon are transient, so Java serialization leaves them
 * out.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import java.io.Serializable;
import java.util.Comparator;

public class ContactAccount implements Serializable {

    /**
     * Orders a "none" account first, then default accounts before others, then "com.google", then
     * by accountType with String.compareTo; a default "com.a", a non-default "com.google" and a
     * non-default "com.b" sort in that order.
     */
    public static final Comparator SORT_ORDER = (lhs, rhs) -> {
        final ContactAccount first = (ContactAccount) lhs;
        final ContactAccount second = (ContactAccount) rhs;

        int result;
        if ("none".equals(first.accountType)) {
            result = -1;
        }
        else if ("none".equals(second.accountType)) {
            result = 1;
        }
        else if (first.isDefault && (!second.isDefault)) {
            result = -1;
        }
        else if (!first.isDefault && second.isDefault) {
            result = 1;
        }
        else if ("com.google".equals(first.accountType)) {
            result = -1;
        }
        else if ("com.google".equals(second.accountType)) {
            result = 1;
        }
        else {
            result = first.accountType.compareTo(second.accountType);
        }

        return result;
    };

    public String accountName;
    public String accountType;
    public String authority;
    public transient Drawable icon;

    public CharSequence label;
    public boolean selected;
    /**
     * The value -1 means no SDK threshold; a positive value lets AccountTools force the account
     * in, and describe report true, once Build.VERSION.SDK_INT reaches it.
     */
    public int minSdkVersion;
    public boolean readOnly;
    public String model;
    public String manufacturer;
    /**
     * Only the copy constructor sets isDefault and slave, so they otherwise start false, and model
     * and manufacturer start null.
     */
    public boolean isDefault;
    public boolean slave;
    public boolean enabled;

    public final transient Context context;
    public final transient Log log;

    /**
     * readOnly starts true here. For type "none" no lookup runs and it stays false from the
     * delegated constructor. Otherwise the first com.android.contacts adapter whose accountType
     * equals type exactly sets authority and makes the account read-only when that adapter does
     * not support uploading. If none matches, type is null, or the lookup throws, the account is
     * read-only.
     */
    public ContactAccount(Context context, Log log, String name, String type) {
        this(context, log, name, type, false);

        authority = null;
        icon = null;
        label = null;
        selected = false;
        minSdkVersion = -1;
        enabled = false;

        boolean readOnly = true;

        if (type == null || !type.equals("none")) { // Choice "none" is not an account and cannot be read-only
            try {
                SyncAdapterType[] types = ContentResolver.getSyncAdapterTypes();

                for (SyncAdapterType t : types) {
                    if ("com.android.contacts".equalsIgnoreCase(t.authority)) {
                        if (t.accountType.equals(type)) {
                            authority = t.authority;
                            readOnly = !t.supportsUploading();
                            this.readOnly = readOnly;
                            log.debug("NabCoreServices", "ContactAccount - setReadOnlyAuthority: type=" + type + ", auth=" + authority + ", readonly=" + readOnly, new Object[0]);
                            return;
                        }
                    }
                }
            }
            catch (Throwable e) {
                log.error("NabCoreServices", "ContactAccount - setReadOnlyAuthority: exception: ", e, new Object[0]);
            }
            this.readOnly = readOnly;
            log.debug("NabCoreServices", "ContactAccount - setReadOnlyAuthority: sync adapter not found for type=" + type + ", set readonly=" + readOnly, new Object[0]);
        }
    }

    /**
     * Stores name, type and the given read-only flag and resets the remaining fields, without any
     * sync adapter lookup.
     */
    public ContactAccount(Context context, Log log, String name, String type, boolean readOnly) {
        this.context = context;
        this.log = log;
        accountName = name;
        accountType = type;
        this.readOnly = readOnly;
        icon = null;
        label = null;
        authority = null;
        selected = false;
        minSdkVersion = -1;
        enabled = false;
    }

    /**
     * Copies every account field from the source except model and manufacturer, which stay null on
     * the copy; context and log come from the arguments.
     */
    public ContactAccount(Context context, Log log, ContactAccount contactAccount) {
        this(context, log,
                contactAccount.accountName,
                contactAccount.accountType,
                contactAccount.readOnly);

        icon = contactAccount.icon;
        label = contactAccount.label;
        authority = contactAccount.authority;
        selected = contactAccount.selected;
        minSdkVersion = contactAccount.minSdkVersion;
        enabled = contactAccount.enabled;
        isDefault = contactAccount.isDefault;
        slave = contactAccount.slave;
    }

    /**
     * True when name and type are both null or empty, or both exactly "none"; a mixed pair such as
     * name "none" with an empty type gives false.
     */
    public final boolean isNone() {
        if (TextUtils.isEmpty(this.accountType)
                && TextUtils.isEmpty(this.accountName)) {
            return true;
        }

        return ("none".equals(this.accountType)
                && "none".equals(this.accountName));
    }

    /**
     * Builds name/type/slave/selected/forced/label, where forced is true when minSdkVersion is
     * positive and reached by the device SDK; minSdkVersion 21 on SDK 30 gives true, -1 gives
     * false.
     */
    public final String describe() {
        final StringBuilder sb = new StringBuilder();
        sb.append(accountName).append("/")
                .append(accountType).append("/")
                .append(slave).append("/")
                .append(selected).append("/");
        final int androidSdkVersion = Build.VERSION.SDK_INT;
        sb.append(minSdkVersion > 0 && androidSdkVersion >= minSdkVersion).append("/")
                .append(label);
        return sb.toString();
    }

    /**
     * Compares name and type exactly and case-sensitively, with null equal only to null, and
     * requires the very same class; all other fields are ignored.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        final ContactAccount other = (ContactAccount) object;
        if (accountName == null) {
            if (other.accountName != null) {
                return false;
            }
        }
        else if (!accountName.equals(other.accountName)) {
            return false;
        }
        if (accountType == null) {
            if (other.accountType != null) {
                return false;
            }
        }
        else if (!accountType.equals(other.accountType)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accountName == null) ? 0 : accountName.hashCode());
        result = prime * result + ((accountType == null) ? 0 : accountType.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return accountName + "/" + accountType;
    }
}
