/*
 * Builds one process-wide Moshi instance when the class is first loaded and exposes it through a
 * static field, so every caller shares the same adapter registrations. The explicit adapters are
 * registered first and the Kotlin reflection factory last. Moshi consults registrations in the
 * order they were added, so a type covered by one of the explicit adapters is handled by that
 * adapter before reflection is tried.
 */
package app.config.fetch;

import com.garvimex.sdk.support.core.configuration.gateways.AppCalloutConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.CallConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.ChatConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.DayJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.HoursJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.HoursRangeJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.ZaltaRoConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.TimeJsonAdapter;
import com.garvimex.sdk.support.core.events.EventJsonAdapter;
import com.garvimex.sdk.support.core.permissions.gateways.PermissionStateJsonAdapter;
import com.garvimex.sdk.support.remote.FlashlightActionJsonAdapter;
import com.garvimex.sdk.support.remote.ZaltaRoStateChangeInitiatorJsonAdapter;
import com.garvimex.sdk.support.remote.TermsOfServiceActionJsonAdapter;
import com.garvimex.sdk.support.remote.businessLogic.RemoteSessionTypeJsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * Declared abstract, so it cannot be instantiated directly; callers only read the static field.
 */
public abstract class SupportMoshi {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new DayJsonAdapter());
        builder.add(new TimeJsonAdapter());
        builder.add(new HoursRangeJsonAdapter());
        builder.add(new HoursJsonAdapter());
        builder.add(new CallConfigurationJsonAdapter());
        builder.add(new ChatConfigurationJsonAdapter());
        builder.add(new ZaltaRoConfigurationJsonAdapter());
        builder.add(new AppCalloutConfigurationJsonAdapter());
        builder.add(new RemoteSessionTypeJsonAdapter());
        builder.add(new FlashlightActionJsonAdapter());
        builder.add(new TermsOfServiceActionJsonAdapter());
        builder.add(new ZaltaRoStateChangeInitiatorJsonAdapter());
        builder.add(new PermissionStateJsonAdapter());
        builder.add(new EventJsonAdapter());
        // Must stay after the explicit adapters, because if it were placed earlier, reflection
        // could claim types those adapters are meant to handle.
        builder.add(new KotlinJsonAdapterFactory());

        // A built Moshi cannot take new registrations, so every adapter has to be added above this
        // call.
        moshi = builder.build();
    }
}
