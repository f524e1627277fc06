package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DTO object providing all query-related information.
 */
public class QueryDto implements Serializable {

    public String type;
    public String key;
    public String title;

    /**
     * -1 is the starting value; index takes no part in the query string, equals or the hash.
     */
    public int index = -1;

    /**
     * Lazily computed hash code; hashPending makes sure it is computed only once.
     */
    public transient volatile int cachedHash;
    public final AtomicBoolean hashPending = new AtomicBoolean(true);


    /**
     * Builds six '#'-prefixed slots, where only key, title and type fill theirs and null or empty
     * values leave a slot blank. For example, key "k", title "t" and type "x" give "#k###t##x".
     */
    /** The kind of item asked for, which the type field holds. */
    public String getTypeOfItem() {
        return type;
    }

    public void setTypeOfItem(String typeOfItem) {
        this.type = typeOfItem;
        this.hashPending.set(true);
    }

    public StringBuilder buildQueryString(int builderStartCapacity) {
        StringBuilder result = new StringBuilder(builderStartCapacity);

        result.append('#');
        if (!TextUtils.isEmpty(key)) {
            result.append(key);
        }
        result.append('#');
        if (!TextUtils.isEmpty(null)) {
            result.append((String) null);
        }
        result.append('#');
        if (!TextUtils.isEmpty(null)) {
            result.append((String) null);
        }
        result.append('#');
        if (!TextUtils.isEmpty(title)) {
            result.append(title);
        }
        result.append('#');
        if (!TextUtils.isEmpty(null)) {
            result.append((String) null);
        }
        result.append('#');
        if (!TextUtils.isEmpty(type)) {
            result.append(type);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two QueryDto objects match on key, title and type alone. Anything that is not a QueryDto
        // falls back to identity.
        if (o instanceof QueryDto) {
            QueryDto ql = (QueryDto) o;
            if (TextUtils.equals(key, ql.key)) {
                if (TextUtils.equals(null, null)) {
                    if (TextUtils.equals(null, null)) {
                        if (TextUtils.equals(title, ql.title)) {
                            if (TextUtils.equals(null, null)) {
                                return TextUtils.equals(type, ql.type);
                            }
                        }
                    }
                }
            }
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // The hash is taken once, from the fields at the first call. Later direct changes to key,
        // title or type do not alter it; setTypeOfItem makes it be taken again.
        synchronized (this.hashPending) {
            if (this.hashPending.compareAndSet(true, false)) {
                this.cachedHash = this.toString().hashCode();
            }
            return this.cachedHash;
        }
    }

    @Override
    public String toString() {
        return buildQueryString(64).toString();
    }
}
