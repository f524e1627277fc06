/*
 * Builds a ScanReport for one scanned file and hands it to the owner's ReportManager. run gathers
 * the detection names from a finalized ResultNode, along with the file's attributes, a hex file
 * hash, converted metadata and the entry names read from the file. It then wraps the report in a
 * ReportJob, which is passed with the manager's scope to BuildersKt.c.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.BuildersKt;

public final class ScanReportTask implements Runnable
{
	public final AntivirusLibrary owner;
	public final UUID reportId;
	public final File file;
	public final String checksum;
	public final String source;
	public final String tag;
	public final ScanSettings config;
	public final ResultNode scanResult;
	public final long timestamp;

	public ScanReportTask(AntivirusLibrary owner, UUID reportId, File file, String checksum, String source, String tag, ResultNode scanResult, long timestamp, ScanSettings config)
	{
		this.owner = owner;
		this.reportId = reportId;
		this.file = file;
		this.checksum = checksum;
		this.source = source;
		this.tag = tag;
		this.scanResult = scanResult;
		this.timestamp = timestamp;
		this.config = config;
	}

	@Override
	public final void run()
	{
		AntivirusLibrary owner = this.owner;
		// The reporting flag comes from the scan settings and travels inside the report.
		boolean reportResults = config.reportResults;

		// The file hash is only computed when no checksum was given
		String fileHash;
		if (checksum.isEmpty())
			fileHash = BinaryUtils.toHex(BinaryUtils.hashFile(file));
		else
			fileHash = checksum;

		String id = reportId.toString();

		// The result must be finalized or run throws; the file hash has already been computed by
		// this point.
		if (!scanResult.finalized)
			throw new IllegalStateException("Wasn't finalized yet!");

		ArrayList<String> names = new ArrayList<>();
		for (ResultEntry entry : scanResult.getEntries())
		{
			String name = entry.name;
			// An entry whose name is null or empty adds nothing to the name list.
			if (name != null && !name.isEmpty())
				names.add(entry.name);
		}

		String origin = source;
		// A null source is reported as an empty origin.
		if (origin == null)
			origin = "";

		String fileName = file.getName();
		String absolutePath = file.getAbsolutePath();
		long length = file.length();
		long lastModified = file.lastModified();
		// This is the report creation time, kept separate from the timestamp the caller supplied.
		long currentTimeMillis = System.currentTimeMillis();

		ResultMetadata metadata = scanResult.metadata;
		ReportMetadata reportMetadata;
		if (metadata == null)
		{
			reportMetadata = null;
		}
		else
		{
			Long primary = metadata.primary;
			Long secondary = metadata.secondary;
			Long tertiary = metadata.tertiary;
			List<MetadataEntry> entries = metadata.entries;
			ArrayList<ReportMetadataEntry> reportEntries;
			// Null or empty metadata entries become a null list rather than an empty one, and each
			// digest is hex-encoded.
			if (entries != null && !entries.isEmpty())
			{
				reportEntries = new ArrayList<>(entries.size());
				for (MetadataEntry entry : entries)
				{
					reportEntries.add(new ReportMetadataEntry(BinaryUtils.toHex(entry.digest), entry.primary, entry.secondary, entry.tertiary, entry.quaternary));
				}
			}
			else
			{
				reportEntries = null;
			}
			reportMetadata = new ReportMetadata(primary, secondary, tertiary, reportEntries);
		}

		FileEntryReader reader = new DefaultEntryReader();
		reader.file = file;
		String[] entryNames = reader.readEntries();
		// A null result from readEntries is reported as an empty list.
		List<String> entryList = entryNames != null ? Arrays.asList(entryNames) : new ArrayList<>();

		ScanReport report = new ScanReport(id, names, origin, fileName, absolutePath, length, lastModified, fileHash, tag, timestamp, reportResults, currentTimeMillis, reportMetadata, entryList);

		ReportManager manager = owner.reportManager;
		ReportManager.ReportJob job = new ReportManager.ReportJob(manager, report, null);
		BuildersKt.c(manager.scope, null, null, job, 3);
	}
}
