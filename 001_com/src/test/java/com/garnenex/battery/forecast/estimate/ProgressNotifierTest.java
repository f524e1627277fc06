package com.garnenex.battery.forecast.estimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garnenex.battery.forecast.model.ForecastData;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.tools.BatteryForecastApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProgressNotifierTest {
    /** Two hours to full on AC, four on anything else; a charged level lasts ten hours per unit. */
    private final BatteryForecastApi api = new BatteryForecastApi() {
        @Override
        public long getEstimatedTimeToFull(float level, ChargingType chargingType) {
            return chargingType == ChargingType.AC ? 7_200_000L : 14_400_000L;
        }

        @Override
        public long getEstimatedTimeToEmpty(float level) {
            return (long) (level * 36_000_000L);
        }

        @Override
        public float getEstimatedLevelAfterCharging(float currentLevel, ChargingType chargingType, long chargingPeriod) {
            return Math.min(1f, currentLevel + chargingPeriod / 14_400_000f);
        }
    };

    @Test
    public void forecastScalesTheChargeAndDatesTheDepletion() {
        Date chargeDate = new Date(1_000_000L);

        ForecastData data = new ProgressNotifier(api).estimate(0.25f, ChargingType.AC, 0.5f, chargeDate);

        assertEquals(3_600_000L, data.chargingDuration);
        assertEquals(0.5f, data.batteryLevelAfterCharging, 0.0001f);
        assertEquals(1_000_000L + 18_000_000L, data.depletionDate.getTime());
    }

    @Test
    public void unpluggedOrUnknownChargingIsEstimatedAsAc() {
        Date now = new Date();
        ProgressNotifier notifier = new ProgressNotifier(api);

        assertEquals(7_200_000L, notifier.estimate(0f, ChargingType.UNPLUGGED, 1f, now).chargingDuration);
        assertEquals(7_200_000L, notifier.estimate(0f, null, 1f, now).chargingDuration);
        assertEquals(14_400_000L, notifier.estimate(0f, ChargingType.USB, 1f, now).chargingDuration);
    }

    @Test
    public void aMissingChargeDateIsRefused() {
        try {
            new ProgressNotifier(api).estimate(0.5f, ChargingType.AC, 1f, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
