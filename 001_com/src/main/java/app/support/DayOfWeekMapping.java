/*
 * Builds, once at class initialization, an int table indexed by Day ordinal, giving SUNDAY case 1,
 * MONDAY case 2 and so on up to SATURDAY case 7, so a switch can branch on a plain int.
 */
package app.support;

import com.garvimex.sdk.support.GarviMexSupport;

// Ordinal lookup table used by switch statements over GarviMexSupport.Day.
public abstract class DayOfWeekMapping {
	public static final int[] $SwitchMap$com$garvimex$sdk$support$GarviMexSupport$Day;

	static {
		int[] mapping = new int[GarviMexSupport.Day.values().length];
		try {
			// Each assignment has its own try block, so a constant missing from Day at run time
			// throws NoSuchFieldError, leaves its slot at 0, and still lets the other slots be
			// set.
			mapping[GarviMexSupport.Day.SUNDAY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[GarviMexSupport.Day.MONDAY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[GarviMexSupport.Day.TUESDAY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[GarviMexSupport.Day.WEDNESDAY.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[GarviMexSupport.Day.THURSDAY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[GarviMexSupport.Day.FRIDAY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[GarviMexSupport.Day.SATURDAY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$garvimex$sdk$support$GarviMexSupport$Day = mapping;
	}
}
