package com.jalrorio.mediamagnet;

import java.util.ArrayList;

/**
 * A {@code ArrayList} variation where {@code contains} ignores case and {@code indexOfIgnoreCase}
 * finds an element ignoring case.
 *
 */
public class CaseInsensitiveList extends ArrayList<String> {

	/**
	 * Overrides {@code contains} so that it ignores case.
	 */
	@Override
	public boolean contains(Object obj) {
		String target = (String) obj;
		boolean result = false;
		for (String o : this) {
			if (target.equalsIgnoreCase(o)) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Like {@code indexOf}, but ignores case.
	 */
	public int indexOfIgnoreCase(Object obj) {
		String target = (String) obj;
		int result = -1;
		for (int i = 0; i < this.size(); i++) {
			if (target.equalsIgnoreCase(this.get(i))) {
				result = i;
				break;
			}
		}

		return result;
	}

}
