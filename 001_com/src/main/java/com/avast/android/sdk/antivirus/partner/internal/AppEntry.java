/*
 * Holds one scan verdict: a result code, optional text and optional ad categories, each null
 * unless set.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.nio.charset.Charset;

public class AppEntry {

	public ScanResultCode result = null;

	public String text = null;

	public AdCategory[] categories = null;

	public AppEntry()
	{
	}

	public AppEntry(ScanResultCode result)
	{
		this.result = result;
	}

	public AppEntry(ScanResultCode result, String text)
	{
		this.result = result;
		this.text = text;
	}

	/**
	 * Raw bytes always produce an infected verdict, with the bytes decoded as text in the platform
	 * default charset.
	 */
	public AppEntry(byte[] data) {
		result = ScanResultCode.RESULT_INFECTED;
		text = new String(data, Charset.defaultCharset());
	}

}
