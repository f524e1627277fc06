package com.minonia.android.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Stack;

/**
 * Generic implementation of version comparison. Features:
 * <ul>
 * <li>mixing of '<code>-</code>' (dash) and '<code>.</code>' (dot) separators,</li>
 * <li>transition between characters and digits also constitutes a separator: <code>1.0alpha1  =>  [1, 0, alpha, 1]</code>
 * <li>unlimited number of version components,</li>
 * <li>version components in the text can be digits or strings,</li>
 * <li>strings are checked for well-known qualifiers and the qualifier ordering is used for version ordering. Well-known qualifiers (case insensitive) are:
 * <ul>
 * <li><code>alpha</code> or <code>a</code></li>
 * <li><code>beta</code> or <code>b</code></li>
 * <li><code>milestone</code> or <code>m</code></li>
 * <li><code>rc</code> or <code>cr</code></li>
 * <li><code>snapshot</code></li>
 * <li><code>(the empty string)</code> or <code>ga</code> or <code>final</code></li>
 * <li><code>sp</code></li>
 * </ul>
 * Unknown qualifiers are considered after known qualifiers, with lexical order (always case insensitive),
 * </li>
 * <li>a dash usually precedes a qualifier, and is always less important than something preceded with a dot.</li>
 * </ul>
 *
 */
public class ComparableVersion
    implements Comparable<ComparableVersion> {
    /**
     * The raw input as passed in, returned by toString. Equality and hashing use canonical
     * instead.
     */
    public final String version;

    // ".", "-" and a transition between digits and letters are separators.
    public interface Item {
        int INTEGER_ITEM = 0;
        int STRING_ITEM = 1;
        int LIST_ITEM = 2;

        int compare(Item another);

        int getType();

        boolean isNull();
    }

    public static class IntegerItem
        implements Item {
        public static final BigInteger ZERO = new BigInteger("0");

        public final BigInteger value;

        /**
         * Shared zero item used for an empty component, such as the middle of "1..2". Because it
         * counts as null, trailing empty components are trimmed away.
         */
        public static final IntegerItem DEFAULT = new IntegerItem();

        private IntegerItem() {
            this.value = ZERO;
        }

        @Override
        public int getType() {
            return INTEGER_ITEM;
        }



        /**
         * Takes only digit runs from parseItem. BigInteger lets a component exceed the long range.
         */
        public IntegerItem(String digits) {
            this.value = new BigInteger(digits);
        }

        /**
         * Zero counts as absent, so "1.0" and "1" compare equal and give the same canonical form.
         */
        @Override
        public boolean isNull() {
            return ZERO.equals(value);
        }

        @Override
        public int compare(Item item) {
            int result;
            if (item == null) {
                result = ZERO.equals(value) ? 0 : 1; // 1.0 <=> 1
            } else
                switch (item.getType()) {
                    case INTEGER_ITEM:
                        result = value.compareTo(((IntegerItem) item).value);
                        break;
                    case STRING_ITEM:
                        result = 1; // 1.1 > 1-sp
                        break;
                    case LIST_ITEM:
                        result = 1; // 1.1 > 1-1
                        break;
                    default:
                        throw new RuntimeException("invalid item: " + String.valueOf(item.getClass()));
                }
            return result;
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }

    public static class StringItem
        implements Item {
        /**
         * Position in this list is the rank. "" is the plain release, so alpha through snapshot
         * sort below a release and sp sorts above it.
         */
        public static final List<String> qualifiers =
            Arrays.asList("alpha", "beta", "milestone", "rc", "snapshot", "", "sp");

        /**
         * Aliases are applied after the single-letter expansion: ga and final become the release
         * qualifier, and cr becomes rc.
         */
        public static final Properties aliases = new Properties();
        static {
            aliases.put("ga", "");
            aliases.put("final", "");
            aliases.put("cr", "rc");
        }

        /**
         * A comparable value for the empty-string qualifier. This one is used to determine if a given qualifier makes the version older than one
         * without a qualifier, or more recent.
         */
        public static final String releaseVersionIndex = String.valueOf(qualifiers.indexOf(""));

        public final String value;

        public StringItem(String qualifier, boolean followedByDigit) {
            // Only a, b and m expand, and only when a digit follows. "1a1" reads as alpha-1, but
            // in "1-a" the "a" stays an unknown qualifier.
            if (followedByDigit && qualifier.length() == 1) {
                // a1 = alpha-1, b1 = beta-1, m1 = milestone-1
                switch (qualifier.charAt(0)) {
                case 'a':
                    qualifier = "alpha";
                    break;
                case 'b':
                    qualifier = "beta";
                    break;
                case 'm':
                    qualifier = "milestone";
                    break;
                }
            }
            this.value = aliases.getProperty(qualifier, qualifier);
        }

        @Override
        public int getType() {
            return STRING_ITEM;
        }

        @Override
        public boolean isNull() {
            // True for "", "ga" and "final", so these are trimmed like trailing zeros: "1-ga"
            // equals "1".
            return (comparableQualifier(value).compareTo(releaseVersionIndex) == 0);
        }

        /**
         * Returns a comparable value for a qualifier.
         *
         * This method takes into account the ordering of known qualifiers then unknown qualifiers with lexical ordering.
         *
         * @param qualifier the qualifier to convert
         * @return an equivalent value that can be used with lexical comparison
         */
        public static String comparableQualifier(String qualifier) {
            // Known qualifiers map to their index ("rc" gives "3"). Unknown ones map to "7-" plus
            // the name ("foo" gives "7-foo"), so they sort after every known qualifier and
            // lexically among themselves. String comparison is only correct because every index is
            // a single digit.
            int i = qualifiers.indexOf(qualifier);

            return i == -1 ? (qualifiers.size() + "-" + qualifier) : String.valueOf(i);
        }

        @Override
        public int compare(Item item) {
            int result;
            if (item == null) {
                // 1-rc < 1, 1-sp > 1
                result = comparableQualifier(value).compareTo(releaseVersionIndex);
            } else
                switch (item.getType()) {
                    case INTEGER_ITEM:
                        result = -1; // 1.any < 1.1 ?
                        break;
                    case STRING_ITEM:
                        result = comparableQualifier(value).compareTo(comparableQualifier(((StringItem) item).value));
                        break;
                    case LIST_ITEM:
                        result = -1; // 1.any < 1-1
                        break;
                    default:
                        throw new RuntimeException("invalid item: " + String.valueOf(item.getClass()));
                }
            return result;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static class ListItem
        extends ArrayList<Item>
        implements Item {

        @Override
        public int getType() {
            return LIST_ITEM;
        }

        @Override
        public boolean isNull() {
            return (size() == 0);
        }

        @Override
        public int compare(Item item) {
            if (item == null) {
                // A null argument means the other side has run out. An empty list counts as
                // absent; otherwise only the first element decides.
                return (size() == 0) ? 0 : ((Item) get(0)).compare(null);
            }
            int result;
            switch (item.getType()) {
                case INTEGER_ITEM:
                    result = -1; // 1-1 < 1.0.x
                    break;
                case STRING_ITEM:
                    result = 1; // 1-1 > 1-sp
                    break;
                case LIST_ITEM:
                    Iterator<Item> left = iterator();
                    Iterator<Item> right = ((ListItem) item).iterator();

                    result = 0;
                    // Compares element by element, with the shorter side padded by null. When the
                    // left side runs out, r is compared against null and the result negated. For
                    // example, "1" against "1.1" gives -(1) = -1.
                    while (left.hasNext() || right.hasNext()) {
                        Item l = left.hasNext() ? left.next() : null;
                        Item r = right.hasNext() ? right.next() : null;

                        // if this is shorter, then invert the compare and mul with -1
                        result = (l == null) ? (r == null ? 0 : -1 * r.compare(l)) : l.compare(r);

                        if (result != 0) {
                            break;
                        }
                    }
                    break;
                default:
                    throw new RuntimeException("invalid item: " + String.valueOf(item.getClass()));
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder buffer = new StringBuilder();
            for (Iterator<Item> iter = iterator(); iter.hasNext();) {
                Item item = iter.next();
                if (buffer.length() > 0) {
                    // Sublists are joined with '-' and all other items with '.', so "1.0alpha1"
                    // yields the canonical form "1-alpha-1".
                    buffer.append((item instanceof ListItem) ? '-' : '.');
                }
                buffer.append(item);
            }
            return buffer.toString();
        }
    }

    public final ListItem items;

    /**
     * Computed once in the constructor. It alone drives equals and hashCode.
     */
    public final String canonical;

    /**
     * Creates a version object (something like a "parsed" version string) and enables comparison to other versions.
     * Versions may have a different number of components (e.g. <code>1.0</code> and <code>4.2.1</code>).
     *
     * @param version the string version ("1.0alpha1"), may not be <code>null</code>.
     */
    public ComparableVersion(String version) {
        this.version = version;

        items = new ListItem();

        // The English locale keeps qualifier matching independent of the device's default locale.
        version = version.toLowerCase(Locale.ENGLISH);

        ListItem current = items;

        Stack<Item> stack = new Stack<Item>();
        stack.push(items);

        boolean isDigit = false;

        int startIndex = 0;

        for (int i = 0; i < version.length(); i++) {
            char c = version.charAt(i);

            if (c == '.') {
                if (i == startIndex) {
                    // An empty component becomes zero, so "1..2" parses as 1.0.2.
                    current.add(IntegerItem.DEFAULT);
                } else {
                    current.add(parseItem(version.substring(startIndex, i), isDigit));
                }
                startIndex = i + 1;
            } else if (c == '-') {
                if (i == startIndex) {
                    current.add(IntegerItem.DEFAULT);
                } else {
                    current.add(parseItem(version.substring(startIndex, i), isDigit));
                }
                startIndex = i + 1;

                // Each '-', and each switch between letters and digits, opens a nested list that
                // is never closed. Nesting therefore deepens left to right, which is what makes
                // "1-1" rank below "1.1".
                ListItem list = new ListItem();
                current.add(list);
                stack.push(list);
                current = list;
            } else if (Character.isDigit(c)) {
                // At a switch from letters to digits, the letters are stored with followedByDigit
                // set so that a, b and m expand.
                if (!isDigit && i > startIndex) {
                    current.add(new StringItem(version.substring(startIndex, i), true));
                    startIndex = i;

                    ListItem list = new ListItem();
                    current.add(list);
                    stack.push(list);
                    current = list;
                }

                isDigit = true;
            } else {
                if (isDigit && i > startIndex) {
                    current.add(parseItem(version.substring(startIndex, i), true));
                    startIndex = i;

                    ListItem list = new ListItem();
                    current.add(list);
                    stack.push(list);
                    current = list;
                }

                isDigit = false;
            }
        }

        // A trailing separator adds nothing here. The items it already added are handled by the
        // trimming below.
        if (version.length() > startIndex) {
            current.add(parseItem(version.substring(startIndex), isDigit));
        }

        // Innermost lists are popped first. Each list drops null items from its end (zeros,
        // release qualifiers, emptied sublists) until it reaches a non-null, non-list item.
        // Non-empty sublists are stepped over, not stopped at. For example, [1, 0, [alpha, [1]]]
        // becomes [1, [alpha, [1]]].
        while (!stack.isEmpty()) {
            ListItem list = (ListItem) stack.pop();
            for(int i=list.size()-1; i >=0; i--) { 
                Item item = list.get(i);
                if(item.isNull()) {
                    list.remove(i);
                } else if (!(item instanceof ListItem)) {
                    break;
                }
            }
        }
        canonical = items.toString();
    }


    public static Item parseItem(String component, boolean isDigit) {
        Item item;
        if(isDigit) {
            item = new IntegerItem(component);
        } else {
            item = new StringItem(component, false);
        }
        return item;
    }

    @Override
    public int compareTo(ComparableVersion o) {
        // Negative when this version is older than o.
        return items.compare(o.items);
    }

    @Override
    public String toString() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof ComparableVersion) && canonical.equals(((ComparableVersion) o).canonical);
    }

    @Override
    public int hashCode() {
        return canonical.hashCode();
    }

}
