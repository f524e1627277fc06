/*
 * Turns the pattern ids collected by a DataFile state into group matches. GroupTable maps each id
 * to a chain of group numbers and gives each group a threshold. getItems counts how many found ids
 * belong to each group and reports every group whose count reaches its threshold. The mapped-file
 * constructor loads the tables without a counts array. copy makes a per-scan instance that shares
 * the tables and owns its counts, and close resets the state and counts.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;
import java.util.List;

public class PatternScanner extends StreamScanner
{

    public static class GroupTable
    {
        public final BitPackedArray bitTable;
        public final BitPackedArray nextTable;
        public final BitPackedArray groupTable;
        // Highest bit of a bitTable value: set when the groups continue in nextTable
        public final int multiMask;

        public class GroupReader
        {
            public int current = 0;
            public int group = 0;

            /**
             * A bitTable entry of 0 lists no groups. A flagged entry indexes a chain in nextTable;
             * otherwise the entry is the single group.
             */
            public final void begin(int n)
            {
                current = 0;
                group = 0;

                int r = bitTable.get(n);

                if (r == 0)
                    return;

                if ((r & multiMask) != 0)
                {
                    group = r & ~multiMask;
                    current = nextTable.get(group);
                }
                else
                {
                    current = r;
                }
            }

            /**
             * Returns the current group without the flag and advances while the flag is set. For
             * example, bitTable[n] = 0x8005, nextTable[5] = 0x8002 and nextTable[6] = 7 yield
             * groups 2 then 7; current then becomes 0, which ends the loop.
             */
            public final int next()
            {
                int r = current;

                if ((r & multiMask) != 0)
                {
                    current = nextTable.get(++group);
                }
                else
                {
                    current = 0;
                }

                return r & ~multiMask;
            }
        }

        public GroupTable(DataFile2.Section section) throws InstantiationException
        {
            // All three tables are built in turn from the same section object.
            groupTable = new BitPackedArray(section);
            bitTable = new BitPackedArray(section);
            nextTable = new BitPackedArray(section);

            // The top bit of a bitTable entry flags a chain; with a bitWidth of 16 it is 0x8000.
            multiMask = 1 << (bitTable.bitWidth - 1);

            if (multiMask == 0)
                throw new InstantiationException("Invalid initialisation data for multi group flag.");
        }
    }

    public final GroupTable groups;
    public short[] counts;

    public PatternScanner(DataFile2 mappedFile, DataFile state, BinaryDecoder decoder) throws InstantiationException
    {
        super(state, decoder);

        if (mappedFile == null)
        {
            throw new InstantiationException("Invalid input FileMapper. (null)");
        }

        groups = new GroupTable(mappedFile.findSection(DataFile2.SectionType.STRING_GROUPS_BLOB));

        counts = null;
    }

    public PatternScanner(PatternScanner z) throws InstantiationException
    {
        super(z);

        groups = z.groups;
        // Only copies get a counts array, with one short per group.
        counts = new short[groups.groupTable.count];
    }

    @Override
    public void close()
    {
        DataFile state = this.state;

        // Nothing is reset when no ids were found.
        if (!state.getResults().isEmpty())
        {
            state.buffer = null;
            state.position = 0;

            if (state.copied)
            {
                state.reader.offset = 0;
                state.cursor.offset = 0;
                state.results.clear();
            }

            for (int i = 0; i < counts.length; i++)
                counts[i] = 0;
        }
    }

    @Override
    public List getItems()
    {
        List<BinaryDecoder.Match> result = new ArrayList<>();

        IntSet results = state.getResults();

        if (results != null && !results.isEmpty())
        {
            // Group the results
            IntSet.IntIterator it = results.iterator();
            GroupTable.GroupReader reader = groups.new GroupReader();

            while (it.hasNext())
            {
                reader.begin(it.next());
                while (reader.current != 0)
                {
                    int group = reader.next();
                    // Counts saturate at Short.MAX_VALUE, so a group hit by many ids cannot wrap
                    // negative.
                    if (counts[group] != Short.MAX_VALUE)
                        counts[group]++;
                }
            }


            // Group 0 is skipped. A group with threshold 2 hit by two ids is reported as a Match
            // at position i - 1, and each counted slot is zeroed for the next call.
            for (int i = 1; i < counts.length; i++)
            {
                if (counts[i] != 0)
                {
                    int concurrency = groups.groupTable.get(i);
                    if (concurrency != 0)
                    {
                        if (counts[i] >= concurrency)
                        {
                            result.add(new BinaryDecoder.Match(i - 1, null, VirusAlgorithm.AV_VIRUS_ALGO_MULTI.getTagBytes()));
                        }
                    }

                    counts[i] = 0;
                }
            }
        }

        return result;
    }

    @Override
    public ItemSource copy() throws InstantiationException
    {
        return new PatternScanner(this);
    }
}
