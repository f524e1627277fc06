/*
 * Keeps virus definition sets current: it registers the loaded definitions with the scan engine,
 * checks an installed directory against its signed release.xml, and downloads new sets.
 * downloadDefinitions fetches and verifies the compressed release.xml. For each listed file it
 * then keeps the current bytes, applies a downloaded patch or downloads the whole file, leaving
 * the result in that FileSnapshot2 entry's payload. The payloads are then written into a temporary
 * directory, which is renamed to the snapshot label.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntegrityChecker {

	/**
	 * Volatile so each call reads the latest instance; the per-file methods copy it to a local so
	 * they lock and download on the same object.
	 */
	public volatile HttpDownloader downloader;

	@Inject
	public IntegrityChecker(HttpDownloader downloader) {
		this.downloader = downloader;
	}

	/**
	 * Always unloads the engine first. On any result other than RESULT_OK it unloads again and
	 * returns an error state wrapping ERROR_INITIALIZATION_FAILED with the result name; otherwise
	 * it returns a success state with a null error.
	 */
	public static OperationState registerDefinitions(Context context) {
		Loggers.sdk.b("Scan engine unregistration++");
		AvLibrary.getInstance().unload();
		Loggers.sdk.b("Scan engine unregistration--");

		ResultCode registrationStatus = AvLibrary.getInstance().register(context, AntivirusEngine.getInstance().getConfig());

		Loggers.sdk.b("virus definitions registration status: %s", registrationStatus.name());

		boolean success = registrationStatus == ResultCode.RESULT_OK;
		ScanException scanException = null;
		if (!success) {
			AvLibrary.getInstance().unload();
			scanException = ScanException.create(ErrorCode3.ERROR_INITIALIZATION_FAILED, registrationStatus.name(), null);
		}

		OperationState operationState = new OperationState();
		operationState.state = success ? ResultState.RESULT_SUCCEEDED : ResultState.RESULT_ERROR;
		operationState.error = scanException;

		return operationState;
	}

	/**
	 * Returns true only if targetDir is a directory whose release.xml verifies and every file
	 * listed there exists in a snapshot of the directory with a matching hex digest. Extra
	 * unlisted files do not matter. ScanException or IOException is logged and gives false.
	 */
	public static boolean isValidDefinitions(File targetDir) {
		try {
			if (!targetDir.isDirectory()) {
				return false;
			}
			File xmlFile = new File(targetDir, "release.xml");
			byte[] xmlBytes = FileUtils2.readBytes(xmlFile);
			if (!SignatureVerifier.verifyXml(xmlBytes)) {
				return false;
			}
			FileSnapshot2.SnapshotBuilder snapshotBuilder = new FileSnapshot2.SnapshotBuilder();
			snapshotBuilder.directory = targetDir;

			FileSnapshot2 testedSnapshot = snapshotBuilder.build();
			VpsDefinitionParser.ParsedDefinitions parsedDefinitions = VpsDefinitionParser.parseDefinitions(xmlBytes);

			HashMap testedFiles = testedSnapshot.files;
			for (Map.Entry pairs : (Set<Map.Entry>) parsedDefinitions.files.entrySet()) {
				String key = (String) pairs.getKey();
				String patchName = (String) pairs.getValue();
				if (!testedFiles.containsKey(key)) {
					return false;
				}
				FileSnapshot2.FileEntry fileEntry = (FileSnapshot2.FileEntry) testedFiles.get(key);
				if (!patchName.equals(fileEntry.digestHex)) {
					return false;
				}
			}
			return true;
		} catch (ScanException | IOException ex) {
			Loggers.sdk.j(ex, ex.getMessage());
			return false;
		}
	}

	/**
	 * Returns the new directory named by the snapshot label under updateDir, and throws
	 * ScanException with a specific code on every failure. It changes currentSnapshot's status and
	 * label, plus each entry's patchName, status, payload and size.
	 */
	public File downloadDefinitions(File updateDir, FileSnapshot2 currentSnapshot,
			String urlBase, DispatchingAdapter adapter) throws ScanException {

		String xmlUrl = StringCodec.Joiner.concatStrings(urlBase,
				"defs/android-vps/release.xml.lzma");
		long startTime = currentSnapshot.sequence;
		HttpDownloader.DownloadResult downloadedFile = downloader.download(
				startTime, xmlUrl);
		if (downloadedFile == null) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					"XML definition file download failed.", null);
		}
		int responseCode = downloadedFile.statusCode;
		// A 304 reply to the snapshot's sequence means no newer definitions exist.
		if (responseCode == 304) {
			throw ScanException.create(ErrorCode3.ERROR_HTTP_NOT_MODIFIED,
					"Virus definitions is up to date.", null);
		}
		if (responseCode != 200) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					"Cannot download XML definition file from " + xmlUrl + ", got response code ", null);
		}
		byte[] compressedBytes = downloadedFile.content;
		// The archive signature is checked before decompression and the XML signature after it, so
		// both forms must verify.
		if (!SignatureVerifier.verifyArchive(compressedBytes)) {
			throw ScanException.create(ErrorCode3.ERROR_VERIFICATION_ERROR,
					"Cannot verify encoded XML definition file LZMA archive from " + xmlUrl, null);
		}
		byte[] xmlBytes;
		try {
			xmlBytes = LzmaUtils.decompress(compressedBytes);
		} catch (IOException ex) {
			throw ScanException
					.create(ErrorCode3.ERROR_DATA_DECOMPRESSION_FAIL,
							"Cannot decode XML definition file LZMA archive", ex);
		}
		if (!SignatureVerifier.verifyXml(xmlBytes)) {
			throw ScanException.create(ErrorCode3.ERROR_VERIFICATION_ERROR,
					"Cannot verify XML definition file", null);
		}
		VpsDefinitionParser.ParsedDefinitions parsedDefinitions = VpsDefinitionParser
				.parseDefinitions(xmlBytes);
		currentSnapshot.status = parsedDefinitions.version;
		// Example: version 23051512 with createdAt 7 gives the label 23051512_7.
		currentSnapshot.label = currentSnapshot.status + "_"
				+ currentSnapshot.createdAt;
		boolean fullUpdate = false;
		HashMap files = currentSnapshot.files;
		int currentVersion = currentSnapshot.version;
		int newVersion = parsedDefinitions.version;
		// The first six digits of each version are read as a yyMMdd date. If the dates are over 10
		// days apart in either direction, or either fails to parse, every changed file is
		// downloaded whole. For example, 230501 against 230515 is 14 days.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.ENGLISH);
		try {
			Date current = sdf.parse(String.valueOf(currentVersion).substring(
					0, 6));
			Date newer = sdf
					.parse(String.valueOf(newVersion).substring(0, 6));
			long diffDays = TimeUnit.DAYS.convert(Math.abs(newer.getTime()
					- current.getTime()), TimeUnit.MILLISECONDS);
			if (diffDays > 10) {
				fullUpdate = true;
			}
		} catch (ParseException e) {
			Loggers.sdk.b("Failed to parse virus definitions version as date.");
			fullUpdate = true;
		}
		if (fullUpdate) {
			Loggers.sdk.k("Current virus definitions is outdated, skipping patching files...");
		}
		Set entriesToPatch = parsedDefinitions.files.entrySet();
		int total = entriesToPatch.size();
		int progress = 0;
		// Progress starts at 0 and after each entry is a rounded percentage. With 3 entries it
		// reads 0, 33, 67, 100, and an empty list never divides.
		adapter.onValue(0);
		for (Iterator entryIterator = entriesToPatch.iterator(); entryIterator
				.hasNext(); adapter.onValue(Math
				.round(progress / (float) total * 100))) {
			Map.Entry entry = (Map.Entry) entryIterator.next();
			progress++;
			String fileName = ((String) entry.getKey());
			String fileHash = ((String) entry.getValue());
			FileSnapshot2.FileEntry fileInfo = (FileSnapshot2.FileEntry) files
					.get(fileName);
			// A file absent from the snapshot has nothing to patch, so it is downloaded whole and
			// added to the map.
			if (fileInfo == null) {
				FileSnapshot2.FileEntry newFileInfo = new FileSnapshot2.FileEntry(
						null, null);
				newFileInfo.patchName = fileHash;
				downloadFullFile(urlBase, newFileInfo);
				files.put(fileName, newFileInfo);
			} else {
				fileInfo.patchName = fileHash;
				String oldHash = fileInfo.digestHex;
				// An unchanged hash reuses the current content as payload and marks the entry
				// RETAINED, with no download.
				if (oldHash != null && oldHash.equals(fileHash)) {
					fileInfo.status = FileSnapshot2.FileEntry.EntryStatus.RETAINED;
					fileInfo.payload = fileInfo.content;
				} else {
					if (fullUpdate) {
						downloadFullFile(urlBase, fileInfo);
					} else {
						try {
							patchFile(urlBase, fileInfo);
						} catch (ScanException ex) {
							Loggers.sdk.j(ex, "Patch failed, fallback to universe.");
							downloadFullFile(urlBase, fileInfo);
						}
					}
				}
			}
		}

		File result = null;
		// updateDir is checked only after all files are fetched; when it is null the exception is
		// thrown before the cleanup block below is entered.
		if (updateDir == null || !updateDir.isDirectory()) {
			throw ScanException.create(ErrorCode3.ERROR_STORE_DATA_FAIL,
					"Directory for storing files is null or does not exist", null);
		}
		try {
			String updatePath = updateDir.getAbsolutePath();
			// Files are first written under an underscore-prefixed name, so a partial set never
			// carries the final label. mkdirs also returns false if the directory already exists,
			// which aborts here.
			File tempDir = new File(updatePath, "_" + currentSnapshot.label);
			if (!tempDir.mkdirs()) {
				throw ScanException.create(ErrorCode3.ERROR_STORE_DATA_FAIL,
						"Cannot create temp update directory: "
								+ tempDir.getAbsolutePath(), null);
			}           else {
				if (parsedDefinitions.data == null) {
					throw ScanException.create(ErrorCode3.ERROR_STORE_DATA_FAIL,
							"Cannot store xml definition file file - data is null", null);
				}           try {
					File xmlFileDest = new File(tempDir, "release.xml");
					FileUtils2.writeBytes(parsedDefinitions.data, xmlFileDest);
				} catch (IOException e1) {
					throw ScanException.create(ErrorCode3.ERROR_STORE_DATA_FAIL,
							"Cannot store xml definition file", e1);
				}

				// Iterates the whole snapshot map, including entries not listed in the new XML;
				// each entry not marked DELETED must have a payload.
				entriesToPatch = currentSnapshot.files.entrySet();

				for (Iterator localIterator = entriesToPatch.iterator(); localIterator
						.hasNext();) {
					Map.Entry entry = (Map.Entry) localIterator.next();
					String fileName = ((String) entry.getKey());
					FileSnapshot2.FileEntry fileInfo = ((FileSnapshot2.FileEntry) entry
							.getValue());
					if (!FileSnapshot2.FileEntry.EntryStatus.DELETED.equals(fileInfo.status)) {
						if (fileInfo.payload == null)
							throw ScanException.create(ErrorCode3.ERROR_STORE_DATA_FAIL,
									"Patched data of " + fileName
											+ " file is null", null);
						try {
							File destFile = new File(tempDir, fileName);
							// A failure to create parent directories is only logged, and the write
							// is still attempted.
							if (!destFile.getParentFile().exists() && !destFile.getParentFile().mkdirs()) {
								Loggers.sdk.k("Cannot create dirs: %s", destFile.getParentFile().getAbsolutePath());
							}
							FileUtils2.writeBytes(fileInfo.payload, destFile);
						} catch (IOException ex) {
							throw ScanException.create(
									ErrorCode3.ERROR_STORE_DATA_FAIL,
									"Cannot create file: "
											+ tempDir.getAbsolutePath() + "/"
											+ fileName, ex);
						}
					}
				}

				result = new File(updatePath, currentSnapshot.label);
				// The rename gives the complete set its final name in one step.
				if (!tempDir.renameTo(result)) {
					throw ScanException.create(ErrorCode3.ERROR_STORE_DATA_FAIL,
							"Cannot rename " + tempDir.getName() + " to "
									+ result.getName(), null);
				}
			}
		} finally {
			// Runs on success and on failure, deleting every entry of updateDir that
			// TempFileFilter(3) accepts.
			File[] oldUpdates = updateDir.listFiles(new FileFilters.TempFileFilter(3));
			if (oldUpdates != null) {
				File[] tmpiteration = oldUpdates;
				int tmpLength = oldUpdates.length;
				for (int i = 0; i < tmpLength; i++) {
					File temp = tmpiteration[i];
					FileUtils2.deleteRecursively(temp);
				}
			}
		}
		return result;
	}

	/**
	 * Downloads the full file for the entry's target hash, verifies and decompresses it, and
	 * stores it as payload with status FULL_UPDATED. The path comes from the hash's first twelve
	 * characters; for example, hash abcdef0123456789 maps to
	 * universe/abcd/ef01/2345/abcdef0123456789.lzma.
	 */
	public final void downloadFullFile(String urlBase,
			FileSnapshot2.FileEntry fileInfo) throws ScanException {
		String newFileDigest = fileInfo.patchName;
		if (newFileDigest == null) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					"Invalid file hash: null", null);
		}
		Loggers.sdk.b("Downloading file: %s", newFileDigest);
		String fileUrl = urlBase + "universe/"
				+ newFileDigest.substring(0, 4) + "/"
				+ newFileDigest.substring(4, 8) + "/"
				+ newFileDigest.substring(8, 12) + "/" + newFileDigest
				+ ".lzma";
		HttpDownloader.DownloadResult downloadedFile;
		HttpDownloader currentDownloader = downloader;

		synchronized (currentDownloader) {
			downloadedFile = currentDownloader.download(0, fileUrl);
		}
		if(downloadedFile == null){
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS, "Cannot download full file: " + fileUrl, null);
		}
		if (downloadedFile.statusCode != 200) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					"Cannot download full file from url: " + fileUrl
							+ " with status code: " + downloadedFile.statusCode, null);
		}
		byte[] compressedBytes = downloadedFile.content;
		// size grows by the fetched compressed length before verification, so it counts bytes
		// downloaded whether or not they are used.
		fileInfo.size += compressedBytes.length;
		if (!SignatureVerifier.verifyArchive(compressedBytes)) {
			throw ScanException.create(ErrorCode3.ERROR_VERIFICATION_ERROR,
					"Cannot verify full LZMA archive.", null);
		}
		try {
			fileInfo.status = FileSnapshot2.FileEntry.EntryStatus.FULL_UPDATED;
			byte[] patchedData = LzmaUtils.decompress(compressedBytes);
			fileInfo.payload = patchedData;
		} catch (IOException ex) {
			throw ScanException.create(
					ErrorCode3.ERROR_DATA_DECOMPRESSION_FAIL,
					"Cannot unpack full LZMA archive.", ex);
		}
	}

	/**
	 * Downloads the patch between the entry's current and target hashes, verifies it and applies
	 * it to the current content, storing the result with status PATCHED. Any failure surfaces as
	 * ScanException, which downloadDefinitions answers with a full download.
	 */
	public final void patchFile(String urlBase, FileSnapshot2.FileEntry fileInfo) throws ScanException {
		String oldFileDigest = fileInfo.digestHex;
		String newFileDigest = fileInfo.patchName;
		if ((oldFileDigest == null) || (newFileDigest == null)) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					StringCodec.Joiner.concatFour(
							"Invalid file hashes: ", oldFileDigest, "/", newFileDigest), null);
		}
		Loggers.sdk.b("Patching file: %s to get: %s", oldFileDigest, newFileDigest);
		// Only the old hash picks the folders: old 0a1b2c3d4e5f with new ff gives
		// diffs/0a1b/2c3d/4e5f/0a1b2c3d4e5f-ff.bs43n.
		String fileUrl = urlBase + "diffs/"
				+ oldFileDigest.substring(0, 4) + "/"
				+ oldFileDigest.substring(4, 8) + "/"
				+ oldFileDigest.substring(8, 12) + "/"
				+ oldFileDigest + "-" + newFileDigest + ".bs43n";
		HttpDownloader.DownloadResult downloadedFile;
		HttpDownloader currentDownloader = downloader;
		synchronized (currentDownloader) {
			downloadedFile = currentDownloader.download(0, fileUrl);
		}
		if (downloadedFile == null) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					"Cannot download patch file: " + fileUrl, null);
		}
		int responseCode = downloadedFile.statusCode;
		if (responseCode != 200) {
			throw ScanException.create(ErrorCode3.ERROR_CONNECTION_PROBLEMS,
					"Cannot download patch file from url: " + fileUrl
							+ " with status code: " + downloadedFile.statusCode, null);
		}
		byte[] compressedBytes = downloadedFile.content;
		fileInfo.size += (compressedBytes.length);
		if (!SignatureVerifier.verifyArchive(compressedBytes)) {
			throw ScanException.create(ErrorCode3.ERROR_VERIFICATION_ERROR,
					ProtoUtils.ProtoHelpers.concatFive(
							"Cannot verify patch LZMA archive from hash: ", oldFileDigest, " to hash: ", newFileDigest, "."), null);
		}
		try {
			byte[] patchedData = BsPatcher.applyPatch(fileInfo.content, fileInfo.digest, compressedBytes);
			fileInfo.status = FileSnapshot2.FileEntry.EntryStatus.PATCHED;
			fileInfo.payload = patchedData;
			Loggers.sdk.b("Patching file successful: %s to get %s", oldFileDigest, newFileDigest);
		} catch (IOException | ScanException3 ex) {
			throw ScanException.create(ErrorCode3.ERROR_PATCH_APPLY_FAIL,
					StringCodec.Joiner.newBuilderFour(
							"Cannot apply patch from hash: ", oldFileDigest, " to hash: ", newFileDigest, ". (").append(ex.getMessage()).append(")").toString(), ex);
		}
	}
}
