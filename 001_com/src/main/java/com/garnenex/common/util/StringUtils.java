package com.garnenex.common.util;

import android.text.Html;
import android.text.Spanned;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Static String Utility methods
 */
public class StringUtils
{
	/**
	 * Hidden Constructor
	 */
	private StringUtils() {}

	/**
	 * Determine if a string is null or blank.
	 * @param str - the String to test.
	 * @return true if the string is null or contains only whitespace.
	 */
	public static boolean isEmpty(final String str)
	{
		// trim() strips chars up to U+0020, so control characters count as blank too.
		return str == null || str.trim().length() == 0;
	}
	
	/**
	 * Convert null string references to an empty string.
	 * @param str - the String to test for null.
	 * @return String value.
	 */
	public static String convertNullToString(final String str)
	{
		return str == null ? "" : str;
	}
	
	/**
	 * Determine if a string has a non null value that is not blank
	 * @param str - a string to test.
	 * @return boolean if a string has a non null value that is not blank.
	 */
	public static boolean notEmpty(final String str)
	{
		return str != null && str.trim().length() > 0;
	}
	
	/**
	 * Ensure that text is "clean" of unwanted characters and is useful.
	 * @param text - text to sanitize
	 * @return a cleaned string (potentially empty of valid data)
	 */
	public static String sanitize(final String text)
	{
		final StringBuilder out = new StringBuilder("");

		for(int i=0;i<text.length();i++) 
		{
			final char c = text.charAt(i);
			// Works per char, so characters outside the BMP stay as their surrogate halves are not
			// OTHER_SYMBOL; a null text throws.
			if(Character.getType(c) != Character.OTHER_SYMBOL)
			{
				out.append(c);
			}
		}

		return out.toString().trim();
	}
	
	/**
	 * Generate a string of random value ascii (32 .. 126) inclusive
	 * @param numChars - number of characters to generate (8 .. 63).
	 * @return the random string.
	 */
	public static String  generateRandomString(final int numChars)
	{
		if (numChars < 8 || numChars > 63)
		{
			throw new IllegalArgumentException("Requested length must be between 8 and 63 chars");
		}

		final Random r = new SecureRandom();
		final byte[] out = new byte[numChars];
		for (int i = 0; i < numChars; i++)
		{
			// printing character with ascii from 32 to 126
			out[i] = (byte) (32 + r.nextInt(127 - 32));
		}
		return new String(out);
	}

	/**
	 * pad a string value with a fixed character to a minimum number of characters.
	 * @param value - value to pad out.
	 * @param minimumLength - minimum length of the result.
	 * @param padChar - the character to pad out the value to the minimum length.
	 * @return the padded value, or an empty string if value is null or minimumLength is not positive.
	 */
	public static String padLeft(final String value, final int minimumLength, final char padChar)
	{
		final StringBuilder padded = new StringBuilder();

		if(value != null && minimumLength > 0)
		{
			final int pad = minimumLength - value.length();

			if(pad > 0)
			{
				for(int i=0;i<pad;i++)
				{
					// A value already at or over minimumLength gets no padding and is never
					// truncated.
					padded.insert(0, padChar);
				}
			}

			padded.append(value);
		}

		return padded.toString();
	}

	/**
	 * Convert a a string to a boolean.
	 * @param value - the string value to convert.
	 * @param defaultValue - default value to use if value is not one of
	 * 																		true
	 * 																		1
	 * 																		false
	 * 																		0
	 * @return the parsed boolean, or defaultValue.
	 */
	public static boolean parseBoolean(final String value, final boolean defaultValue)
	{
		boolean result = defaultValue;

		if(StringUtils.isEmpty(value) == false)
		{
			final String trimmedValue = value.trim();

			// "1" and "0" must match exactly after trimming; any other text keeps defaultValue.
			if(trimmedValue.equalsIgnoreCase("true") || trimmedValue.equals("1"))
			{
				result = true;
			}
			else if(trimmedValue.equalsIgnoreCase("false") || trimmedValue.equals("0"))
			{
				result = false;
			}
		}

		return result;
	}

	/**
	 * Parse a string to a long value.
	 * @param value - the value as a string to parse.
	 * @param defaultVal - the default value to use.
	 * @return a long value.
	 */
	public static long parseLong(String value, long defaultVal)
	{
		long			retVal = defaultVal;
		if (StringUtils.isEmpty(value) == false)
		{
			try
			{
				// Out-of-range values also throw NumberFormatException and keep defaultVal.
				retVal = Long.parseLong(value.trim());
			}
			catch (NumberFormatException e)
			{
				// Nothing to do, leave default.
			}
		}

		return retVal;
	}
	
	public static boolean isMdEmail(final String email) {
		// Case-sensitive suffix check; a null email throws.
		return email.endsWith("@company.example");
	}
	
	public static String intercalate(final char c, final Collection<?> items) {
		final StringBuilder builder = new StringBuilder();
		final Iterator<?> iter = items.iterator();
		// Separator only goes between items, so an empty collection yields "".
		while(iter.hasNext()) {
			builder.append(iter.next());
			if(iter.hasNext())
				builder.append(c);
		}
		
		return builder.toString();
	}
	
	public static String bestMatch(final String name, final Collection<?> people) {
		float bestScore = 0f;
		String nameBest = null;
		
		// First check for exact match.
		// If no exact match, then set nameBest to the highest scoring object, first match wins on ties
		final String fixedName = name.trim().toLowerCase(Locale.getDefault());
		float firstMatchScore = 0f;
		for(final Object p : people) {
			final String nameWho = p.toString().trim().toLowerCase(Locale.getDefault());			
			final float score = similarityScore(fixedName, nameWho);
			// Exact bit comparison with 1.0 is reliable because similarityScore returns exactly
			// 1.0 only from the equal-strings branch; the formula stays at or below 1/text length.
			if(Float.floatToRawIntBits(1f) == Float.floatToRawIntBits(score)) { 
				nameBest = p.toString();
				break;
			} else if(score > firstMatchScore) {
				firstMatchScore = score;
				nameBest = p.toString();
			}
		}
		
		// No match at all, retry with query and text swapped
		if(nameBest == null) { 
		
			for(final Object p : people) {
				final String nameWho = p.toString().trim().toLowerCase(Locale.getDefault());			
				final float score = similarityScore(nameWho, fixedName);
				if(score > bestScore) {
					bestScore = score;
					nameBest = p.toString();
				}
			}
			
		}
				
		// Returns null when people is empty or every score is zero; the original toString() text
		// is returned, not the lowered form.
		return nameBest;
	}
	
	// Compute a score for a query within a text
	private static float similarityScore(final String query, final String text) {
		// Algorithm notes:
		// - Pattern: For each character in query, check for a following match in text
		//   from first character forward
		// - Search: Find first character in query within text at any index
		//   then find next following character of query inside text and advance index
		//   until end of query reached.
		// - Score: whole string is 1.0, 0.0 for no match, otherwise fraction indicating 
		//   the quality of the match (how compact the result is in the text)
		
		// Handle trivial cases
		if(text.length() == 0 || query.length() == 0) { return 0.0f; }
		if(text.equals(query)) { return 1.0f; }
		
		// Run the query lookup
		final char queryFirst = query.charAt(0);
		final char[] queryRest = query.substring(1).toCharArray();		
		final List<Integer> starts = new ArrayList<Integer>();
		// Every occurrence of the first query char is a candidate start, so later starts can still
		// complete a match.
		for(int begin=text.indexOf(queryFirst);begin>=0;begin=text.indexOf(queryFirst, begin+1)) {
			starts.add(begin);
		}
		
		final List<Integer> stops = new ArrayList<Integer>();	
		for(int begin : starts) {		
			final int end = matchSubsequence(text, queryRest, begin);			
			// -1 means the rest of the query was not found from this start; end-begin+1 is the
			// inclusive span length.
			if(end >= 0) { stops.add(end-begin+1); }
		}
		
		int bestLength = 0;
		if(stops.size() > 0) {
			for(int end : stops) {
				bestLength = bestLength == 0 ? end : Math.min(bestLength, end);
			}
		}			
		
		// Span is the width from first-char match to last matched char, and the smallest span found
		// is used. E.g. query "ab", text "xaxb": start 1, end 3, span 3, score (2/3)/4 ≈ 0.167.
		final float score = bestLength == 0 ? 0.0f : ((float)query.length() / (float)bestLength) / (float)text.length();
		return score;
	}
	
	// Find the characters of subseq in order within str after offset; returns the last index or -1
	private static int matchSubsequence(final String str, final char[] subseq, final int offset) {
		int index = offset;
		for(char c : subseq) {
			// Searching from index+1 keeps each matched char strictly after the previous one; an
			// empty subseq returns offset, giving a span of 1.
			index = str.indexOf(c, index+1);
			if(index < 0) { index = -1; break; }
		}
		return index;
	}
		
	// Locale-aware method wrappers
	public static String toUpper(final String thing) { return thing.toUpperCase(Locale.getDefault()); }
	public static String toLower(final String thing) { return thing.toLowerCase(Locale.getDefault()); }
	public static String format(final String thing, final long l) { return String.format(Locale.getDefault(), thing, l); }
	public static String format(final String thing, final double d) { return String.format(Locale.getDefault(), thing, d); }
	public static String format(final String thing, final int l, final int r) { return String.format(Locale.getDefault(), thing, l, r); }

	public static String convertToLowerCaseString(String str)
	{
		return convertNullToString(str).toLowerCase(Locale.getDefault());
	}
	
	public static Spanned boldFirstLine(String firstLine, String remainderLines)
	{
		return Html.fromHtml("<b>" + firstLine + "</b><br/>" + remainderLines);
	}
	
	// Count occurrences of c in thing
	public static int getOccurrences(String thing, char c) {
		int cur = 0;
		for(int i=0;i<thing.length();i++) {
			if(thing.charAt(i) == c) { cur++; }
		}				
		return cur;
	}
}
