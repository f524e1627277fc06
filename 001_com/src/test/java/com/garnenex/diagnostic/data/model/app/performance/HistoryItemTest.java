package com.garnenex.diagnostic.data.model.app.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryItemTest {

    @Test
    public void anEmptySummaryGoesThroughAParcel() {
        HistorySummary summary = new HistorySummary();
        Parcel parcel = Parcel.obtain();
        summary.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        HistorySummary read = HistorySummary.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(summary, read);
        assertNull(read.getIoUsage());
    }
}
