package com.garnenex.registration.permissions.store;

import com.garnenex.common.util.Maybe;

/**
 * Remembers whether READ_PHONE_STATE was requested and its last seen grant state.
 */
public interface PermissionNoticeStore {
    boolean hasRequestedReadPhoneStatePermission();

    void setRequestedReadPhoneStatePermission(boolean value);

    Maybe<Boolean> getReadPhoneStatePermissionGranted();

    void setReadPhoneStatePermissionGranted(boolean value);
}
