/*
 * Persists read-phone-state permission bookkeeping in preferences under two boolean keys: whether
 * the permission has been requested, and the last recorded grant result.
 */
package com.garnenex.registration.permissions.store;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;

public class ReadPhoneStatePermissionStore implements PermissionNoticeStore {

    private PreferenceHelper preferences;

    public ReadPhoneStatePermissionStore(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean hasRequestedReadPhoneStatePermission() {
        // Defaults to false when the key was never written.
        return preferences.getBoolean("have_requested_read_phone_state_permission", false);
    }

    @Override
    public void setRequestedReadPhoneStatePermission(boolean value) {
        preferences.setBoolean("have_requested_read_phone_state_permission", value);
    }

    @Override
    public Maybe<Boolean> getReadPhoneStatePermissionGranted() {
        // Returns nothing when the key is absent, so callers can tell a never-recorded result
        // apart from a stored false.
        return preferences.hasKey("is_read_phone_state_permission_granted") ?
                Maybe.just(preferences.getBoolean("is_read_phone_state_permission_granted")) :
                Maybe.<Boolean>nothing();
    }

    @Override
    public void setReadPhoneStatePermissionGranted(boolean value) {
        preferences.setBoolean("is_read_phone_state_permission_granted", value);
    }

}
