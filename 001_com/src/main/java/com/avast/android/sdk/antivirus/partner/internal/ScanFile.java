/*
 * Plain data holder for one scanned file, filled by ScanFileFactory.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;

public class ScanFile {
	public String path;
	public String packageName;
	public String installer;
	public byte[] quickHash, hash;
	public long length;
	public ArrayList certificates;
}
