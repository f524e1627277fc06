/*
 * Builds a ScanFile from a ScanRequest's primary target. It takes a 32-byte quick hash copied from
 * the zip target, and a 32-byte content hash from the request or from a hash cache keyed by the
 * quick hash. It also takes package and installer names, the file's path and length, and SHA-1
 * digests of the certificates read from the zip file. A wrong hash length aborts with
 * InstantiationException, while certificate hashing errors are only logged.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public abstract class ScanFileFactory {

	public static ScanFile createScanFile(ScanRequest request) throws InstantiationException {
		ScanFile scanFile = new ScanFile();

		boolean zip = request.primaryTarget.zipFile != null;
		// A zip target must carry a 32-byte quick hash; without one the quick hash stays null.
		if (zip) {
			// copy the quick hash so the scan file owns its data
			byte[] zipQuickHash = request.primaryTarget.zipFile.quickHash;
			if (zipQuickHash == null) {
				scanFile.quickHash = null;
			} else {
				scanFile.quickHash = new byte[zipQuickHash.length];
				System.arraycopy(zipQuickHash, 0, scanFile.quickHash, 0, zipQuickHash.length);
			}
			if (scanFile.quickHash == null || scanFile.quickHash.length != 32) {
				throw new InstantiationException("Hash is corrupted or not set.");
			}
		} else {
			scanFile.quickHash = null;
		}

		byte[] hash = request.primaryTarget.hash;
		if (hash != null) {
			// A request hash is used without copying and must also be exactly 32 bytes.
			scanFile.hash = hash;
			if (scanFile.hash.length != 32) {
				throw new InstantiationException("Hash is corrupted or not set.");
			}
		} else {
			// Without a request hash, the cache is queried with the quick hash, which is null when
			// there is no zip target.
			scanFile.hash = HashCacheHolder.getCache().lookup(
					scanFile.quickHash);
		}

		String shareUserId = request.packageName;
		scanFile.packageName = shareUserId;

		String installer = request.installer;
		scanFile.installer = installer;

		File file = request.primaryTarget.file;
		if (file != null) {
			scanFile.path = file.getAbsolutePath();
			scanFile.length = request.primaryTarget.file.length();
		} else {
			scanFile.path = null;
			// -1 marks an unknown length when the target has no file.
			scanFile.length = -1;
		}

		File zipFile = request.primaryTarget.zipFile.file;

		// The list always exists, so certificates is never null even when nothing loads.
		ArrayList<SignedCertificate> signedCertificates = new ArrayList<SignedCertificate>(1);
		ApkCertificateReader reader = new ApkCertificateReader();
		reader.file = zipFile;
		ArrayList<X509Certificate> x509Certificates = reader.loadCertificates();
		if (x509Certificates != null) {
			try {
				char[] hex = BinaryUtils.HEX_DIGITS;
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				for (X509Certificate cert : x509Certificates) {
					byte[] b = cert.getEncoded(); // returns DER-encoded
					// certificate
					b = sha1.digest(b); // adds the cert to the digester
					sha1.reset(); // resets digester for next work
					SignedCertificate signedCertificate = new SignedCertificate(cert, b);
					signedCertificates.add(signedCertificate);
				}
			} catch (NoSuchAlgorithmException e) {
				Object[] args = new Object[0];
				if (Log2.logger != null) {
					SdkLogger.logger.d(e, "Failed to generate ApkCertMetadata.", args);
				}
			} catch (CertificateEncodingException e) {
				Object[] args = new Object[0];
				if (Log2.logger != null) {
					SdkLogger.logger.d(e, "Failed to generate ApkCertMetadata.", args);
				}
			}
		}

		scanFile.certificates = signedCertificates;

		return scanFile;
	}
}
