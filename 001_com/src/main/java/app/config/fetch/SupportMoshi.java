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
 * Holds one Moshi instance shared by every caller, built once when this class is first loaded.
 */
public abstract class SupportMoshi {
    public static final Moshi moshi;

    static {
        // The type-specific adapters go in first and the reflective KotlinJsonAdapterFactory goes
        // in last. Keep new entries above that factory so the registration order stays the same.
        Moshi.Builder builder = new Moshi.Builder();
        builder.b(new DayJsonAdapter());
        builder.b(new TimeJsonAdapter());
        builder.b(new HoursRangeJsonAdapter());
        builder.b(new HoursJsonAdapter());
        builder.b(new CallConfigurationJsonAdapter());
        builder.b(new ChatConfigurationJsonAdapter());
        builder.b(new ZaltaRoConfigurationJsonAdapter());
        builder.b(new AppCalloutConfigurationJsonAdapter());
        builder.b(new RemoteSessionTypeJsonAdapter());
        builder.b(new FlashlightActionJsonAdapter());
        builder.b(new TermsOfServiceActionJsonAdapter());
        builder.b(new ZaltaRoStateChangeInitiatorJsonAdapter());
        builder.b(new PermissionStateJsonAdapter());
        builder.b(new EventJsonAdapter());
        builder.a(new KotlinJsonAdapterFactory());

        // Assigned only here, in the static initializer, so the field never changes afterwards.
        moshi = new Moshi(builder);
    }
}
