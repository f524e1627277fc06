/*
 * Accepts only names of the form digits_digits whose left part fits an int and whose right part
 * fits a long, such as "12_345"; names like "12_a" or "9999999999_1" are rejected.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.io.FilenameFilter;

class UpdateDirFilter implements FilenameFilter
{
	public UpdateDirFilter()
	{
	}

	@Override
	public final boolean accept(File dir, String name)
	{
		if (!name.matches("^[\\d]+_[\\d]+$"))
			return false;

		int firstUnderscore = name.indexOf('_');

		if (firstUnderscore != name.lastIndexOf('_'))
			return false;

		try
		{
			Integer.parseInt(name.substring(0, firstUnderscore));
			Long.parseLong(name.substring(firstUnderscore + 1));
		}
		catch (NumberFormatException e)
		{
			return false;
		}

		return true;
	}
}
