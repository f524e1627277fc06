/*
 * Locates and manages update data on disk. It picks the newest update directory inside the
 * app-private "upd_data" directory, deletes trees without recursion, and reads or writes whole
 * files as byte arrays. getUpdateDirectory and getLatestUpdateDirectory call each other: the first
 * supplies the default parent when the second is given a missing or non-directory parent.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Stack;

public abstract class FileUtils2
{
	public static File getUpdateDirectory(Context context)
	{

		File parent = context.getDir("upd_data", Context.MODE_PRIVATE);
		return getLatestUpdateDirectory(context, parent);
	}

	/**
	 * Returns null when the parent cannot be listed, holds no matching names, or the chosen entry
	 * is not a directory.
	 */
	public static File getLatestUpdateDirectory(Context context, File parent)
	{
		// do not accept null directories
		if (parent == null || !parent.isDirectory())
			return getUpdateDirectory(context);

		File latest;
		String[] dirlist = parent.list(new UpdateDirFilter());

		if (dirlist == null)
		{
			Loggers.updates.info("Last update dir is null: %s", parent.getAbsolutePath());
			return null;
		}

		if (dirlist.length == 0)
		{
			Loggers.updates.info("Update dir is empty: %s", parent.getAbsolutePath());
			return null;
		}


		int bestBase = -1;
		long bestRev = -1;
		String bestName = "";
		for (String name : dirlist)
		{
			// UpdateDirFilter admits only names with one underscore and digits on both sides, so
			// this split is well formed.
			int underscore = name.indexOf('_');
			int base;
			long rev;

			try
			{
				base = Integer.parseInt(name.substring(0, underscore), 10);
				rev = Long.parseLong(name.substring(underscore + 1), 10);

				// The higher base wins and rev breaks ties, so among "2_99", "3_9" and "3_10" the
				// result is "3_10".
				if (base > bestBase || (base == bestBase && rev > bestRev))
				{
					Loggers.updates.info("Latest dir: %s", name);
					bestBase = base;
					bestRev = rev;
					bestName = name;
				}
			}
			catch (NumberFormatException e)
			{
				Loggers.updates.info("Bad number format: %s", name);
			}
		}

		latest = new File(parent, bestName);
		if (!latest.exists() || !latest.isDirectory())
		{
			Loggers.updates.info("Data file directory does not exist or is not a directory");
			return null;
		}

		Loggers.updates.info("Returning update directory: %s", latest.getAbsolutePath());
		return latest;
	}

	/**
	 * Works depth-first with an explicit stack. The first directory that cannot be listed, or
	 * entry that cannot be deleted, stops the whole run and leaves the rest in place; entries that
	 * are neither file nor directory are skipped.
	 */
	public static void deleteRecursively(File fileOrDirectory)
	{
		Stack<File> stack = new Stack<>();

		stack.add(fileOrDirectory);

		while (!stack.isEmpty())
		{
			File f = stack.pop();

			if (f.isDirectory())
			{
				File[] files = f.listFiles();
				if (files == null)
				{
					Loggers.updates.error("Cannot delete folder: %s", f.getAbsolutePath());
					break;
				}

				if (files.length == 0)
				{
					if (!f.delete())
					{
						Loggers.updates.error("Cannot delete empty directory: %s", f.getAbsolutePath());
						break;
					}
				}
				else
				{
					// The directory goes back on the stack beneath its children, so it is popped
					// again only after they are gone and is then deleted as empty.
					stack.add(f);
					stack.addAll(Arrays.asList(files));
				}
			}
			else if (f.isFile())
			{
				if (!f.delete())
				{
					Loggers.updates.error("Cannot delete file: %s", f.getAbsolutePath());
					break;
				}
			}
		}
	}

	/**
	 * Replaces any existing content of the file; the stream is closed in the finally block even if
	 * the write fails.
	 */
	public static void writeBytes(byte[] b, File file) throws IOException
	{
		FileOutputStream f = null;

		try
		{
			f = new FileOutputStream(file.getPath());
			f.write(b, 0, b.length);
		}
		finally
		{
			IoUtils2.closeQuietly(f);
		}
	}

	public static byte[] readBytes(File file) throws IOException
	{
		FileInputStream fi = null;
		ByteArrayOutputStream bo = null;

		try
		{
			fi = new FileInputStream(file);
			bo = new ByteArrayOutputStream(1024);

			byte[] b = new byte[1024];
			int n;

			// Copies in 1 KB chunks until read returns -1, so the whole file ends up held in
			// memory.
			while ((n = fi.read(b)) >= 0)
			{
				bo.write(b, 0, n);
			}

			return bo.toByteArray();
		}
		finally
		{
			IoUtils2.closeQuietly(fi, bo);
		}
	}
}
