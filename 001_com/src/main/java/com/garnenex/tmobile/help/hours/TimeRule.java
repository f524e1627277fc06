/*
 * Decides whether a given moment falls outside support hours.
 */
package com.garnenex.tmobile.help.hours;

import java.util.Calendar;

public interface TimeRule {

    boolean isOutsideHours(Calendar time);

}
