/*
 * Assembles a Registration from two sources: the activation token held in CoreMetadata and the
 * device from a DeviceProvider. The Context constructor wires the default device provider and
 * fetches the metadata singleton with the application context. The other constructor accepts any
 * provider and metadata.
 */
package com.garnenex.registration.data.repository;

import android.content.Context;

import com.garnenex.base.data.device.DeviceInfoProvider;
import com.garnenex.base.data.device.DeviceProvider;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.User;
import com.garnenex.common.util.Maybe;
import com.garnenex.registration.data.model.Registration;

/**
 * Builds registration requests from the stored activation token and the current device.
 */
public class RegistrationRepository {

    private final DeviceProvider deviceSource;
    private CoreMetadata metadata;

    public RegistrationRepository(DeviceProvider deviceProvider, CoreMetadata metadata) {
        this.deviceSource = deviceProvider;
        this.metadata = metadata;
    }

    public RegistrationRepository(Context context) {
        this(
            new DeviceInfoProvider(context),
            CoreMetadata.getInstance(context.getApplicationContext())
        );
    }

    /**
     * Each call builds a fresh Registration and User and reads the token anew, so a token stored
     * later shows up on the next call.
     */
    public Registration createRegistration() {
        Registration registration = new Registration();
        User user = new User();
        Maybe<String> activationToken = metadata.getActivationToken();
        // Without a token the user is still attached, with its token left unset.
        if (activationToken.hasValue()) {
            user.setToken(activationToken.getValue());
        }
        registration.setUser(user);
        registration.setDevice(deviceSource.getDevice());

        return registration;
    }
}
