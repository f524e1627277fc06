package com.mivilin.rescuesdk.internal.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;

import com.mivilin.rescuesdk.internal.eventbus.OttoEventBusAdapter;
import com.mivilin.rescuesdk.internal.permission.event.ActivityResultEvent;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionRequestEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen capture consent asked for twice on a session: the requests take turns in the dialog
 * queue, and each gets its own answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRequestQueueImplTest {

    @Test
    public void secondScreenCaptureRequestGetsItsAnswerAfterTheFirst() {
        OttoEventBusAdapter bus = new OttoEventBusAdapter("session");
        new MediaProjectionRequestAdapter(new DialogRequestQueueImpl(), bus, (MediaProjectionManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE));
        List<String> answers = new ArrayList<>();
        bus.dispatch(new MediaProjectionRequestEvent(answerTo(answers, "first")));
        bus.dispatch(new MediaProjectionRequestEvent(answerTo(answers, "second")));
        shadowOf(Looper.getMainLooper()).idle();

        // The user declines the capture dialog, then the one shown next.
        for (int dialog = 0; dialog < 2; dialog++) {
            bus.dispatch(new ActivityResultEvent(MediaProjectionRequest.REQUEST_CODE, Activity.RESULT_CANCELED, null));
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("first declined", "second declined"), answers);
    }

    private static MediaProjectionRequestEvent.Callback answerTo(List<String> answers, String name) {
        return new MediaProjectionRequestEvent.Callback() {
            @Override
            public void onGranted(MediaProjection mediaProjection) {
                answers.add(name + " granted");
            }

            @Override
            public void onFailure() {
                answers.add(name + " declined");
            }
        };
    }
}
