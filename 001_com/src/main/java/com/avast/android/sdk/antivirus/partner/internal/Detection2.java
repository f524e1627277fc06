/*
 * Mutable record of one detection; the defaults mean unknown category, inconclusive classification
 * and no timestamp or severity.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class Detection2 {

	public String path;
	public String name;
	public String fullName;
	public ThreatCategory category = ThreatCategory.TC_UNKNOWN;
	public ScanClassification classification = ScanClassification.CLASSIFICATION_INCONCLUSIVE;

	public long timestamp = -1;
	public ScanError error;
	/**
	 * -1 when the scan gave no severity.
	 */
	public int severity = -1;
}
