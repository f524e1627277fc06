/*
 * Adds rule-group counting and rule evaluation on top of pattern scanning. The constructor parses
 * and validates the rule-group table, the virus report and heuristic submit sections, and the name
 * pool index. getItems() rewrites inherited matches through that index and tallies per-group hits
 * from the data file's result ids. It then tests each report entry's ops against those tallies and
 * ids. Passing entries become extra matches, and heuristic hits may also queue encoded records in
 * pendingReports. Copies share the parsed tables but keep their own counters and pending list.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VirusDatabase extends PatternScanner {
	/**
	 * Group chains walked in getItems() to find which group counters each result id raises.
	 */
	public final PatternScanner.GroupTable ruleGroups;
	public final VirusReports virusReports;
	public final HeurSubmits heurSubmits;
	/**
	 * Maps internal ids (inherited match positions, and report or submit indexes offset by the
	 * group count) to name pool entries.
	 */
	public final int[] idMap;
	/**
	 * Encoded heuristic submit records built by getItems(); emptied by close() and never carried
	 * into copies.
	 */
	public final LinkedList pendingReports;

	public VirusDatabase(DataFile2 vdf, DataFile parentFile, BinaryDecoder decoder) throws InstantiationException {
		super(vdf, parentFile, decoder);
		DataFile2.Section section = vdf.findSection(DataFile2.SectionType.RULE_GROUPS_BLOB);
		ruleGroups = new PatternScanner.GroupTable(section);
		section = vdf.findSection(DataFile2.SectionType.VIRUS_REPORTS_BLOB);
		// Group operands in each op are bounded by the rule-group count and pattern operands by
		// the parent file's total size.
		virusReports = new VirusReports(section, ruleGroups.groupTable.count, parentFile.header.totalSize);
		section = vdf.findSection(DataFile2.SectionType.HEUR_SUBMITS_BLOB);
		heurSubmits = new HeurSubmits(section, ruleGroups.groupTable.count, parentFile.header.totalSize);
		section = vdf.findSection(DataFile2.SectionType.RULE_GROUPS_ID_MAPPER_BLOB);

		new VectorReader(section);

		section = vdf.findSection(DataFile2.SectionType.NAME_POOL_INDEX_BLOB);

		idMap = BinaryUtils.readIntArray(section.position, section.length, section.owner.data);
		// One slot per inherited group except one, then one per virus report and one per submit: 5
		// groups, 3 reports and 2 submits need 4+3+2 = 9 entries.
		if (idMap.length != groups.groupTable.count - 1 + virusReports.count + heurSubmits.count) {
			throw new InstantiationException("Name pool index size invalid.");
		}
		// Every stored value must itself be an index into idMap; one out-of-range value rejects
		// the whole database.
		for (int i : idMap) {
			if (i < 0 || i >= idMap.length) {
				throw new InstantiationException("Name pool index contents invalid.");
			}
		}

		pendingReports = new LinkedList();
	}

	/**
	 * Shares the parsed tables and idMap with source. It gets its own counters, sized for the
	 * larger of the two group tables, and an empty pending list, so tallies and queued records are
	 * not mixed with source's.
	 */
	public VirusDatabase(VirusDatabase source) throws InstantiationException {
		super(source);
		ruleGroups = source.ruleGroups;
		virusReports = source.virusReports;
		heurSubmits = source.heurSubmits;
		idMap = source.idMap;
		counts = new short[Math.max(groups.groupTable.count, ruleGroups.groupTable.count)];
		pendingReports = new LinkedList();
	}

	@Override
	public final void close() {
		super.close();

		pendingReports.clear();
	}

	@Override
	public final ItemSource copy() throws InstantiationException {
		return new VirusDatabase(this);
	}

	@Override
	public final List getItems() {
		// Inherited matches hold internal ids in position; they are rewritten to name pool entries
		// in place before report matches are appended.
		List results = super.getItems();

		for (BinaryDecoder.Match match : (ArrayList<BinaryDecoder.Match>) results) {
			match.position = idMap[match.position];
		}

		IntSet ids = dataFile.getResults();
		// Reports and submits are evaluated only when the data file produced result ids; otherwise
		// just the remapped pattern matches are returned.
		if (ids != null && !ids.isEmpty()) {
			int i;

			// Counters are zeroed on every call because the walk below only increments them.
			for (i = 0; i < counts.length; ++i) {
				counts[i] = 0;
			}

			IntSet.IntIterator iterator = ids.iterator();
			PatternScanner.GroupTable.GroupReader reader = ruleGroups.new GroupReader();

			while (iterator.hasNext()) {
				int id = iterator.next();
				// Each result id starts a walk over its group chain, and every group reached gets
				// one more hit. The counter stops at Short.MAX_VALUE instead of wrapping negative.
				for (reader.begin(id); reader.current != 0; ) {
					id = reader.next();
					if (counts[id] != Short.MAX_VALUE) {
						++counts[id];
					}
				}
			}

			List virusList = new ArrayList();

			ids = dataFile.getResults();

			// Virus report k uses name slot count-1+k, so with 5 groups report 2 maps to idMap[6];
			// a zero group count starts at slot 0.
			int baseId = groups.groupTable.count;
			if (baseId != 0) {
				--baseId;
			}

			for (VirusReports.VirusReportsIterator reports = (VirusReports.VirusReportsIterator) virusReports.iterator(); reports.hasNext(); ) {
				Iterator entries;
				ReportEntry entry;
				reports.next();

				for (entries = reports.entry; entries.hasNext(); ) {
					// entries.next() repositions the shared entry and rewinds its op cursor, which
					// evaluate() relies on. The match key is the decimal text of the entry's first
					// int.
					if (ReportEntry.OpIterator.evaluate(entry=(ReportEntry) entries.next(), counts, ids)) {
						virusList.add(new BinaryDecoder.Match(idMap[baseId], String.valueOf(BinaryUtils.readIntLE(entry.current, entry.data)).getBytes(Charset.defaultCharset()), VirusAlgorithm.AV_VIRUS_ALGO_GROUP.getTagBytes()));
					}
				}

				++baseId;
			}

			results.addAll(virusList);
			List heurList = new ArrayList();

			ids = dataFile.getResults();

			// Submits follow the reports in the index: with 5 groups and 3 reports, submit 0 uses
			// idMap[7].
			baseId = groups.groupTable.count;
			baseId += virusReports.count;
			if (groups.groupTable.count != 0) {
				--baseId;
			}

			for (HeurSubmits.HeurSubmitsIterator submits = (HeurSubmits.HeurSubmitsIterator) heurSubmits.iterator(); submits.hasNext(); ) {
				Iterator entries;
				ReportEntry entry;
				submits.next();

				for (entries = submits.entry; entries.hasNext(); ) {
					if (ReportEntry.OpIterator.evaluate(entry=(ReportEntry) entries.next(), counts, ids)) {
						ScanOptions options = new ScanOptions();

						// Header byte 15 holds flags: active if either low bit is set, enabled
						// only by bit 1, so 0x01 gives active true and enabled false.
						options.active = (submits.data[submits.offset + 15] & 3) != 0;
						options.enabled = (submits.data[submits.offset + 15] & 2) != 0;
						byte reserved = submits.data[submits.offset + 13];
						options.count = submits.data[submits.offset + 14];
						BinaryUtils.readIntLE(submits.offset + 8, submits.data);
						// Byte 14 is read as a signed byte, so stored values 0..127 add a match
						// and 128..255 do not.
						if (options.count > -1) {
							heurList.add(new BinaryDecoder.Match(idMap[baseId], String.valueOf(BinaryUtils.readIntLE(entry.current, entry.data)).getBytes(Charset.defaultCharset()), VirusAlgorithm.AV_VIRUS_ALGO_GROUP.getTagBytes()));
						}

						// Records are queued only when the decoder has a cache; the match above is
						// added either way.
						DecodeCache cache = this.decoder.cache;
						boolean match = true;
						if (cache != null) {
							int hash = BinaryUtils.readIntLE(entry.current, entry.data);
							// Byte 12 caps how often one variant is queued per cache, and 0 means
							// no cap. With limit 2 the third occurrence is dropped; a negative
							// signed value drops every one.
							int limit = submits.data[submits.offset + 12];
							if (limit != 0) {
								int count;
								// A variant is the submit's name slot and the entry hash, e.g.
								// "7|1234".
								String variant = Integer.toString(baseId) + "|" + Integer.toString(hash);
								// The lock keeps the read, increment and store of the shared
								// counter in one step for threads using the same cache.
								synchronized (cache.lock) {
									count = cache.counts.containsKey(variant) ? ((Integer) cache.counts.get(variant)).intValue() + 1 : 1;
									cache.counts.put(variant, count);
								}

								if (count > limit) {
									match = false;
								}
							}

							if (match) {
								BinaryDecoder.Match heurMatch = new BinaryDecoder.Match(idMap[baseId], String.valueOf(BinaryUtils.readIntLE(entry.current, entry.data)).getBytes(Charset.defaultCharset()), VirusAlgorithm.AV_VIRUS_ALGO_GROUP.getTagBytes());

								// Encode the submit record (flags, id, key, tag)
								int keyLength = heurMatch.key != null ? heurMatch.key.length : 0;
								// The value follows the key and its zero: a 2-byte key sits at
								// 10-11, the zero at 12, the value at 13-16 and zeros at 17-18 of
								// a 19-byte array.
								int valueOffset = keyLength + 11;
								byte[] report = new byte[keyLength + 17];

								report[0] = 0;
								// Byte 0 gets bit 0 for enabled and bit 1 for active, so both set
								// gives 3.
								report[0] = (byte)(options.enabled ? 1 : 0);
								report[0] = (byte)((options.active ? 2 : 0) | report[0]);
								report[4] = 0;
								// Name id is stored little-endian in bytes 5-8: id 0x0102 writes
								// 02 01 00 00.
								report[5] = (byte)heurMatch.position;
								report[6] = (byte)(heurMatch.position >>> 8);
								report[7] = (byte)(heurMatch.position >>> 16);
								report[8] = (byte)(heurMatch.position >>> 24);
								report[9] = 0;

								if (heurMatch.key != null && keyLength != 0) {
									System.arraycopy(heurMatch.key, 0, report, 10, keyLength);
									report[keyLength + 10] = 0;
								} else {
									// Without a key the value starts at 11, after a lone zero at
									// 10; 11+4+2 = 17 still fills the array exactly.
									report[10] = 0;
									valueOffset = 11;
								}

								// Exactly four bytes are copied, so arraycopy throws if matchValue
								// is shorter.
								System.arraycopy(heurMatch.matchValue, 0, report, valueOffset, 4);
								report[valueOffset + 4] = 0;
								report[valueOffset + 5] = 0;

								pendingReports.add(report);
							}
						}
					}
				}

				++baseId;
			}

			results.addAll(heurList);
		}

		return results;
	}

	/**
	 * Validated copy of the heuristic submits section. Each record has a 16-byte header (positive
	 * int, body length, then eight bytes of settings read by getItems) followed by its report
	 * entries.
	 */
	public static class HeurSubmits implements Iterable<HeurSubmits.HeurSubmitsIterator> {
		final public int count;
		final public byte[] data;

		public HeurSubmits(DataFile2.Section heurSubmitsData, int groupCount, int patternCount) throws InstantiationException {
			boolean valid = true;
			int reports = 0;

			int end = heurSubmitsData.position + heurSubmitsData.length;
			while (heurSubmitsData.position < end) {
				int i2, opsSize;

				// A short or non-positive header, an empty body, a body past the section end or a
				// failing entry invalidates the whole section.
				if (!heurSubmitsData.canRead(16)) {
					valid = false;
					break;
				}

				if (heurSubmitsData.readInt() <= 0) {
					valid = false;
					break;
				}
				opsSize = heurSubmitsData.readInt();
				heurSubmitsData.skip(8);

				if (opsSize == 0 || !heurSubmitsData.canRead(opsSize)) {
					valid = false;
					break;
				}

				i2 = heurSubmitsData.position + opsSize;
				while (heurSubmitsData.position < i2) {
					// matches() advances the section position past each entry it accepts.
					if (!ReportEntry.matches(heurSubmitsData, groupCount, patternCount)) {
						valid = false;
						break;
					}
				}

				if (!valid) {
					break;
				}

				++reports;
			}

			if (!valid) {
				throw new InstantiationException("Heur submits not valid.");
			}

			count = reports;
			// Bytes are copied from the section start, so iterator offsets are relative to the
			// section; an empty section gives zero-length data and is rejected.
			data = new byte[heurSubmitsData.length];
			System.arraycopy(heurSubmitsData.owner.data, heurSubmitsData.start, data, 0, heurSubmitsData.length);

			if (data == null || data.length == 0) {
				throw new InstantiationException("Heur submits data invalid. (null or length = 0)");
			}
		}

		public final Iterator iterator() {
			return new HeurSubmitsIterator(data);
		}

		/**
		 * Cursor that returns itself from next() and repositions its single entry object on each
		 * step, so values must be read before advancing.
		 */
		public static class HeurSubmitsIterator implements Iterator, Iterable<ReportEntry> {
			public final byte[] data;
			public final ReportEntry entry;
			public int offset;

			public HeurSubmitsIterator(byte[] data) {
				// The entry starts on the first record's body at 16, with the length taken from
				// the int at 4.
				this.entry = new ReportEntry(data, 16, BinaryUtils.readIntLE(4, data));
				this.data = data;
				this.offset = -1;
			}

			public final boolean hasNext() {
				// Before the first next() this is true if a 16-byte header fits; afterwards it is
				// true while the following record starts inside the data.
				return (offset == -1 && data.length >= 16) || offset + 16 + BinaryUtils.readIntLE(offset + 4, data) < data.length;
			}

			public final Iterator iterator() {
				return entry;
			}

			public final Object next() {
				int i;
				if (offset == -1) {
					offset = 0;
				} else {
					// A record spans 16 header bytes plus the body length at offset+4, so offset 0
					// with a 20-byte body moves to 36.
					offset += 16 + BinaryUtils.readIntLE(offset + 4, data);
				}

				i = offset;
				i += 16;
				entry.current = -1;
				entry.start = i;
				// i-12 is offset+4, the body length field.
				entry.end = i + BinaryUtils.readIntLE(i - 12, data);

				i = offset;
				i += 24;
				entry.ops.opOffset = -1;
				entry.ops.start = i;
				// The first entry's ops start after its 8-byte header at offset+24, with their
				// length at offset+20.
				entry.ops.end = i + BinaryUtils.readIntLE(i - 4, entry.data);

				return this;
			}

			public final void remove() {}
		}
	}

	/**
	 * Cursor over the entries of one record body. Each entry is an int (the match key) and an ops
	 * byte length, followed by that many op bytes.
	 */
	public static class ReportEntry implements Iterator, Iterable<ReportEntry.OpIterator> {
		public final byte[] data;
		public final OpIterator ops;
		public int current;
		public int start;
		public int end;

		public ReportEntry(byte[] data, int start, int end) {
			this.data = data;
			current = -1;
			this.start = start;
			// end arrives as a length and is stored as an absolute offset.
			this.end = start + end;
			ops = new OpIterator(data, this.start + 8, BinaryUtils.readIntLE(this.start + 4, data));
		}

		/**
		 * Checks one entry at the section position and leaves the position after it: a nonzero
		 * int, then a nonzero ops length that fits, then ops whose type is known and whose first
		 * operand is in range.
		 */
		public static boolean matches(DataFile2.Section section, int groupMax, int patternMax) {
			int opMax;

			if (!section.canRead(8)) {
				return false;
			}

			if (section.readInt() == 0) {
				return false;
			}

			opMax = section.readInt();
			if (opMax == 0 || !section.canRead(opMax)) {
				return false;
			}

			opMax += section.position;
			while (section.position < opMax) {
				int flags;
				int size, test;
				if (!section.canRead(1)) {
					return false;
				}
				if (!section.canRead(1)) {
					throw new IndexOutOfBoundsException("The index is out of the section: " + (section.position + 1));
				}
				// Flags byte layout: bits 0-1 give first operand size (0-3), bits 2-4 give second
				// operand size (0-7), bits 5-6 give op type and bit 7 gives inversion.
				flags = section.owner.data[section.position++];

				size = flags & 3;
				if (!section.canRead(size)) {
					return false;
				}

				test = BinaryUtils.readPartialInt(section.position, size, section.owner.data);
				section.skip(size);
				// The second operand is only skipped, so its value is not bounded.
				size = (flags >>> 2) & 7;
				if (!section.canRead(size)) {
					return false;
				}

				section.skip(size);
				size = (flags >>> 5) & 3;

				// Type 3 maps to OP_LAST, which makes the entry invalid.
				switch ((size != 0 ? (size != 1 ? (size != 2 ? OpIterator.OpType.OP_LAST : OpIterator.OpType.OP_STRING_FOUND) : OpIterator.OpType.OP_GROUP_SUM_LESS) : OpIterator.OpType.OP_GROUP_SUM_EQUAL)) {
					case OP_GROUP_SUM_EQUAL:
					case OP_GROUP_SUM_LESS:
						// Group ops index counts in evaluate(), so the operand must be below the
						// group count.
						if (test >= groupMax) {
							return false;
						}

						continue;

					case OP_STRING_FOUND:
						if (test >= patternMax) {
							return false;
						}
						continue;

					default:
						return false;
				}
			}

			return true;
		}

		public final boolean hasNext() {
			// Before the first next() this is true if there is room past an 8-byte header;
			// afterwards it is true while the next entry starts before end.
			return ((current == -1 && start + 8 < end) || current + 8 + BinaryUtils.readIntLE(current + 4, data) < end);
		}

		public final Iterator iterator() {
			return ops;
		}

		public final Object next() {
			int i;
			if (current == -1) {
				current = start;
			} else {
				// An entry spans 8 header bytes plus the ops length stored at current+4.
				current += 8 + BinaryUtils.readIntLE(current + 4, data);
			}

			i = current;
			i += 8;
			// Rewinds the op cursor onto this entry's ops so evaluate() starts at its first op.
			ops.opOffset = -1;
			ops.start = i;
			ops.end = i + BinaryUtils.readIntLE(i - 4, data);

			return this;
		}

		public final void remove() {}

		/**
		 * Cursor over variable-length ops; each op takes 1 + first operand size + second operand
		 * size bytes, read from the size bits of its flags byte.
		 */
		public static class OpIterator implements Iterator {
			public final byte[] data;
			public int start, end, opOffset;

			public OpIterator(byte[] data, int start, int end) {
				this.data = data;
				opOffset = -1;
				this.start = start;
				this.end = start + end;
			}

			/**
			 * Ops are combined with AND in order: value starts true, each op replaces it, and bit
			 * 7 flips it. The loop stops at the first false, and an entry without ops is true. It
			 * advances entry.ops itself, so it expects a freshly positioned entry.
			 */
			public static boolean evaluate(ReportEntry entry, short[] counts, IntSet results) {
				OpIterator opIterator = entry.ops;

				boolean value = true;
				boolean invert;
				for (invert = false; value && opIterator.hasNext(); value ^= invert) {
					if (opIterator.opOffset == -1) {
						opIterator.opOffset = opIterator.start;
					} else {
						// Flags 0x25 mean a 1-byte first operand, a 1-byte second operand, type 1
						// and no inversion, so the next op starts 3 bytes on.
						opIterator.opOffset = opIterator.opOffset + ((opIterator.data[opIterator.opOffset] & 3) + 1) + ((opIterator.data[opIterator.opOffset] >>> 2) & 7);
					}
					switch ((((opIterator.data[opIterator.opOffset] >>> 5) & 3) != 0 ? ((((opIterator.data[opIterator.opOffset] >>> 5) & 3) != 1 ? ((((opIterator.data[opIterator.opOffset] >>> 5) & 3) != 2 ? OpType.OP_LAST : OpType.OP_STRING_FOUND)) : OpType.OP_GROUP_SUM_LESS)) : OpType.OP_GROUP_SUM_EQUAL)) {
						case OP_GROUP_SUM_EQUAL:
							// Group ops compare the group's hit count with the second operand read
							// as unsigned: counts[3]=2 passes EQUAL 2 and LESS 3 but fails LESS 2.
							value = counts[BinaryUtils.readPartialInt(opIterator.opOffset + 1, opIterator.data[opIterator.opOffset] & 3, opIterator.data)] == (BinaryUtils.readPartialInt(opIterator.opOffset + 1 + (opIterator.data[opIterator.opOffset] & 3), (opIterator.data[opIterator.opOffset] >>> 2) & 7, opIterator.data) & 0xffffffffL);
							break;
						case OP_GROUP_SUM_LESS:
							value = counts[BinaryUtils.readPartialInt(opIterator.opOffset + 1, opIterator.data[opIterator.opOffset] & 3, opIterator.data)] < (BinaryUtils.readPartialInt(opIterator.opOffset + 1 + (opIterator.data[opIterator.opOffset] & 3), (opIterator.data[opIterator.opOffset] >>> 2) & 7, opIterator.data) & 0xffffffffL);
							break;
						case OP_STRING_FOUND:
							// OP_STRING_FOUND passes when the first operand is among the data
							// file's result ids.
							value = results.contains(BinaryUtils.readPartialInt(opIterator.opOffset + 1, opIterator.data[opIterator.opOffset] & 3, opIterator.data));
							break;
						default:
							value = false;
							break;
					}

					// With bit 7 set a passing op becomes false and ends evaluation, while a
					// failing op becomes true and evaluation goes on.
					invert = (opIterator.data[opIterator.opOffset] & -128) != 0;
				}

				return value;
			}

			public final boolean hasNext() {
				// Before the first next() this is true if any op bytes exist; afterwards it is
				// true while the following op starts before end.
				return (opOffset == -1 ? start < end : opOffset + ((data[opOffset] & 3) + 1) + ((data[opOffset] >>> 2) & 7) < end);
			}

			public final Object next() {
				if (opOffset == -1) {
					opOffset = start;
				} else {
					opOffset += ((data[opOffset] & 3) + 1) + ((data[opOffset] >>> 2) & 7);
				}
				return this;
			}

			public final void remove() {}

			/**
			 * Declared in the order of the type values 0-3 in bits 5-6; OP_LAST stands for type 3,
			 * which validation rejects and evaluate() treats as false.
			 */
			public enum OpType {
				OP_GROUP_SUM_EQUAL,
				OP_GROUP_SUM_LESS,
				OP_STRING_FOUND,
				OP_LAST
			}
		}
	}

	/**
	 * Validates and copies the virus reports section like HeurSubmits, but with an 8-byte record
	 * header (positive int, body length) and no per-record settings.
	 */
	public static class VirusReports implements Iterable<VirusReports.VirusReportsIterator> {
		final public int count;
		final public byte[] data;

		public VirusReports(DataFile2.Section virusReportsData, int groupCount, int patternCount) throws InstantiationException {
			boolean valid = true;
			int reports = 0;

			int end = virusReportsData.position + virusReportsData.length;
			while (virusReportsData.position < end) {
				int i2, opsSize;

				if (!virusReportsData.canRead(8)) {
					valid = false;
					break;
				}

				if (virusReportsData.readInt() <= 0) {
					valid = false;
					break;
				}
				opsSize = virusReportsData.readInt();

				if (opsSize == 0 || !virusReportsData.canRead(opsSize)) {
					valid = false;
					break;
				}

				i2 = virusReportsData.position + opsSize;
				while (virusReportsData.position < i2) {
					if (!ReportEntry.matches(virusReportsData, groupCount, patternCount)) {
						valid = false;
						break;
					}
				}

				if (!valid) {
					break;
				}

				++reports;
			}

			if (!valid) {
				throw new InstantiationException("Virus reports not valid.");
			}

			count = reports;
			data = new byte[virusReportsData.length];
			System.arraycopy(virusReportsData.owner.data, virusReportsData.start, data, 0, virusReportsData.length);

			if (data == null || data.length == 0) {
				throw new InstantiationException("Virus reports data invalid. (null or length = 0)");
			}
		}

		public final Iterator iterator() {
			return new VirusReportsIterator(data);
		}

		public static class VirusReportsIterator implements Iterator, Iterable<ReportEntry> {
			public final byte[] data;
			public final ReportEntry entry;
			public int offset;

			public VirusReportsIterator(byte[] data) {
				// The entry starts on the first record's body at 8, with the length taken from the
				// int at 4.
				this.entry = new ReportEntry(data, 8, BinaryUtils.readIntLE(4, data));
				this.data = data;
				this.offset = -1;
			}

			public final boolean hasNext() {
				return (offset == -1 && data.length >= 8) || offset + 8 + BinaryUtils.readIntLE(offset + 4, data) < data.length;
			}

			public final Iterator iterator() {
				return entry;
			}

			public final Object next() {
				int i;
				if (offset == -1) {
					offset = 0;
				} else {
					// The next record lies 8 header bytes plus this body's length further on.
					offset += 8 + BinaryUtils.readIntLE(offset + 4, data);
				}

				i = offset;
				i += 8;
				entry.current = -1;
				entry.start = i;
				// The entry body runs from offset+8 for the length stored at offset+4.
				entry.end = i + BinaryUtils.readIntLE(i - 4, data);

				i = offset;
				i += 16;
				entry.ops.opOffset = -1;
				entry.ops.start = i;
				// The first entry's ops start at offset+16, with their length at offset+12.
				entry.ops.end = i + BinaryUtils.readIntLE(i - 4, entry.data);

				return this;
			}

			public final void remove() {}
		}
	}
}
