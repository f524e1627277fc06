package com.garnenex.base.ui.control;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.ClientFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * A shown gate whose feature turns on is laid out again: the content child takes the gate's
 * bounds and the fallback child gives them up.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureGateTest {

    @Test
    public void featureTurningOnSwapsTheLaidOutChild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureGate gate = new FeatureGate(app);
        set(gate, "featureName", "gate.feature");
        set(gate, "contentId", 1);
        set(gate, "fallbackId", 2);
        View content = new View(app);
        content.setId(1);
        View fallback = new View(app);
        fallback.setId(2);
        gate.addView(content);
        gate.addView(fallback);

        gate.updateVisibility();
        layout(gate);
        assertEquals(100, fallback.getWidth());

        CoreDatabaseHelper.getInstance(app).getClientFeatureDao()
                .persistFeatures(Collections.singletonList(new ClientFeature("gate.feature", true, true, false)));
        gate.updateVisibility();
        layout(gate);
        assertEquals(100, content.getWidth());
        assertEquals(0, fallback.getWidth());
    }

    @Test
    public void aGateMadeInCodeTakesNoRoomWhileNoChildIsChosen() {
        Application app = RuntimeEnvironment.getApplication();
        FeatureGate gate = new FeatureGate(app);
        gate.addView(new View(app));

        layout(gate);
        assertEquals(0, gate.getMeasuredWidth());
    }

    private static void layout(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void set(FeatureGate gate, String name, Object value) throws Exception {
        Field field = FeatureGate.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(gate, value);
    }
}
