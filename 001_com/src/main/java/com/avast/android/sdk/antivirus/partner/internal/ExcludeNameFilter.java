/*
 * Filename filter that rejects only the one name given, matched exactly and case-sensitively; a
 * null name accepts every entry.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.io.FilenameFilter;

class ExcludeNameFilter implements FilenameFilter
{
	public final String excludedName;

	public ExcludeNameFilter(String excludedName)
	{
		this.excludedName = excludedName;
	}

	@Override
	public final boolean accept(File dir, String name)
	{
		return (excludedName == null || !name.equals(excludedName));
	}
}
