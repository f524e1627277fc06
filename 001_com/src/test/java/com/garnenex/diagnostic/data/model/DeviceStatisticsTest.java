package com.garnenex.diagnostic.data.model;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.dao.FileKeyValueDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceStatisticsTest {

    @Test
    public void lowAndHighUsbChargeRatesBothComeBackFromTheStore() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Map<Facet, StatisticGroup> facets = new HashMap<>();
        facets.put(Facet.CHARGE_RATE_USB_LOW, new StatisticGroup(mapper.readValue("{\"mean\":1.5}", Statistic.class), null));
        facets.put(Facet.CHARGE_RATE_USB_HIGH, new StatisticGroup(mapper.readValue("{\"mean\":4.5}", Statistic.class), null));
        FileKeyValueDao dao = new FileKeyValueDao(RuntimeEnvironment.getApplication());
        new DeviceStatistics(facets).writeToKvDao(dao);

        DeviceStatistics read = DeviceStatistics.fromKvDao(dao);
        assertEquals(1.5, read.getMeanChargeRateLow(ChargerType.USB), 0);
        assertEquals(4.5, read.getMeanChargeRateHigh(ChargerType.USB), 0);
    }
}
