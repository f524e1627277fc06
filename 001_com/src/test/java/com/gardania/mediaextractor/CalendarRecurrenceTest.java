package com.gardania.mediaextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gardania.mediaextractor.model.EventRecord;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.gardania.mediaextractor.provider.CalendarEventExtractor;
import com.jalrorio.magnetbasics.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recurrence rule read from the calendar is rebuilt the same way when the event is restored.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarRecurrenceTest {

    private CalendarEventExtractor extractor() {
        Context context = RuntimeEnvironment.getApplication();
        BaseProvider.loadStorageOptions(context, false);
        return (CalendarEventExtractor) BaseProvider.create(context, FileInfo.FileType.EVENTS, null, null);
    }

    private EventRecord parse(CalendarEventExtractor extractor, String rrule) {
        EventRecord event = new EventRecord();
        event.start = "0";
        event.allDay = 1;
        for (String part : rrule.split(";")) {
            extractor.parseRrulePart(event, part);
        }
        return event;
    }

    @Test
    public void monthlyRuleWithCountComesBackUnchanged() {
        CalendarEventExtractor extractor = extractor();
        String rule = "FREQ=MONTHLY;INTERVAL=2;COUNT=5;BYMONTHDAY=15";
        assertEquals(rule, extractor.buildRrule(parse(extractor, rule)));
    }

    @Test
    public void weeklyRuleWithoutEndRunsTwentyYears() {
        CalendarEventExtractor extractor = extractor();
        EventRecord event = parse(extractor, "FREQ=WEEKLY;BYDAY=TU");
        String rebuilt = extractor.buildRrule(event);
        assertTrue(rebuilt, rebuilt.matches("FREQ=WEEKLY;UNTIL=198912\\d\\dT\\d{6}Z;BYDAY=TU"));
    }
}
