/*
 * Holds int IDs for string resources: byte units, the current locale, a date format and weekday
 * names, grouped in the nested class string. Both classes have private constructors, so neither is
 * instantiated.
 */
package com.minonia.syncdrive.android.common;

public final class R_2 {
    public static final class string {
        /**
         * The fields are public and not final, so any code can reassign them.
         */
        public static int byte_unit_b = 2131951672;
        public static int byte_unit_gb = 2131951673;
        public static int byte_unit_kb = 2131951674;
        public static int byte_unit_mb = 2131951675;
        public static int byte_unit_tb = 2131951676;
        public static int current_locale = 2131951831;
        public static int date_format_month_day_hour = 2131951836;
        public static int friday = 2131952310;
        public static int monday = 2131952919;
        public static int saturday = 2131953278;
        public static int sunday = 2131953495;
        public static int thursday = 2131953501;
        public static int tuesday = 2131953508;
        public static int wednesday = 2131953559;
        private string() {
        }
    }
    private R_2() {
    }
}
