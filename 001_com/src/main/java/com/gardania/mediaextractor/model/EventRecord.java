package com.gardania.mediaextractor.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * One calendar event as CalendarEventExtractor reads and restores it. Text fields start empty;
 * frequency, interval and count start at -1, which buildRrule reads as "not set".
 */
public class EventRecord implements Serializable {

	public String id = "";
	public String title = "";
	public String description = "";
	public String start = "";
	public String end = "";
	public String location = "";
	public String rrule = "";
	public String duration = "";
	public String exdate = "";
	public String exrule = "";
	public String lastDate = "";
	public String organizer = "";
	public String rdate = "";
	public String until = "";
	public int allDay;
	public int hasRule;
	public int hasAlarm;
	public int originalAllDay;
	public int eventStatus;
	public int frequency = -1;
	public int interval = -1;
	public int count = -1;
	public Vector<String> byDay = new Vector<String>();
	public Vector<String> byWeekNo = new Vector<String>();
	public Vector<String> byMonth = new Vector<String>();
	public Vector<String> byMonthDay = new Vector<String>();
	public Vector<String> byYearDay = new Vector<String>();
	public Vector<String> bySetPos = new Vector<String>();
	public Vector<Option> reminders = new Vector<Option>();

}
