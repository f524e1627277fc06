package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Comparator;

/**
 * Equal timestamps give 0, so a stable sort keeps their input order.
 */
class DetectionTimeComparator implements Comparator<Detection2> {

	@Override
	public int compare(Detection2 lhs, Detection2 rhs) {
		final int result;
		if (lhs.timestamp == rhs.timestamp) {
			result = 0;
		} else {
			// recent Detections should appear first, sort in descending order
			result = lhs.timestamp > rhs.timestamp ? -1 : 1;
		}
		return result;
	}

}
