package com.garnenex.diagnostic.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.DataUnits;
import com.garnenex.diagnostic.manager.DataPlanManager;
import com.garnenex.tabbedmore.ui.model.DataMonitorResult;
import com.garvimex.tools.DataMonitorApi;
import com.garvimex.tools.DataMonitorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUsageMonitorTest {
    private DataMonitorApi api;
    private DataPlanManager plan;
    private DataUsageMonitor monitor;

    private static class Result<T> extends Callback<T> {
        T value;

        @Override
        protected void onComplete(T result) {
            value = result;
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        api = new DataMonitorManager(context);
        plan = new DataPlanManager(api, new PreferenceHelper(context));
        monitor = new DataUsageMonitor(api, new DataSizeFormatter(context));
    }

    @Test
    public void aMonthlyPlanSetUpOnTheSetupScreenIsWhatTheForecastShows() throws Exception {
        plan.setMonthlyPlan(1, 2 * DataUnits.GB.getValue());

        Result<DataMonitorResult> usage = new Result<>();
        monitor.fetchDataUsageState(usage);
        assertTrue(usage.value.setupCompleted);
        assertFalse(usage.value.isUnlimited);
        assertEquals(2 * DataUnits.GB.getValue(), usage.value.dataLimit);

        Result<DataUnits> units = new Result<>();
        monitor.fetchDataUnits(units);
        assertEquals(DataUnits.GB, units.value);

        Result<Boolean> isUnlimited = new Result<>();
        plan.loadIsUnlimited(isUnlimited);
        assertFalse(isUnlimited.value);
    }

    @Test
    public void aLimitUnderOneMegabyteIsWhatTheForecastShows() throws Exception {
        plan.setMonthlyPlan(1, 512 * 1024);

        Result<DataMonitorResult> usage = new Result<>();
        monitor.fetchDataUsageState(usage);
        assertEquals(512 * 1024, usage.value.dataLimit);
    }

    @Test
    public void aRejectedLimitLeavesThePlanUnset() {
        try {
            plan.setMonthlyPlan(1, 0);
            fail("a zero limit is refused");
        } catch (DataMonitorApi.DataMonitorException expected) {
        }
        Result<Boolean> setup = new Result<>();
        monitor.fetchDataPlanSetup(setup);
        assertFalse(setup.value);
    }

    @Test
    public void anUnlimitedPlanIsMeasuredAgainstAtLeastTheLimit() throws Exception {
        plan.setMonthlyPlan(1, 3 * DataUnits.GB.getValue());
        plan.setUnlimitedPlan();

        Result<DataMonitorResult> usage = new Result<>();
        monitor.fetchDataUsageState(usage);
        assertTrue(usage.value.isUnlimited);
        assertTrue(usage.value.usageBaseline >= 3 * DataUnits.GB.getValue());
        assertTrue(usage.value.usageBaseline >= usage.value.dataUsed);
    }
}
