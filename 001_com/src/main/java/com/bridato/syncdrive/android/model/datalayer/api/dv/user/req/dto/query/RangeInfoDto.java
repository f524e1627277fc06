/*
 * A range marker with no data fields: any two RangeInfoDto objects are equal, all share one fixed
 * hash code, and toString always prints the same text.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import android.text.TextUtils;

import java.io.Serializable;

public class RangeInfoDto implements Serializable {
    /**
     * Transient, so it is 0 again after deserialization, and hashCode then fills it in again.
     */
    public transient int cachedHashCode;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RangeInfoDto)) {
            return false;
        }
        // gap, start and end are always null
        return TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null);
    }

    @Override
    public int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = 522727233;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        return "{gap=null, start=null, end=null}";
    }
}
