/*
 * Backs up and restores the device's calendar events through the Android calendar content
 * provider. scanInto reads every row not flagged deleted, turns each row and its reminder rows
 * into an EventRecord, and hands them to the BackupHandler in batches of ten while reporting
 * progress to the listener. On reading, parseRrulePart splits each recurrence rule into separate
 * fields. On restore, buildRrule joins those fields back into a rule. saveItems checks each record
 * against existing events by title, start and description, and inserts only the ones it cannot
 * find. All of these methods stop early once the inherited cancelled flag is set, and they send
 * their errors to the shared listener.
 */
package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.EventRecord;
import com.gardania.mediaextractor.model.Option;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DateUtils3;
import com.gardania.mediaextractor.utils.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The constructor queries the provider once, so building this class already needs read access to
 * the calendar.
 */
public class CalendarEventExtractor extends BaseProvider {
	/**
	 * The order of these columns must match the PROJECTION_*_INDEX constants below, because
	 * scanInto reads each column by position; adding or reordering columns here without updating
	 * the constants would put values into the wrong fields.
	 */
	@SuppressLint("InlinedApi")
	private String[] EVENT_PROJECTION = new String[] { 
			Events._ID, // 0
			Events.TITLE, // 1
			Events.DESCRIPTION, // 2
			Events.DTSTART, // 3
			Events.DTEND, // 4
			Events.EVENT_LOCATION, // 5
			Events.RRULE, // 6
			Events.DURATION, // 7
			Events.HAS_ALARM, // 8
			Events.ALL_DAY, // 9
			Events.EXDATE, // 10
			Events.EXRULE, // 11
			Events.LAST_DATE, // 12
			Events.ORGANIZER, //13
			Events.ORIGINAL_ALL_DAY, //14
			Events.RDATE, //15
			Events.STATUS //16
	};
	/**
	 * scanInto reads reminder column 0 as the method and column 1 as the minutes, so the two
	 * columns must stay in this order.
	 */
	private String[] REMINDER_PROJECTION = new String[] {
			CalendarContract.Reminders.METHOD, //0
			CalendarContract.Reminders.MINUTES //1
	};

	// The indices for the projection array above.
	private static final int PROJECTION_ID_INDEX = 0;
	private static final int PROJECTION_TITLE_INDEX = 1;
	private static final int PROJECTION_DESCRIPTION_INDEX = 2;
	private static final int PROJECTION_DTSTART_INDEX = 3;
	private static final int PROJECTION_DTEND_INDEX = 4;
	private static final int PROJECTION_EVENT_LOCATION_INDEX = 5;
	private static final int PROJECTION_EVENT_RRULE_INDEX = 6;
	private static final int PROJECTION_EVENT_DURATION_INDEX = 7;
	private static final int PROJECTION_EVENT_HASALARM = 8;
	private static final int PROJECTION_EVENT_ALLDAY = 9;
	private static final int PROJECTION_EVENT_EXDATE = 10;
	private static final int PROJECTION_EVENT_EXRULE = 11;
	private static final int PROJECTION_EVENT_LASTDATE = 12;
	private static final int PROJECTION_EVENT_ORGANIZER = 13;
	private static final int PROJECTION_EVENT_ORIGINALALLDAY = 14;
	private static final int PROJECTION_EVENT_RDATE = 15;
	private static final int PROJECTION_EVENT_STATUS = 16;
	private Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");

	/**
	 * countEvents returns 0 for an empty calendar and also for a failed query, so in both cases
	 * the provider is marked inactive right after the base setup.
	 */
	public CalendarEventExtractor(Context context, FileInfo.FileType fileType,
			MediaExtractorListener listener, ArrayList<String> priorityFolders) {
		super(context, fileType, listener, priorityFolders);
		int l = countEvents();
		if (l<=0) active = false;
	}
	
	/**
	 * Returns only the read permission, which is what the queries in scanInto and countEvents
	 * need.
	 */
	public static String getCalendarPermission() {
		return Manifest.permission.READ_CALENDAR;
	}

	@Override
	@SuppressLint("NewApi")
	public long scanInto(BackupHandler backupHandler) {
		if (backupHandler == null)
			return 0;
		
		String fileName = backupHandler.preparePath(fileType);
		long count = 0;
		DebugLog.logDebug("EventsProvider", "Events Files extracting...");
		// Rows flagged as deleted are skipped here, whereas countEvents counts every row.
		Cursor cursor = context.getContentResolver().query(EVENTS_URI,
				EVENT_PROJECTION, "deleted!=1", null, null);
		Vector<EventRecord> events = new Vector<EventRecord>();
		try {
			if (cursor != null && cursor.moveToFirst()) {

				do {
					// events is empty on the first row and again right after each flush of ten, so
					// this block runs at each of those points and passes the cursor's total row
					// count.
					if (events.size() == 0) {
						int totalEvents = cursor.getCount();
						listener.ExtractStarted(fileType, totalEvents);
					}
					// Get the field values
					EventRecord event = new EventRecord();
					// The id is kept as a string because it is used directly as the selection
					// argument in the reminder query further down.
					event.id = "" + cursor.getInt(PROJECTION_ID_INDEX);
					String title = cursor.getString(PROJECTION_TITLE_INDEX);
					if (title == null)
						title = "";
					event.title = title;
					String description = cursor.getString(PROJECTION_DESCRIPTION_INDEX);
					if (description == null)
						description = "";
					event.description = description;
					// Start and end are stored as decimal strings of epoch milliseconds; an end of
					// "0" is treated further down as "no end".
					event.start = "" + cursor.getLong(PROJECTION_DTSTART_INDEX);
					event.end = "" + cursor.getLong(PROJECTION_DTEND_INDEX);

					String location = cursor.getString(PROJECTION_EVENT_LOCATION_INDEX);
					if (location != null)
						event.location = location;
					else
						event.location = "";

					String rrule = cursor.getString(PROJECTION_EVENT_RRULE_INDEX);
					if (rrule != null)
						event.rrule = rrule;
					else
						event.rrule = "";

					event.allDay = cursor.getInt(PROJECTION_EVENT_ALLDAY);
					
					// A non-empty rule is split on ';' into NAME=VALUE parts, and each part is
					// parsed on its own; for example, "FREQ=WEEKLY;BYDAY=MO" leads to two calls to
					// parseRrulePart.
					if (!event.rrule.equalsIgnoreCase("")) {
						event.hasRule = 1;
						if (event.rrule.contains(";")) {
							String[] recurrenceParts = event.rrule.split(";");
							for (String part : recurrenceParts) {
								parseRrulePart(event, part);
							}
						} else {
							parseRrulePart(event, event.rrule);
						}
					} else
						event.hasRule = 0;
					
					String duration = cursor.getString(PROJECTION_EVENT_DURATION_INDEX);
					if (duration != null)
						event.duration = duration;
					else
						event.duration = "";
					
					event.hasAlarm = cursor.getInt(PROJECTION_EVENT_HASALARM);
					// All-day ends are stored one second early. When the end equals the start, a
					// whole day is added first: with start = end = 86400000, the end becomes
					// 86400000 + 86400000 - 1000 = 172799000. Otherwise an end of 172800000 simply
					// becomes 172799000.
					if (event.allDay == 1 && !event.end.equals("0")) {
						long end = DateUtils3.parseMillis(event.end);
						if (event.end.equals(event.start)) {
							end += (24 * 60 * 60 * 1000);
							end -= 1000;
						} else
							end -= 1000;
						event.end = String.valueOf(end);						
					}

					String exdate = cursor.getString(PROJECTION_EVENT_EXDATE);
					if (exdate != null)
						event.exdate = exdate;
					else
						event.exdate = "";

					String exrule = cursor.getString(PROJECTION_EVENT_EXRULE);
					if (exrule != null)
						event.exrule = exrule;
					else
						event.exrule = "";
					
					long lastdate = cursor.getLong(PROJECTION_EVENT_LASTDATE);
					event.lastDate = String.valueOf(lastdate);
					
					String organizer = cursor.getString(PROJECTION_EVENT_ORGANIZER);
					if (organizer != null)
						event.organizer = organizer;
					else
						event.organizer = "";
					
					event.originalAllDay = cursor.getInt(PROJECTION_EVENT_ORIGINALALLDAY);
					
					String rdate = cursor.getString(PROJECTION_EVENT_RDATE);
					if (rdate != null)
						event.rdate = rdate;
					else
						event.rdate = "";
					
					event.eventStatus = cursor.getInt(PROJECTION_EVENT_STATUS);
					
					// Reminders are read with a separate query for each event. If that query
					// fails, the error is reported, and the event is still kept with whatever
					// reminders were read before the failure.
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							Cursor remind_cursor = context.getContentResolver()
									.query(CalendarContract.Reminders.CONTENT_URI, 
									REMINDER_PROJECTION, 
									CalendarContract.Reminders.EVENT_ID + "=?", 
									new String[] { event.id },
									null
									);
							if (remind_cursor != null && remind_cursor.moveToFirst()) {
								do {
									Option reminder = new Option();
									reminder.method = remind_cursor.getString(0);
									reminder.minutes = remind_cursor.getInt(1);
									event.reminders.add(reminder);
								} while (remind_cursor.moveToNext());
							}
							
							if (remind_cursor != null && !remind_cursor.isClosed())
								remind_cursor.close();
						}
					} catch (Exception e) {
						listener.reportError("Error getting events reminders", e);
						e.printStackTrace();
					}
					events.add(event);
					count++;
					// Every tenth record, the batch is written, progress of 10 is reported, and a
					// new vector is started, so the vector never holds more than ten records
					// between writes.
					if (listener != null && events.size() % 10 == 0) {
						backupHandler.writeToFile(events, fileName);
						listener.ExtractProgress(fileType, 10);
						events = new Vector<EventRecord>();
					}
				} while (cursor.moveToNext() && !cancelled);
				DebugLog.logDebug("EventsProvider", "Events Files extracted");
			}
		} catch (Exception e) {
			// This path returns before the closing and final write below; the result is the number
			// read so far, or 0 if the run was cancelled.
			listener.reportError("Error fetching events", e);
			DebugLog.logDebug("EventsProvider",
					"Error while Events Files fetching");
			e.printStackTrace();
			return cancelled ? 0 : count;
		}

		// Close cursor and write remaining events
		try {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
			// This is the remainder left after the last full batch. For example, with 23 events,
			// two batches of ten were already written, so the last 3 are written here and reported
			// as progress of 3. When no event was read, an empty vector is still written.
			int countLeft = (events.size() % 10);
			if (listener != null && (countLeft != 0 || count == 0)) {
				backupHandler.writeToFile(events, fileName);
				listener.ExtractProgress(fileType, countLeft);
			}
		} catch (Exception e) {
			listener.reportError("Error fetching events", e);
			DebugLog.logDebug("EventsProvider",
					"Error while Events Files fetching");
			e.printStackTrace();
		}
		return cancelled ? 0 : count;
	}

	/**
	 * Parts are matched by substring, so the order of the checks matters. FREQ is tested on its
	 * own; every other key sits in one else-if chain, which means a part is handled by the first
	 * key it contains.
	 */
	public void parseRrulePart(EventRecord event, String part) {
		try {
			// Frequency codes are DAILY 0, WEEKLY 1, MONTHLY 2 and YEARLY 3, and buildRrule maps
			// them back using the same codes. Any other value leaves event.frequency unchanged.
			if (part.contains("FREQ") && part.contains("=")) {
				String[] tokens = part.split("=");
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].equalsIgnoreCase("DAILY")) {
						event.frequency = 0;
					} else if (tokens[1].equalsIgnoreCase("YEARLY")) {
						event.frequency = 3;
					} else if (tokens[1].equalsIgnoreCase("MONTHLY")) {
						event.frequency = 2;
					} else if (tokens[1].equalsIgnoreCase("WEEKLY")) {
						event.frequency = 1;
					}
				}
			}
			
			
			
			if (part.contains("COUNT") && part.contains("=")) {
				try {
					String countS = part;
					String[] tokens = countS.split("=");

					if (tokens != null && tokens.length > 1) {
						// COUNT has its own handler so that a bad number is reported with the part
						// that caused it, and parsing still goes on with the next part.
						int count = DateUtils3.parseInt(tokens[1]);
						event.count = count;
					}
				} catch (Exception e) {
					listener.reportError("Error getting occurrences of rulePart:" + part,
							e);
				}
			} else  if (part.contains("UNTIL") && part.contains("=")) {
				String untilS = part;
				String[] tokens = untilS.split("=");

				if (tokens != null && tokens.length > 1) {
					long until = DateUtils2.parseTimestamp(tokens[1]);
					event.until = "" + until;
				}
			} else  if (part.contains("BYDAY") && part.contains("=")) {
				String byDayS = part;
				String[] tokens = byDayS.split("=");

				// A leading digit, as in "2MO", is moved into byWeekNo ("2") and removed from the
				// day, leaving "MO"; only one character is taken as the digit.
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].contains(",")) {
						String[] byDayRules = tokens[1].split(",");
						for (String rule : byDayRules) {
							// An empty item, such as the middle one in "MO,,TU", throws on charAt.
							// The outer catch reports it, and any items after it are not parsed.
							if (Character.isDigit(rule.charAt(0))) {
								event.byWeekNo.add(rule.substring(0, 1));
								rule = rule.substring(1);
							}
							// In the list form, the start-based offset is applied to every day.
							// The single-value form below skips the offset when the event is
							// all-day.
							event.byDay.add("" + DateUtils2.addWeekdayOffsets(DateUtils2.weekdayIndex(rule),
									DateUtils2.dayOfWeekOffset(DateUtils3.parseMillis(event.start))));
						}
					} else {
						String rule = tokens[1];
						if (Character.isDigit(rule.charAt(0))) {
							event.byWeekNo.add(rule.substring(0, 1));
							rule = rule.substring(1);
						}
						if (event.allDay != 1) {
							event.byDay.add("" + DateUtils2.addWeekdayOffsets(DateUtils2.weekdayIndex(rule),
									DateUtils2.dayOfWeekOffset(DateUtils3.parseMillis(event.start))));
						} else {
							event.byDay.add("" + DateUtils2.weekdayIndex(rule));
						}
					}
				}
			} else  if (part.contains("BYMONTHDAY") && part.contains("=")) {
				String s = part;
				String[] tokens = s.split("=");
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].contains(",")) {
						String[] items = tokens[1].split(",");
						for (String i : items) {
							event.byMonthDay.add(i);
						}
					} else {
						event.byMonthDay.add(tokens[1]);
					}
				}
			} else  if (part.contains("BYWEEKNO") && part.contains("=")) {
				String s = part;
				String[] tokens = s.split("=");
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].contains(",")) {
						String[] items = tokens[1].split(",");
						for (String i : items) {
							event.byWeekNo.add(i);
						}
					} else {
						event.byWeekNo.add(tokens[1]);
					}
				}
			} else  if (part.contains("BYMONTH") && part.contains("=")) {
				String s = part;
				String[] tokens = s.split("=");
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].contains(",")) {
						String[] items = tokens[1].split(",");
						for (String i : items) {
							event.byMonth.add(i);
						}
					} else {
						event.byMonth.add(tokens[1]);
					}
				}
			} else  if (part.contains("BYYEARDAY") && part.contains("=")) {
				String s = part;
				String[] tokens = s.split("=");
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].contains(",")) {
						String[] items = tokens[1].split(",");
						for (String i : items) {
							event.byYearDay.add(i);
						}
					} else {
						event.byYearDay.add(tokens[1]);
					}
				}
			} else  if (part.contains("BYSETPOS") && part.contains("=")) {
				String s = part;
				String[] tokens = s.split("=");
				if (tokens != null && tokens.length > 1) {
					if (tokens[1].contains(",")) {
						String[] items = tokens[1].split(",");
						for (String i : items) {
							event.bySetPos.add(i);
						}
					} else {
						event.bySetPos.add(tokens[1]);
					}
				}
			} else if (part.contains("INTERVAL") && part.contains("=")) {
				String intS = part;
				String[] tokens = intS.split("=");

				if (tokens != null && tokens.length > 1) {
					int interval = DateUtils3.parseInt(tokens[1]);
					event.interval = interval;
				}
			}
		} catch (Exception e) {
			listener.reportError("Error splitting rrule:" + part, e);
			e.printStackTrace();
		}
	}

	@Override
	public long countItems(Object eventObject) {
		if (eventObject == null)
			return 0;

		Vector<EventRecord> events = (Vector<EventRecord>) eventObject;
		return events.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	@SuppressLint("NewApi")
	public int saveItems(Object eventObject) {
		int count = 0;
		ContentResolver cr = context.getContentResolver();
		try {
		Vector<EventRecord> events = (Vector<EventRecord>) eventObject;		
		
		for (count = 0; count < events.size() && !cancelled; count++) {
			EventRecord event = events.get(count);
			// This is the duplicate key. Its placeholders are filled in the order title, start,
			// end, description.
			String selection = "title=? AND dtstart=? AND dtend=? AND description=? AND deleted!=1";
			ArrayList<String> selectionArgs = new ArrayList<String>();
			ContentValues values = new ContentValues();

			// Every restored event is inserted into calendar row 1.
			values.put(Events.CALENDAR_ID, 1);
			values.put(Events.TITLE, event.title);
			selectionArgs.add(event.title);
			values.put(Events.DTSTART, event.start);
			selectionArgs.add(String.valueOf(event.start));

			// Records with a parsed rule get a rule rebuilt from their fields. A raw rule that has
			// no UNTIL is given one 20 years after the start: 20*365*24*60*60 = 630720000 still
			// fits in an int, and the final 1000L turns the product into a long, 630720000000 ms.
			if (event.hasRule == 1) {
				event.rrule = buildRrule(event);
				String m = "generated rrule as " + event.rrule;
			} else if (event.rrule != null && !event.rrule.equalsIgnoreCase("") &&
					!event.rrule.contains("UNTIL=")) {
				long _until = DateUtils3.parseMillis(event.start);
				_until += (20 * 365 * 24 * 60 * 60 * 1000L);
				event.rrule += ";UNTIL=" + formatUtcDate(new Date(_until));
			} 
			
			// Only a recurring event is stored with a duration, so only its end is turned into one.
			if (event.allDay == 1 && (event.duration == null || event.duration.equals("")) &&
					event.end != null && !event.end.equals("0") &&
					event.rrule != null && !event.rrule.equals("")) {
				// The duration is based on the difference in weekdays in UTC, counting both ends.
				// A start on Monday (2) and an end on Wednesday (4) gives 2, so "P3D". A start on
				// Friday (6) and an end on Monday (2) gives -4 + 7 = 3, so "P4D". When both fall
				// on the same weekday, the difference is 0, so no duration is set and the end is
				// kept.
				Calendar calendar = Calendar.getInstance(TimeZone
						.getTimeZone("UTC"));
				calendar.setTimeInMillis(DateUtils3.parseMillis(event.start));
				int start = calendar.get(Calendar.DAY_OF_WEEK);
				calendar.setTimeInMillis(DateUtils3.parseMillis(event.end));
				int end = calendar.get(Calendar.DAY_OF_WEEK);
				
				int interval = end - start;
				if (interval < 0) interval = 7 + interval;
				if (interval > 0) {
					event.duration = String.format("P%dD", (interval + 1));
					event.end = "0";
				}
			}
			
			if (event.rrule == null || event.rrule.equalsIgnoreCase("")) {
				// scanInto stored an all-day end a second early; the midnight it ends at is put back.
				if (event.allDay == 1 && event.end != null && !event.end.equals("0"))
					event.end = String.valueOf(DateUtils3.parseMillis(event.end) + 1000);
				values.put(Events.DTEND, event.end);
				selectionArgs.add(String.valueOf(event.end));
			} else {
				values.put(Events.RRULE, event.rrule);
				// A recurring event stores either DTEND or DURATION, never both. The selection
				// then drops dtend, leaving three arguments: title, start and description.
				if (event.duration == null || event.duration.equalsIgnoreCase("")) {
					if (event.end != null) {
						values.put(Events.DTEND, event.end);
					}
				} else {
					values.put(Events.DURATION, event.duration);
				}
				selection = "title=? AND dtstart=? AND description=? AND deleted!=1";
			}
			// The description is added last so that the arguments line up with the placeholders in
			// the selection: four for a one-off event, three for a recurring one.
			values.put(Events.DESCRIPTION, event.description);
			selectionArgs.add(event.description);
			values.put(Events.EVENT_TIMEZONE,
					TimeZone.getTimeZone("UTC").getID());
			values.put(Events.EVENT_LOCATION, event.location);
			values.put(Events.HAS_ALARM, event.hasAlarm);
			values.put(Events.ALL_DAY, event.allDay);
			
			// These four fields must not be null, since a null throws here. scanInto sets each of
			// them to "" rather than null.
			if (!event.organizer.equalsIgnoreCase(""))
				values.put(Events.ORGANIZER, event.organizer);
			if (!event.exdate.equalsIgnoreCase(""))
				values.put(Events.EXDATE, event.exdate);
			if (!event.exrule.equalsIgnoreCase(""))
				values.put(Events.EXRULE, event.exrule);
			if (!event.rdate.equalsIgnoreCase(""))
				values.put(Events.RDATE, event.rdate);
			
			if (event.lastDate != null) 
				values.put(Events.LAST_DATE, Long.getLong(event.lastDate));
			values.put(Events.ORIGINAL_ALL_DAY, event.originalAllDay);
			values.put(Events.STATUS, event.eventStatus);
			
			String[] selArgs = new String[selectionArgs.size()];
			selArgs = selectionArgs.toArray(selArgs);
			
			Cursor exists_cursor;
			// An all-day event is matched on title, start and description only. The description is
			// at index 3 when there are four arguments and at index 2 when there are three.
			if (event.allDay == 1) {
				String[] selArg2 = new String[3];
				selArg2[0] = selArgs[0];
				selArg2[1] = selArgs[1];
				selArg2[2] = selArgs.length > 3 ? selArgs[3] : selArgs[2];

				selection = "title=? AND dtstart=? AND description=? AND deleted!=1";
				exists_cursor = cr.query(Events.CONTENT_URI, new String[] { "_id" },
						selection, selArg2, null);
			} else {
				exists_cursor = cr.query(Events.CONTENT_URI, new String[] { "_id" },
						selection, selArgs, null);
			}
			
			Boolean exists = (exists_cursor != null && exists_cursor.getCount() > 0);
			selection = "AllDay=" + event.allDay + " Count=" + exists_cursor.getCount();
			if (exists_cursor != null) exists_cursor.close();
			
			// Reminders are linked to the new event through the last path segment of the returned
			// URI. A failed insert, or a null result, is reported in the inner catch, and the loop
			// moves on to the next record.
			if (!exists) {
				Uri result = cr.insert(Events.CONTENT_URI, values);
				try {
					String eventID = result.getLastPathSegment();
					if (event.reminders.size() > 0) {
						for (Option reminder : event.reminders) {
							ContentValues reminderValues = new ContentValues();
							reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
							reminderValues.put(CalendarContract.Reminders.METHOD, reminder.method);
							reminderValues.put(CalendarContract.Reminders.MINUTES, reminder.minutes);
							String rresult = "" + cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
						}
					}
				} catch (Exception e) {
					listener.reportError("Error saving event reminders", e);
					e.printStackTrace();
				}
				
				String s = "" + result;
			}

		}
		} catch (Exception e) {
			listener.reportError("Error saving events", e);
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * The pattern's space is replaced with 'T' and a 'Z' is added at the end, giving the shape
	 * yyyyMMddTHHmmssZ. If formatting fails, an empty string is returned.
	 */
	public static String formatUtcDate(Date d) {
		String dformat = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMdd HHmmss");
			dformat = dateFormat.format(d);
			dformat = dformat.replace(" ", "T") + "Z";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dformat;
	}

	/**
	 * A value of -1 in interval or count means "not set", and the field is left out. If the
	 * frequency is not one of the four codes, no FREQ is written, and the rule then starts with
	 * ';'.
	 */
	public String buildRrule(EventRecord event) {
		StringBuilder builder = new StringBuilder();
		try {
			switch (event.frequency) {
			case 1:
				builder.append("FREQ=WEEKLY");
				break;
			case 3:
				builder.append("FREQ=YEARLY");
				break;
			case 2:
				builder.append("FREQ=MONTHLY");
				break;
			case 0:
				builder.append("FREQ=DAILY");
				break;
			default:
				break;
			}

			if (event.interval != -1)
				builder.append(";INTERVAL=" + event.interval);
			if (event.count != -1)
				builder.append(";COUNT=" + event.count);

			// A stored last date is capped at five years after the start: 365*5*24*60*60 =
			// 157680000, times 1000L = 157680000000 ms. With no last date and no count, UNTIL is
			// set to 20 years after the start instead.
			if (event.lastDate != null && !event.lastDate.equalsIgnoreCase("") &&
					!event.lastDate.equalsIgnoreCase("0")) {
				Date date = new Date(DateUtils3.parseMillis(event.lastDate));
				// Limit iCal rule to 5 years from the event start
				long limitTS = DateUtils3.parseMillis(event.start)
						+ (365 * 5 * 24 * 60 * 60 * 1000L);
				Date limitDate = new Date(limitTS);
				if (date.after(limitDate))
					date = limitDate;
				builder.append(";UNTIL=" + formatUtcDate(date));
			} else {
				if (event.count == -1) {
					long _until = DateUtils3.parseMillis(event.start);
					_until += (20 * 365 * 24 * 60 * 60 * 1000L);
					builder.append(";UNTIL=" + formatUtcDate(new Date(_until)));
				}
			}

			// Day numbers follow the Calendar constants, from SUNDAY 1 to SATURDAY 7. The first
			// entry of byWeekNo, unless it is "0", is placed once in front of the whole list:
			// byWeekNo ["2"] with byDay ["2"] builds "2MO,", which becomes ";BYDAY=2MO". byWeekNo
			// is written back only as this prefix.
			if (event.byDay != null && event.byDay.size() > 0) {
				StringBuilder b = new StringBuilder();
				if (event.byWeekNo != null && event.byWeekNo.size() > 0 && !event.byWeekNo.get(0).equals("0"))
					b.append(event.byWeekNo.get(0));
				for (String day : event.byDay) {
					int wd = DateUtils3.parseInt(day);
					switch (wd) {
					case Calendar.SUNDAY:
						b.append("SU,");
						break;
					case Calendar.MONDAY:
						b.append("MO,");
						break;
					case Calendar.TUESDAY:
						b.append("TU,");
						break;
					case Calendar.WEDNESDAY:
						b.append("WE,");
						break;
					case Calendar.THURSDAY:
						b.append("TH,");
						break;
					case Calendar.FRIDAY:
						b.append("FR,");
						break;
					case Calendar.SATURDAY:
						b.append("SA,");
						break;
					default:
						break;
					}
				}
				// The trailing comma is removed with lastIndexOf. If no day maps to a code, there
				// is no comma, so substring(0, -1) throws; the catch then returns the rule built
				// up to that point.
				builder.append(";BYDAY="
						+ b.toString().substring(0, b.toString().lastIndexOf(",")));
			}

			if (event.byMonth != null && event.byMonth.size() > 0) {
				StringBuilder b = new StringBuilder();
				for (String month : event.byMonth) {
					b.append(month + ",");
				}
				builder.append(";BYMONTH="
						+ b.toString().substring(0, b.toString().lastIndexOf(",")));
			}

			if (event.byMonthDay != null && event.byMonthDay.size() > 0) {
				StringBuilder b = new StringBuilder();
				for (String day : event.byMonthDay) {
					b.append(day + ",");
				}
				builder.append(";BYMONTHDAY="
						+ b.toString().substring(0, b.toString().lastIndexOf(",")));
			}
			
			if (event.bySetPos != null && event.bySetPos.size() > 0) {
				StringBuilder b = new StringBuilder();
				for (String pos : event.bySetPos) {
					b.append(pos + ",");
				}
				builder.append(";BYSETPOS="
						+ b.toString().substring(0, b.toString().lastIndexOf(",")));
			}

			if (event.byYearDay != null && event.byYearDay.size() > 0) {
				StringBuilder b = new StringBuilder();
				for (String yearDay : event.byYearDay) {
					b.append(yearDay + ",");
				}
				builder.append(";BYYEARDAY="
						+ b.toString().substring(0, b.toString().lastIndexOf(",")));
			}
		} catch (Exception e) {
			listener.reportError("Error preparing rrule for event", e);
			e.printStackTrace();
		}

		String s = "" + builder.toString();
		return builder.toString();
	}

	/**
	 * Counts every row, including rows flagged deleted. It returns 0 for an empty cursor, a null
	 * cursor or a failed query.
	 */
	public int countEvents() {
		int count = 0;
		try {
			Cursor events = context.getContentResolver().query(
					Uri.parse("content://com.android.calendar/events"), 
					new String[] { Events._ID }, null, null, null);
			if (events != null && events.moveToFirst()) {
				count = events.getCount();
			}
			if (events != null && !events.isClosed()) events.close();
		} catch (Exception e) {
			listener.reportError("Error getting event count", e);
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Always returns null, whatever lastRun is; reading for the backup is done in scanInto.
	 */
	@Override
	public Object scan(Date lastRun) {
		return null;
	}
}
