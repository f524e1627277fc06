package com.avast.android.sdk.antivirus.partner.internal;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public abstract class ResultUtils {

	/**
	 * Every threat name must be non-null, since contains is called on both names.
	 */
	public static final Comparator<AppEntry> resultOrder = new Comparator<AppEntry>() {
		public int compare(AppEntry first, AppEntry second) {
			// higher severity first
			int retval = second.result.severity - first.result.severity;
			if (retval == 0) {
				// ok, similar severity, compare category: blank items last
				if (first.text.contains(":") && second.text.contains(":")) {
					// The prefix includes the colon; for example "Abc:Def" gives "abc:".
					// blankValues entries must be lower case and end with ':' to match.
					if (DefinitionProperties.blankValues.contains(first.text.substring(0, first.text.indexOf(":") + 1).toLowerCase())) {
						retval += 1;
					}
					if (DefinitionProperties.blankValues.contains(second.text.substring(0, second.text.indexOf(":") + 1).toLowerCase())) {
						retval -= 1;
					}
					if (retval != 0) {
						return retval;
					}
				}
				// ok, similar severity and category, compare PUP: ham first
				if (first.text.contains("[PUP]")) {
					retval += 1;
				}
				if (second.text.contains("[PUP]")) {
					retval -= 1;
				}
				if (retval != 0) {
					return retval;
				}
				// ok, similar severity, category and PUP, compare suspicious: ham first
				if (first.text.contains("[Susp]")) {
					retval += 1;
				}
				if (second.text.contains("[Susp]")) {
					retval -= 1;
				}
			}
			return retval;
		}
	};

	/**
	 * Compares severity of 2 Results.
	 * @param r1
	 *                First Result
	 * @param r2
	 *                Second Result
	 * @return -1, if severity of result 1 is smaller than severity of result 2
	 *          0, if severity of result 1 is equal to severity of result 2
	 *          1, if severity of result 1 is greater than severity of result 2
	 */
	public static int compareSeverity(ScanResultCode r1, ScanResultCode r2) {
		// r2 is not checked. A null r2 throws NullPointerException on its severity read.
		if (r1 == null) {
			throw new IllegalArgumentException("Parameter is null");
		}
		int s1 = r1.severity;
		int s2 = r2.severity;
		if (s1 > s2) {
			return 1;
		} else if (s1 < s2) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Wraps each result of a package into a <code>ScanResultItem</code>.
	 * 
	 * @param packageID
	 *                package ID of the items
	 * @param avPackageResults
	 *                List of AppEntries
	 * @return list of <code>ScanResultItem</code> for packageID, one per result
	 */
	public static ArrayList<ScanResultItem> wrapResults(UUID packageID, ArrayList<AppEntry> avPackageResults) {
		ArrayList<ScanResultItem> avPackageItemResultList = new ArrayList<>(1);
		for (AppEntry appEntry : avPackageResults) {
			ScanResultItem avItem = new ScanResultItem(packageID, appEntry);
			avPackageItemResultList.add(avItem);
		}
		return avPackageItemResultList;
	}

	/**
	 * Keeps the first entry for each OK-or-lower result code and the first entry for each threat
	 * name, ignoring case. Order is preserved.
	 */
	public static void removeDuplicates(AbstractList<AppEntry> results) {
		Iterator<AppEntry> it = results.iterator();
		HashSet<String> names = new HashSet<>();
		HashSet<ScanResultCode> severities = new HashSet<>();
		while (it.hasNext()) {
			AppEntry entry = it.next();
			boolean removed = false;
			// keep a single entry per OK-or-lower result code
			if (compareSeverity(entry.result, ScanResultCode.RESULT_OK) <= 0) {
				if (severities.contains(entry.result)) {
					it.remove();
					removed = true;
				} else {
					severities.add(entry.result);
				}
			}
			// check duplicate threatnames
			if (entry.text != null) {
				if (names.contains(entry.text.toLowerCase())) {
					if (!removed) {
						it.remove();
					}
				} else {
					names.add(entry.text.toLowerCase());
				}
			}
		}
	}

	/**
	 * If any entry is above OK, every entry at or below minSeverity is dropped. Otherwise, if any
	 * entry is below OK, OK and everything above it is dropped. A list of only OK entries stays
	 * unchanged.
	 */
	public static void filterBySeverity(AbstractList<AppEntry> results, ScanResultCode minSeverity) {
		boolean suspSeen = false;
		boolean okSeen = false;
		Iterator<AppEntry> it = results.iterator();
		while (it.hasNext()) {
			AppEntry item = it.next();
			if (compareSeverity(item.result, ScanResultCode.RESULT_OK) > 0) {
				suspSeen = true;
			} else if (compareSeverity(item.result, ScanResultCode.RESULT_OK) < 0) {
				okSeen = true;
			}
		}
		if (suspSeen) {
			it = results.iterator();
			while (it.hasNext()) {
				AppEntry item = it.next();
				if (compareSeverity(item.result, minSeverity) <= 0) {
					it.remove();
				}
			}
		} else if (okSeen) {
			it = results.iterator();
			while (it.hasNext()) {
				AppEntry item = it.next();
				if (compareSeverity(item.result, ScanResultCode.RESULT_OK) >= 0) {
					it.remove();
				}
			}
		}
	}

	/**
	 * Entries with a null name are kept. With showPup false, names containing "[PUP]" in any case
	 * go first. After that an allowed prefix keeps the entry, a filtered prefix removes it, and
	 * anything else survives only if includeRest is set.
	 */
	public static void filterPup(AbstractList<AppEntry> results, HashSet<String> allowed, HashSet<String> filtered, boolean includeRest, boolean showPup) {
		Iterator<AppEntry> it = results.iterator();
		outerwh: while (it.hasNext()) {
			AppEntry entry = it.next();
			if (entry == null || entry.text == null) {
				continue;
			}
			if (!showPup && entry.text.toLowerCase().contains("[PUP]".toLowerCase())) {
				it.remove();
				continue;
			}
			Iterator<String> whs = allowed.iterator();
			Iterator<String> bls = filtered.iterator();
			while (whs.hasNext()) {
				String current = whs.next().toLowerCase();
				if (entry.text.toLowerCase().startsWith(current)) {
					// skip others to preserve item
					continue outerwh;
				}
			}
			while (bls.hasNext()) {
				String current = bls.next().toLowerCase();
				if (entry.text.toLowerCase().startsWith(current)) {
					it.remove();
					continue outerwh;
				}
			}
			if (!includeRest) {
				it.remove();
			}
		}
	}

	/**
	 * Removes named entries above OK whose name starts with a listed prefix, ignoring case. A null
	 * set removes every such entry.
	 */
	public static void removeWhitelisted(AbstractList<AppEntry> results, Set<String> whitelist) {
		ScanResultCode minSeverity = ScanResultCode.RESULT_OK;
		Iterator<AppEntry> it = results.iterator();
		while (it.hasNext()) {
			AppEntry item = it.next();
			if (compareSeverity(item.result, minSeverity) <= 0 || item.text == null) {
				// skip clean and "anonymous" threats
			} else {
				if (whitelist == null) {
					it.remove();
				} else {
					for (String whitelistItem : whitelist) {
						if (item.text.toLowerCase().startsWith(whitelistItem.toLowerCase())) {
							Log2.logTrace("Removing result: %s", item.text);
							it.remove();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * A null set makes any named entry above OK count. With an empty set nothing counts, not even
	 * "eicar" names, because that check runs inside the prefix loop.
	 */
	public static boolean containsWhitelisted(AbstractList<AppEntry> results, Set<String> whitelist) {
		ScanResultCode minSeverity = ScanResultCode.RESULT_OK;
		Iterator<AppEntry> it = results.iterator();
		boolean wlSeen = false;
		while (it.hasNext()) {
			AppEntry item = it.next();
			if (compareSeverity(item.result, minSeverity) <= 0 || item.text == null) {
				// skip clean and "anonymous" threats
			} else {
				if (whitelist == null) {
					wlSeen = true;
					break;
				} else {
					Iterator<String> whiter = whitelist.iterator();
					while (whiter.hasNext()) {
						String current = whiter.next();
						// EICAR detections always count
						if (item.text.toLowerCase().startsWith(current.toLowerCase()) || item.text.toLowerCase().startsWith("eicar")) {
							wlSeen = true;
							break;
						}
					}
					if (wlSeen) {
						break;
					}
				}
			}
		}
		return wlSeen;
	}
}
