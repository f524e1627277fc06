package com.bridato.syncdrive.android.model.flashbacks.util;

/**
 * Spells a whole number in English words for flashback titles, capitalised as the start of a
 * title: 3 gives "Three", 21 gives "Twenty one", 105 gives "One hundred five".
 */
public final class NumberToWordsConverter {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};
    private static final String[] SCALES = {"", " thousand", " million", " billion"};

    private NumberToWordsConverter() {
    }

    public static String convert(int number) {
        String words;
        if (number == 0) {
            words = UNITS[0];
        } else {
            long value = Math.abs((long) number);
            StringBuilder builder = new StringBuilder();
            for (int scale = 0; value > 0; scale++, value /= 1000) {
                int group = (int) (value % 1000);
                if (group != 0) {
                    String groupWords = belowThousand(group) + SCALES[scale];
                    builder.insert(0, builder.length() == 0 ? groupWords : groupWords + " ");
                }
            }
            words = (number < 0 ? "minus " : "") + builder;
        }
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    private static String belowThousand(int number) {
        StringBuilder builder = new StringBuilder();
        if (number >= 100) {
            builder.append(UNITS[number / 100]).append(" hundred");
            number %= 100;
            if (number != 0) {
                builder.append(' ');
            }
        }
        if (number >= 20) {
            builder.append(TENS[number / 10]);
            if (number % 10 != 0) {
                builder.append(' ').append(UNITS[number % 10]);
            }
        } else if (number > 0 || builder.length() == 0) {
            builder.append(UNITS[number]);
        }
        return builder.toString();
    }
}
