/*
 * Turns the certificates a subclass loads into SHA-1 hex fingerprints, one per certificate in list
 * order. computeDigests calls loadCertificates once, hashes each entry separately and sets failed
 * when hashing cannot finish.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class CertificateDigester {
	public File file = null;
	public boolean failed = false;

	public abstract ArrayList loadCertificates();

	public final String[] computeDigests() {
		ArrayList certificates = loadCertificates();
		// An empty or null certificate list yields null rather than an empty array.
		if (certificates == null || certificates.isEmpty())
			return null;

		String[] certificateHashes = new String[certificates.size()];
		int count = 0;
		try {
			MessageDigest sha1;
			sha1 = MessageDigest.getInstance("SHA-1");
			Iterator iterator = certificates.iterator();
			while (iterator.hasNext()) {
				// Each element must be an X509Certificate, or the cast throws.
				byte[] bytes = ((X509Certificate) iterator.next()).getEncoded();
				sha1.update(bytes); // adds the cert to the digester
				byte[] hashBytes = sha1.digest(); // generates hash for added
				// certificate
				sha1.reset(); // resets digester for next work
				certificateHashes[count] = BinaryUtils.toHex(hashBytes);
				count++;
			}
		} catch (NoSuchAlgorithmException e) {
			Log2.logNotice(e.getMessage());
			failed = true;
		} catch (CertificateEncodingException e) {
			Log2.logNotice(e.getMessage());
			failed = true;
		}
		return certificateHashes;
	}

}
