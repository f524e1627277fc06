package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.notification.NotificationState;
import app.ui.support.ZaltaRoViewModel;

import com.garvimex.sdk.support.R;
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity;
import com.google.gson.Gson;
import com.google.inject.AbstractModule;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.internal.session.RetrofitAdapter;
import com.mivilin.rescuesdk.internal.session.SessionFactoryImpl;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.support.InstructionsFragment;

/**
 * A camera share requested with a PIN while no technician is available. The vendor's session
 * service (HTTPS to its own host, pinned to its certificates) stands in at the SDK's own binding
 * for the session-init call ({@link CallFactory}), which the factories that the manager asks for
 * get as an override: the service answers with its code 14, "no technician available". All else
 * runs as the app has it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoTechnicianAvailableTest.ShadowSessionFactory.class,
        instrumentedPackages = "com.mivilin.rescuesdk.api.session.SessionFactory")
public class NoTechnicianAvailableTest {

    static final List<String> privateCodes = new CopyOnWriteArrayList<>();

    @After
    public void endSession() {
        RescueSessionEndKt.endRescueSession(SessionHolder.instance);
        SessionHolder.instance = null;
    }

    @Test
    public void theRequestEndsOnThePinScreenWithTheGeneralErrorDialog() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        RescueSessionEndKt.bindPackageNameService(app);
        ZaltaRoManager manager = new ZaltaRoManager(app, new NotificationState(app), "api-key", "https://localhost/terms");
        SessionHolder.instance = manager;
        ZaltaRoActivity activity = Robolectric.buildActivity(ZaltaRoActivity.class).setup().get();
        ZaltaRoViewModel model = new ViewModelProvider(activity).get(ZaltaRoViewModel.class);
        model.setPinCode("123456");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new InstructionsFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG").commitNow();

        activity.findViewById(R.id.startButton).performClick();
        RescueSessionEndKt.idleUntil(() -> current(activity) instanceof remoteui.ZaltaRoFragment);

        assertEquals(List.of("123456"), privateCodes);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pocket_geek_support_error_general_error),
                ((TextView) dialog.findViewById(R.id.body)).getText().toString());
        assertEquals(ApiErrorCode.NO_TECHNICIAN_AVAILABLE,
                current(activity).requireArguments().getSerializable("com.garvimex.sdk.support.remote.error"));
        assertEquals("", model.getPinCode());
        assertEquals(null, manager.getSupportMode());
    }

    private static Fragment current(ZaltaRoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("com.garvimex.sdk.support.remote.FRAGMENT_TAG");
    }

    /** The SDK's factory as made, with the session-init call standing in. */
    @Implements(SessionFactory.class)
    public static class ShadowSessionFactory {
        @Implementation
        protected static SessionFactory newInstance() {
            SessionFactoryImpl factory = (SessionFactoryImpl) reflector(SessionFactoryReflector.class).newInstance();
            factory.addOverrideModule(new AbstractModule() {
                @Override
                protected void configure() {
                    bind(CallFactory.class).toInstance(new NoTechnicianService());
                }
            });
            return factory;
        }
    }

    @ForType(SessionFactory.class)
    interface SessionFactoryReflector {
        @Static
        @Direct
        SessionFactory newInstance();
    }

    /** Stand-in for the vendor's session service while no technician is on duty. */
    static final class NoTechnicianService implements CallFactory {
        @Override
        public Call<SessionDescriptor> createCall(RetrofitAdapter retrofitAdapter, SessionRequest request) {
            privateCodes.add(new Gson().toJsonTree(request).getAsJsonObject().get("PrivateCode").getAsString());
            return new AnsweredCall(Response.error(400, ResponseBody.create(
                    "{\"ErrorCode\":14,\"ErrorMessage\":\"No technician available\",\"AdditionalInfo\":\"Mon-Fri 9-17\"}",
                    MediaType.get("application/json"))));
        }
    }

    static final class AnsweredCall implements Call<SessionDescriptor> {
        private final Response<SessionDescriptor> answer;
        private boolean executed;

        AnsweredCall(Response<SessionDescriptor> answer) {
            this.answer = answer;
        }

        @Override
        public Response<SessionDescriptor> execute() {
            executed = true;
            return answer;
        }

        @Override
        public void enqueue(Callback<SessionDescriptor> callback) {
            callback.onResponse(this, execute());
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<SessionDescriptor> clone() {
            return new AnsweredCall(answer);
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
