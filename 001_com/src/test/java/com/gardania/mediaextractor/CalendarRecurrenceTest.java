package com.gardania.mediaextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.CalendarContract.Events;

import com.gardania.mediaextractor.model.EventRecord;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.gardania.mediaextractor.provider.CalendarEventExtractor;
import com.jalrorio.magnetbasics.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.util.Vector;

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

    @Test
    public void twoDayAllDayEventEndsAtMidnightAfterItsLastDay() {
        CalendarEventExtractor extractor = extractor();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // no copy of the event is on the device yet
        shadowOf(resolver).setCursor(Events.CONTENT_URI, new BaseCursor() {
            @Override public int getCount() { return 0; }
            @Override public void close() { }
        });
        // Monday 5 and Tuesday 6 January 1970, with the end as scanInto stores it: a second before
        // the midnight that ends the event
        long day = 24 * 60 * 60 * 1000L;
        EventRecord event = new EventRecord();
        event.allDay = 1;
        event.start = String.valueOf(4 * day);
        event.end = String.valueOf(6 * day - 1000);
        Vector<EventRecord> events = new Vector<EventRecord>();
        events.add(event);

        extractor.saveItems(events);

        assertEquals(String.valueOf(6 * day),
                shadowOf(resolver).getInsertStatements().get(0).getContentValues().getAsString(Events.DTEND));
    }
}
