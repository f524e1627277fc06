/*
 * Plain pair of final references to an ApplicationHolder and a PhoneNumberUtil, both set once by
 * the constructor and never changed.
 */
package app.phone;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import app.holder.ApplicationHolder;

public final class PhoneNumberHolder {
    public final PhoneNumberUtil phoneNumberUtil;
    public final ApplicationHolder applicationHolder;

    public PhoneNumberHolder(ApplicationHolder applicationHolder, PhoneNumberUtil phoneNumberUtil) {
        this.applicationHolder = applicationHolder;
        this.phoneNumberUtil = phoneNumberUtil;
    }
}
