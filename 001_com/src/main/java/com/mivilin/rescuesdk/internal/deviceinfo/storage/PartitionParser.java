/*
 * Turns each line of /proc/partitions into a Partition through the shared FileParser line loop.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.storage;

/**
 * Parses the content of the /proc/partitions file.
 */
public class PartitionParser extends FileParser<Partition> {

	private static final String PARTITIONS_PATH = "/proc/partitions";

	@Override
	public String getFilePath() {
		return PARTITIONS_PATH;
	}

	@Override
	public Partition parseLine(String line) {
		// A blank line, a line with fewer than four fields, or the header whose first fields are
		// not numbers returns null, so parse skips it.
		String[] parts = line.trim().split("\\s+");
		if (parts.length >= 4) {
			try {
				int major = Integer.parseInt(parts[0]);
				int minor = Integer.parseInt(parts[1]);
				long sizeBytes = Long.parseLong(parts[2]);
				String name = parts[3];
				return new Partition(major, minor, sizeBytes, name);
			} catch (NumberFormatException ignored) {
			}
		}
		return null;
	}
}
